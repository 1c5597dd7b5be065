package com.teltavik.reader.mall

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Drives the program as a user does: the launcher, the gender guide, then the screens it starts. */
object Mall {
    /** The names of the backend stand-in's books (stubs/server/data/books.json). */
    val bookNames: Set<String> by lazy {
        val json = Mall::class.java.getResource("/backend/data/books.json")!!.readText()
        Regex("\"bookName\"\\s*:\\s*\"([^\"]+)\"").findAll(json).map { it.groupValues[1] }.toSet()
    }

    /** Runs the main looper until [done] holds or a few seconds pass. */
    fun idleUntil(seconds: Int = 15, done: () -> Boolean): Boolean {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    /** The launcher, once the options have arrived the gender guide's choice, then Home. */
    fun home(): BlHomepageActivity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val open = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup().get()
        idleUntil { AppProvider.getMiOptionManager().getTabs().isNotEmpty() }
        open.findViewById<View>(R.id.genderGuideMale)!!.performClick()
        return next() as BlHomepageActivity
    }

    /** Builds the activity the program last started. */
    fun next(): Activity {
        // TheRouter sends a navigation once its route map has loaded on its own thread.
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        val a = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    /** The visible texts under [view]. */
    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }
}
