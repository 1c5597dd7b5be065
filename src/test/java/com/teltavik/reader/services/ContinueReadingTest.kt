/*
 * Walks the app from its launch intent to the detail page of book 1002, starts reading there, and
 * then stops all three activities. The Mall helpers start each next activity from the intent the
 * one before it fired. The test then waits for notification 888, checks which activities its
 * content intent holds, and starts the last of them to see the same book open again.
 */
package com.teltavik.reader.services

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** After a book was read, going to the background posts the continue-reading notification, which reopens the reader. */
@RunWith(HostRunner::class)
class ContinueReadingTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the shadow of the notification service again instead of
     * holding one.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun backgroundAfterReadingPostsContinueReadingThatReopensTheReader() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Mall.homeFrom(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        up.BookNavigator.openBookDetail(home.get(), "tf", "1002", null)
        val detail = Mall.start()
        // The reading button is clicked only once the book manager holds tf_1002, so the click has
        // a stored book to open.
        Mall.idleUntil { AppProvider.getMiBookManager().findBook("tf_1002") != null }
        detail.get().findViewById<View>(R.id.tv_reading)!!.performClick()
        val reader = Mall.start()
        Mall.idleUntil { (reader.get() as BlReadingNewActivity).readingController?.currentContent?.content != null }

        // All three screens are stopped, top first, so no activity is still started when the clock
        // moves on.
        for (screen in listOf(reader, detail, home)) screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process counts as stopped 700 ms after its last activity
        Mall.idleUntil { notifications.getNotification(888) != null }
        val intents = shadowOf(notifications.getNotification(888).contentIntent).savedIntents
        // The pending intent carries two intents: the homepage first and the reader last. The
        // reader therefore opens with the homepage below it. Only the last intent is started here.
        assertEquals(listOf(BlHomepageActivity::class.java.name, BlReadingNewActivity::class.java.name), intents.map { it.component?.className })
        val again = Mall.start(intents.last()).get() as BlReadingNewActivity
        Mall.idleUntil { again.readingController?.currentContent?.content != null }
        assertEquals("tf_1002", again.currentBook?.sourceString)
    }
}
