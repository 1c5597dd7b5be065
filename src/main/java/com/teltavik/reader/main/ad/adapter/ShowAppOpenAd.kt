package com.teltavik.reader.main.ad.adapter

import com.applovin.mediation.ads.MaxAppOpenAd

/** Coroutine body that shows the loaded app-open ad. */
fun showAppOpenAd(ad: MaxAppOpenAd) = ad.showAd()
