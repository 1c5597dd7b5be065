package com.teltavik.reader.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start for these tests: the launcher (gender already chosen), then Home, where the user taps [tabId]. */
object Start {
    fun idle(ms: Long = 0, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        do { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(20) } while (System.currentTimeMillis() < end)
    }

    fun home(tabId: Int): BlHomepageActivity {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric starts no manifest providers: Facebook's init provider runs here as Android would run it.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_gender_confirm", 1).commit()
        val splash = Robolectric.buildActivity(BlAppOpenActivity::class.java).setup()
        var next: Intent? = null
        idle(5000) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        splash.pause().stop().destroy()
        val c = Robolectric.buildActivity(BlHomepageActivity::class.java, next!!).create()
        // The book-mall tab, which Home adds first, is another part's: it goes again before it builds its view.
        val fm = c.get().supportFragmentManager
        fm.executePendingTransactions()
        if (tabId != R.id.nav_talvetix) fm.beginTransaction().remove(c.get().currentFragment!!).commitNow()
        c.get().findViewById<View>(tabId)!!.performClick()
        c.start().postCreate(null).resume().visible()
        idle()
        return c.get()
    }

    /** Builds the activity that [intent] names, as Android would start it. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val a = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() as T
        idle()
        return a
    }
}
