package com.teltavik.reader.res

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Every view binding inflates its layout in the app theme and finds each view it binds, of the type it binds. */
@RunWith(HostRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflates() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)
        val dir = File(javaClass.classLoader!!.getResource("com/teltavik/reader/databinding")!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val failures = names.mapNotNull { name ->
            val type = Class.forName("com.teltavik.reader.databinding.$name")
            try {
                val parent = FrameLayout(activity)
                val three = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (three != null) {
                    three.invoke(null, inflater, parent, false)
                } else {
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                }
                null
            } catch (e: Throwable) {
                var cause: Throwable = e
                while (cause.cause != null) cause = cause.cause!!
                "$name: $cause"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
