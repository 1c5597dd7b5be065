package com.teltavik.reader.start

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * A first run from a link that names the reader's gender skips the gender guide, Home opens the link's
 * book, which the reader shows, and the app's promoted-book poll then offers another book.
 */
@RunWith(HostRunner::class)
class SplashLinkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun aLinkThatNamesTheGenderSkipsTheGuideAndHomeOpensItsBook() {
        val link = Uri.parse("blbook://m.reader.example/reader?gender=2&sourceName=tf&sourceId=1001")
        val splash = Robolectric.buildActivity(BlAppOpenActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        HostRunner.idleUntil { splash.isFinishing }
        assertTrue(splash.isFinishing)
        assertEquals(2, CommonProvider.preferenceManager.genderConfirm)
        val home = Mall.next() as BlHomepageActivity
        assertEquals(link, home.intent.data)
        val reader = Mall.next() as BlReadingNewActivity
        assertEquals(link.toString(), reader.intent.extras?.getString("intent_deeplink_uri"))
        // The reader shows the link's book, from its first chapter.
        val shown = { reader.readingController?.currentContent }
        assertTrue(Mall.idleUntil { shown()?.content != null })
        assertEquals("tf_1001", reader.mViewModel.sourceString)
        assertEquals(0, shown()!!.chapterIndex)
        assertEquals("Chapter 1 The Fog Bell", shown()!!.title)
        // The book opened from the link starts the promoted-book poll (its first ask after 15 s): Home offers another book.
        val promotion = { (home.supportFragmentManager.findFragmentByTag("DialogBuilder") as? DialogFragment)?.dialog?.window?.decorView }
        assertTrue(Mall.idleUntil(30) { promotion()?.let { "Blade of the Ninth Gate" in Mall.texts(it) } == true })
    }
}
