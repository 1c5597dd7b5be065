/*
 * Starts the splash activity and waits for the option manager's tabs, then starts the homepage and
 * waits until AppChapterLog has recorded shown books. Both activities are then stopped and the
 * main looper runs a second ahead. The test reads what the backend received and requires at least
 * as many type-1 events as books shown.
 */
package com.teltavik.reader.services

import android.os.Looper
import com.google.gson.JsonElement
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The books the mall shows are logged, and the log reaches the backend's book events when the app goes to the background. */
@RunWith(HostRunner::class)
class EventUploadTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.start()
        }

        /**
         * Reads the static EVENTS field of backend.Missions with access checks turned off. The
         * cast to a list of JsonElement is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        fun received(): List<JsonElement> =
            Class.forName("backend.Missions").getDeclaredField("EVENTS").apply { isAccessible = true }.get(null) as List<JsonElement>
    }

    @Test
    fun shownBooksReachTheBookEventsOnBackground() {
        val splash = Robolectric.buildActivity(BlAppOpenActivity::class.java).setup()
        // The homepage is built only after the splash run has filled the tab list.
        HostRunner.idleUntil { AppProvider.getMiOptionManager().getTalveTixTabs().isNotEmpty() }
        val home = Robolectric.buildActivity(BlHomepageActivity::class.java).setup()
        HostRunner.idleUntil { AppChapterLog.bookEvents.isNotEmpty() }
        val shown = AppChapterLog.bookEvents.size
        assertTrue(shown > 0)

        splash.pause().stop()
        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The wait ends at the first type-1 event. The assertion that follows needs one for each
        // shown book or more, and prints everything received if it fails.
        HostRunner.idleUntil { received().any { it.asJsonObject.get("type")?.asInt == 1 } }
        assertTrue(received().toString(), received().count { it.asJsonObject.get("type")?.asInt == 1 } >= shown)
    }
}
