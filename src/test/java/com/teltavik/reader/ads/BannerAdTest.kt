package com.teltavik.reader.ads

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.Lifecycle
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.ads.Ads.posted
import com.teltavik.reader.ads.Ads.process
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The reader asks for its bottom banner when it opens; the AdMob stand-in fills it and the page shows the placeholder banner. A VIP user's reader builds no banner. */
@RunWith(HostRunner::class)
class BannerAdTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun readerShowsBannerButNotForVip() {
        Mall.home()
        val reader = openReader("1001").get()
        // The ad events gathered so far are posted each time the app goes to the background.
        assertTrue(Mall.idleUntil(60) {
            process(Lifecycle.Event.ON_STOP)
            process(Lifecycle.Event.ON_START)
            posted("reader_banner", "request") && posted("reader_banner", "response")
        })
        assertNotNull(reader.bannerAdManager)
        assertTrue(Mall.idleUntil { reader.findViewById<View>(R.id.reading_banner)!!.let { it !is ViewStub && it.isShown && "Test Ad" in Mall.texts(it) } })
        // A user sees it: at the bottom of the page container and drawn after (over) it.
        val banner = reader.findViewById<View>(R.id.reading_banner)!!.parent as View
        val pages = reader.slidingLayout
        assertTrue(banner.parent === pages.parent && banner.bottom == pages.bottom && (pages.parent as ViewGroup).run { indexOfChild(banner) > indexOfChild(pages) })

        AppProvider.getUserManager().getRpAccount()!!.setVip(true)
        val vipReader = openReader("1001").get()
        assertTrue(Mall.idleUntil { vipReader.mViewModel._mBannerAdLoadLiveData.value != null })
        assertNull(vipReader.bannerAdManager)
    }
}
