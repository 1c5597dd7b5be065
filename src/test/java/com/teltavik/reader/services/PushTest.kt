/*
 * Hands the app's messaging service a raw receive intent carrying a title, a body and a
 * percent-encoded deeplink, as a delivered message would. Exactly one notification must be posted,
 * with that title. Its content intent must target the splash activity, and starting the app from
 * that intent through Mall must lead to the in-app web page. That page must load the URL decoded
 * from the deeplink's url parameter.
 */
package com.teltavik.reader.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.application.kotlin.FirebaseMessagingService
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message delivered to the app's messaging service posts a notification that opens the link it carries. */
@RunWith(HostRunner::class)
class PushTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun pushMessagePostsANotificationThatOpensItsLink() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Only create() runs on the service; the test then calls handleIntent on it itself.
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234").putExtra("google.message_id", "m-1")
            .putExtra("title", "New chapters").putExtra("body", "Copper Sky has 3 new chapters").putExtra("deeplink", "blbook://open?url=https%3A%2F%2Fhelp.example%2Fnews%3Fid%3D3"))
        // single() fails the test if no notification, or more than one, was posted.
        val posted = notifications.allNotifications.single()
        assertEquals("New chapters", posted.extras.getString(Notification.EXTRA_TITLE))
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(BlAppOpenActivity::class.java.name, open.component?.className)
        Mall.homeFrom(open)
        // The cast fails the test if the activity started next is not the web page.
        val page = Mall.start().get() as BlMiWebViewActivity
        // Runs the work the page posted to the main looper, so its load has happened before the
        // URL is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://help.example/news?id=3", shadowOf(page.mViewBinding.webview).lastLoadedUrl)
    }
}
