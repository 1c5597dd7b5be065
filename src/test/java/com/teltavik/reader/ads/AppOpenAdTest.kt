package com.teltavik.reader.ads

import androidx.lifecycle.Lifecycle
import app.network2.ApiClient
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventType
import mediation.MediationCore
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.ads.Ads.count
import com.teltavik.reader.ads.Ads.noFills
import com.teltavik.reader.ads.Ads.posted
import com.teltavik.reader.ads.Ads.process
import com.teltavik.reader.ads.Ads.slots
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.mall.Mall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Back in the foreground after the options' splashRestartDelay, the app asks the splash slot of the AdMob stand-in for an app-open ad, shows the placeholder, and goes on once it is dismissed; its show reaches ads/events, and events whose post failed go with a later one. */
@RunWith(HostRunner::class)
class AppOpenAdTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun appOpenShowsOnReturnToForeground() {
        val home = Mall.home()
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized })
        val slot = slots("splash").single()
        assertEquals("admob-splash", slot.sid)

        process(Lifecycle.Event.ON_STOP)
        val away = System.currentTimeMillis()
        val delay = AppProvider.getMiOptionManager().getOptions().getSplashRestartDelay()
        Mall.idleUntil(10) { System.currentTimeMillis() - away > delay }
        process(Lifecycle.Event.ON_START)
        // Each time the app goes to the background it posts the ad events gathered so far.
        assertTrue(Mall.idleUntil(30) {
            process(Lifecycle.Event.ON_STOP)
            process(Lifecycle.Event.ON_START)
            posted("splash", "request") && posted("splash", "show")
        })
        assertEquals(0, noFills(slot))
        assertTrue(!home.isFinishing)

        // Offline when the events are posted, while a place has a new event: that place still posts the failed
        // batch's count later.
        val api = ApiClient.getInstance()
        val timeoutRetrofit = ApiClient::class.java.getDeclaredField("timeoutRetrofit").apply { isAccessible = true }
        val before = count("rvideo_all", BlAdEventType.REQUEST)
        val posting = CountDownLatch(1)
        timeoutRetrofit.set(api, Retrofit.Builder().baseUrl(TestBackend.start()).addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor {
                if (posting.count > 0 && it.request().url.encodedPath.endsWith("ads/events")) {
                    BlAdEventInstance.addAdPidEvent("rvideo_all", BlAdEventType.REQUEST, 0, 0, 0)
                    posting.countDown()
                }
                throw IOException("offline")
            }.build()).build())
        repeat(2) { BlAdEventInstance.addAdPidEvent("rvideo_all", BlAdEventType.REQUEST, 0, 0, 0) }
        process(Lifecycle.Event.ON_START)
        process(Lifecycle.Event.ON_STOP)
        assertTrue(posting.await(10, TimeUnit.SECONDS))
        Thread.sleep(1000) // the failed post puts its events back on its own thread
        timeoutRetrofit.set(api, null)
        assertTrue(Mall.idleUntil(30) {
            process(Lifecycle.Event.ON_START)
            process(Lifecycle.Event.ON_STOP)
            count("rvideo_all", BlAdEventType.REQUEST) == before + 3
        })
    }
}
