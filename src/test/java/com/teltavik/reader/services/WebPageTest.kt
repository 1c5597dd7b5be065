/*
 * Checks two ways into the in-app web page. openedPage asserts that an intent targets the web
 * activity, builds that activity from it, idles the main looper and returns the URL its web view
 * last loaded, or null. One test takes its intent from a settings row click. The other takes it
 * from the homepage started with a view link whose url parameter is percent-encoded.
 */
package com.teltavik.reader.services

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** In-app web pages opened from a settings row and from a `?url=` link. */
@RunWith(HostRunner::class)
class WebPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.start()
        }
    }

    private fun openedPage(started: Intent): String? {
        assertEquals(BlMiWebViewActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(BlMiWebViewActivity::class.java, started).setup().get()
        // Lets the work the page posted run before its web view is asked for the last loaded URL.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(page.mViewBinding.webview).lastLoadedUrl
    }

    @Test
    fun settingsAgreementRowOpensItsPage() {
        val settings = Robolectric.buildActivity(BlSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        settings.mViewBinding.userAgreement.performClick()
        // nextStartedActivity takes the intent the click started. The !! fails the test if no URL
        // was loaded.
        val url = openedPage(shadowOf(settings).nextStartedActivity)!!
        // Only the prefix is compared, so any parameters after it may vary.
        assertTrue(url, url.startsWith("https://privacy.example/th/privacy/index.html?ostype=0"))
    }

    @Test
    fun urlLinkOpensTheWebPage() {
        Robolectric.buildActivity(BlAppOpenActivity::class.java).setup()
        // As with the splash-to-homepage path elsewhere, the tab list must be filled before the
        // homepage is built with the link.
        HostRunner.idleUntil { AppProvider.getMiOptionManager().getTalveTixTabs().isNotEmpty() }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("blbook://open?url=https%3A%2F%2Fhelp.example%2Ffaq%3Fid%3D7"))
        val home = Robolectric.buildActivity(BlHomepageActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://help.example/faq?id=7", openedPage(shadowOf(home).nextStartedActivity))
    }
}
