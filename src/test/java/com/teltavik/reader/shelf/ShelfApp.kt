package com.teltavik.reader.shelf

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.api2.ReaderApi
import app.network2.ApiClient
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The program's start up to a guest user (splash), and the shelf's host screen. */
object ShelfApp {
    fun waitFor(timeoutMs: Long = 10000, what: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return what()
    }

    fun start() {
        Robolectric.buildActivity(BlAppOpenActivity::class.java).setup()
        waitFor { AppProvider.userManager.hasUser() }
    }

    fun host(fragment: Fragment): AppCompatActivity {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor(5000) { false.also { Thread.sleep(200) } }
        return act
    }

    fun api(): ReaderApi = ApiClient.getInstance().getRetrofit().create(ReaderApi::class.java)

    fun book(sourceString: String): TYBookItem = runBlocking { api().getTyBooks(sourceString).data[0] }
}
