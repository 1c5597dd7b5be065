/*
 * Checks the router in two ways. Each entry of the bundled route map must build an intent whose
 * component matches the entry's className and which the package manager resolves. Home's
 * handleIntent must switch the bottom tab both for a routed intent and for a blbook link.
 */
package com.teltavik.reader.start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.zenvitra.NavHelper
import com.google.gson.JsonParser
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.therouter.router.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.app.Application

/** Every TheRouter path resolves to its declared activity, and home opens the tab that a link or extra names. */
@RunWith(HostRunner::class)
class RoutesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.start()
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun everyRouteResolvesToADeclaredActivity() {
        val routes = app.assets.open("therouter/routeMap.json").reader().use { JsonParser.parseReader(it) }.asJsonArray
        // The count pins the route map's size, so adding or removing a route means changing this
        // number too.
        assertEquals(23, routes.size())
        // TheRouter reads its route map on a background thread.
        HostRunner.idleUntil { b_2("/mibook/HomeActivity").c(app).component != null }
        for (route in routes) {
            val path = route.asJsonObject["path"].asString
            val target = route.asJsonObject["className"].asString
            val intent = b_2(path).c(app)
            // The path is the assertion message, so a failure names the route that went wrong.
            assertEquals(path, target, intent.component?.className)
            assertNotNull(path, app.packageManager.resolveActivity(intent, 0))
        }
    }

    @Test
    fun runningHomeTakesTheTabThatARouteOrALinkNames() {
        val home = Mall.home()
        // Tab argument 2 is expected to land on the bookshelf tab. The started intent is taken
        // from the shadow application and handed to the existing home.
        NavHelper.openHomeActivity(null, 2, null)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BlHomepageActivity::class.java.name, intent.component!!.className)
        home.handleIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_bookshelf, home.mViewBinding.bottomNavigation.selectedItemId)

        // The link's tab=4 is expected to select the account tab through the same handleIntent
        // path.
        home.handleIntent(Intent(app, BlHomepageActivity::class.java).setData(Uri.parse("blbook://home?tab=4")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_account, home.mViewBinding.bottomNavigation.selectedItemId)
    }
}
