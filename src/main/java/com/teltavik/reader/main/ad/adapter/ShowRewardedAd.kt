package com.teltavik.reader.main.ad.adapter

import android.app.Activity
import com.applovin.mediation.ads.MaxRewardedAd

/** Coroutine body that shows the loaded rewarded ad on [activity]. */
fun showRewardedAd(ad: MaxRewardedAd, activity: Activity) = ad.showAd(activity)
