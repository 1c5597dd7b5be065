package com.teltavik.reader.mall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import com.teltavik.reader.main.mvvm.homepage.fragment.AccountFragment
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertTrue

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

    /** The launcher of [launch], the gender guide's choice, then Home; the launcher, finished, is destroyed as the system does. */
    fun homeFrom(launch: Intent): ActivityController<out Activity> {
        val launcher = start(launch)
        idleUntil { AppProvider.getMiOptionManager().getTabs().isNotEmpty() }
        launcher.get().findViewById<View>(R.id.genderGuideMale)?.performClick() // the guide shows on the first run only
        return start().also { launcher.pause().stop().destroy() }
    }

    /** Builds the activity of [intent], or of the one the program last started. */
    fun start(intent: Intent? = null): ActivityController<out Activity> {
        // TheRouter sends a navigation once its route map has loaded on its own thread.
        idleUntil { intent != null || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val i = intent ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        return Robolectric.buildActivity(Class.forName(i.component!!.className).asSubclass(Activity::class.java), i).setup()
    }

    /** Builds the activity the program last started. */
    fun next(): Activity = start().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** From Home ([from], else a new start), searches [query] and opens the first result's detail page. */
    fun detailFromSearch(query: String, from: Activity = home()): BlBookDetailActivity {
        from.findViewById<View>(R.id.search_view)!!.performClick()
        val search = next() as BlNewSearchBookActivity
        search.searchCustomBinding!!.scEditText.setText(query)
        search.findViewById<View>(R.id.actionbar_action_custom)!!.performClick()
        idleUntil { search.historyAdapter?.itemCount ?: 0 > 0 }
        val results = search.historyAdapter!!
        results.createViewHolder(FrameLayout(search), 0).also { results.bindViewHolder(it, 0) }.itemView.performClick()
        return next() as BlBookDetailActivity
    }

    /** From Home, taps a row of the Mine tab and builds the activity it starts. */
    fun tapMineRow(row: (BlFragmentAccountNewBinding) -> View): Activity {
        val home = home()
        home.selectNavItem(R.id.nav_account)
        assertTrue(idleUntil { (home.currentFragment as? AccountFragment)?.view != null })
        row((home.currentFragment as AccountFragment).mViewBinding as BlFragmentAccountNewBinding).performClick()
        return next()
    }

    /** The visible texts under [view]. */
    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** The row at [position] of [list], laid out in a screen-sized box as a shown window would lay it out. */
    fun row(list: RecyclerView, position: Int): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }
}
