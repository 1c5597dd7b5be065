/*
 * Lists every generated class ending in Binding from the databinding folder on the test classpath
 * and calls each one's static inflate into a fresh FrameLayout under the app theme. It collects a
 * root-cause message for each binding that throws, and the test fails with all of them listed. The
 * second test gives ShapeDrawableParser a hand-built event stream, so a single gradient element
 * can be inflated without any XML file.
 */
package com.teltavik.reader.res

import android.content.res.XmlResourceParser
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.drawable.ShapeDrawableParser
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.xmlpull.v1.XmlPullParser

/** Every view binding inflates its layout in the app theme and finds each view it binds, of the type it binds. */
@RunWith(HostRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflates() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)
        // The package is read as a directory, so its classes must be on disk and not inside a jar.
        // If getResource returns null, the test fails here.
        val dir = File(javaClass.classLoader!!.getResource("com/teltavik/reader/databinding")!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val failures = names.mapNotNull { name ->
            val type = Class.forName("com.teltavik.reader.databinding.$name")
            try {
                val parent = FrameLayout(activity)
                // Bindings with a three-argument inflate get false, so the view is not attached to
                // the parent. The others are called with just the inflater and parent.
                val three = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (three != null) {
                    three.invoke(null, inflater, parent, false)
                } else {
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                }
                null
            } catch (e: Throwable) {
                // Reflection wraps failures, so the loop walks to the innermost cause. For
                // example, an invocation error caused by an inflate error caused by a
                // ClassCastException is reported by that ClassCastException alone.
                var cause: Throwable = e
                while (cause.cause != null) cause = cause.cause!!
                "$name: $cause"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    /** A radial <gradient> in a shape drawable takes its gradientRadius in dp, or in percent of the bounds. */
    @Test
    fun radialGradientRadius() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        fun radius(value: String): Float {
            val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.type, "radial")
                .addAttribute(android.R.attr.gradientRadius, value).build() as XmlResourceParser
            // A <shape> whose one child is a <gradient> with these attributes.
            var step = 0
            // Delegates everything to the attribute set except the event stream. The first next()
            // gives START_TAG at depth 2 named gradient, and every later call gives END_TAG at
            // depth 1, which ends the shape's child loop.
            val parser = object : XmlResourceParser by attrs {
                override fun next() = if (step++ == 0) XmlPullParser.START_TAG else XmlPullParser.END_TAG
                override fun getDepth() = if (step == 1) 2 else 1
                override fun getName() = "gradient"
            }
            val drawable = ShapeDrawableParser().inflate(activity, parser, attrs, null) as GradientDrawable
            drawable.setBounds(0, 0, 200, 100)
            return drawable.gradientRadius
        }
        // 10dp is scaled by the display density. 50% resolves to 50, which is half of 100, the
        // shorter side of the 200 by 100 bounds.
        assertEquals(10 * activity.resources.displayMetrics.density, radius("10dp"), 0.01f)
        assertEquals(50f, radius("50%"), 0.01f)
    }
}
