package com.teltavik.reader.services

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Job 40: after a book was read, going to the background posts the continue-reading notification, which reopens the reader. */
@RunWith(HostRunner::class)
class ContinueReadingTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Builds the activity of [intent], or of the one the program last started. */
    private fun start(intent: Intent? = null): ActivityController<out Activity> {
        Mall.idleUntil { intent != null || shadowOf(app).peekNextStartedActivity() != null }
        val i = intent ?: shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(i.component!!.className).asSubclass(Activity::class.java), i).setup()
    }

    /** The launcher, the gender guide's choice, then Home; the launcher, finished, is destroyed as the system does. */
    private fun home(launch: Intent): ActivityController<out Activity> {
        val launcher = start(launch)
        Mall.idleUntil { AppProvider.getMiOptionManager().getTabs().isNotEmpty() }
        launcher.get().findViewById<View>(R.id.genderGuideMale)?.performClick() // the guide shows on the first run only
        return start().also { launcher.pause().stop().destroy() }
    }

    @Test
    fun backgroundAfterReadingPostsContinueReadingThatReopensTheReader() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = home(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        up.BookNavigator.openBookDetail(home.get(), "tf", "1002", null)
        val detail = start()
        Mall.idleUntil { AppProvider.getMiBookManager().findBook("tf_1002") != null }
        detail.get().findViewById<View>(R.id.tv_reading)!!.performClick()
        val reader = start()
        Mall.idleUntil { (reader.get() as BlReadingNewActivity).readingController?.currentContent?.content != null }

        for (screen in listOf(reader, detail, home)) screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process counts as stopped 700 ms after its last activity
        Mall.idleUntil { notifications.getNotification(888) != null }
        val intents = shadowOf(notifications.getNotification(888).contentIntent).savedIntents
        assertEquals(listOf(BlHomepageActivity::class.java.name, BlReadingNewActivity::class.java.name), intents.map { it.component?.className })
        val again = start(intents.last()).get() as BlReadingNewActivity
        Mall.idleUntil { again.readingController?.currentContent?.content != null }
        assertEquals("tf_1002", again.currentBook?.sourceString)
    }
}
