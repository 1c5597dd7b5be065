/*
 * Shared helpers for the shelf tests. Every wait goes through waitFor, which pumps the Robolectric
 * main looper in real time until a condition holds. The helpers start the app through its splash
 * until a user exists, or host one fragment in a bare AppCompatActivity. They reach the test
 * backend through the app's Retrofit client. Others locate the shelf page and a bound shelf row by
 * its text, and tap a shelf menu entry in its popup window.
 */
package com.teltavik.reader.shelf

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api2.ReaderApi
import app.network2.ApiClient
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.BookShelfTabFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment
import com.teltavik.reader.mall.Mall
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The program's start up to a guest user (splash), and the shelf's host screen. */
object ShelfApp {
    /**
     * Returns a last check of [what] made after one more idle, so a condition met on the final
     * pass still counts; with a predicate that is always false it is a fixed wait of about
     * timeoutMs.
     */
    fun waitFor(timeoutMs: Long = 10000, what: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!what() && System.currentTimeMillis() < end) {
            // Each pass advances the looper's clock by 100 ms and sleeps 50 ms of real time so
            // that other threads can post results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return what()
    }

    fun start() {
        Robolectric.buildActivity(BlAppOpenActivity::class.java).setup()
        // The result of waitFor is not checked, so start returns once the timeout ends even if no
        // user exists.
        waitFor { AppProvider.userManager.hasUser() }
    }

    fun host(fragment: Fragment): AppCompatActivity {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Each check sleeps 200 ms and returns false, so this waits the full five seconds before
        // returning the activity.
        waitFor(5000) { false.also { Thread.sleep(200) } }
        return act
    }

    fun api(): ReaderApi = ApiClient.getInstance().getRetrofit().create(ReaderApi::class.java)

    fun book(sourceString: String): TYBookItem = runBlocking { api().getTyBooks(sourceString).data[0] }

    /** The shelf page of [home]'s bookshelf tab, once it is shown. */
    fun shelfPage(home: FragmentActivity): HomepageFragment? =
        home.supportFragmentManager.fragments.filterIsInstance<HomepageFragment>().firstOrNull()

    /** The shelf's row that shows [name]; null until it is bound. */
    fun shelfRow(home: FragmentActivity, name: String): View? =
        shelfPage(home)?.view?.findViewById<RecyclerView>(R.id.rv_book_shelf)?.let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { Mall.texts(it).contains(name) }
        }

    /** From [home], the bookshelf tab's manage button opens the shelf menu, and its entry [id] is tapped. */
    fun menu(home: BlHomepageActivity, id: Int) {
        home.selectNavItem(R.id.nav_bookshelf)
        assertTrue(Mall.idleUntil { (home.currentFragment as? BookShelfTabFragment)?.view != null })
        home.currentFragment!!.requireView().findViewById<View>(R.id.rl_manage)!!.performClick()
        // The shelf menu is a separate window outside the activity's view tree, so its entry is
        // searched for among the window manager's root views.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views
        windows.firstNotNullOf { it.findViewById<View>(id) }.performClick()
    }
}
