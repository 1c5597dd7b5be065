package com.teltavik.reader.services

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.application.kotlin.FirebaseMessagingService
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Job 40: a push message delivered to the app's messaging service posts a notification that opens the link it carries. */
@RunWith(HostRunner::class)
class PushTest {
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
    fun pushMessagePostsANotificationThatOpensItsLink() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234").putExtra("google.message_id", "m-1")
            .putExtra("title", "New chapters").putExtra("body", "Copper Sky has 3 new chapters").putExtra("deeplink", "blbook://open?url=https%3A%2F%2Fhelp.example%2Fnews%3Fid%3D3"))
        val posted = notifications.allNotifications.single()
        assertEquals("New chapters", posted.extras.getString(Notification.EXTRA_TITLE))
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(BlAppOpenActivity::class.java.name, open.component?.className)
        home(open)
        val page = start().get() as BlMiWebViewActivity
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://help.example/news?id=3", shadowOf(page.mViewBinding.webview).lastLoadedUrl)
    }
}
