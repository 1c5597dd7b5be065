/*
 * Runs the app's one-time third-party set-up (BlMiApplication: ad mediation, analytics, crash
 * reporting) guarded by dialogShown, and the background part of it: advertising id, messaging
 * channel and token (the body kept in androidx.compose.material3.y7_2, branch 11).
 */
package app.core

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.compose.material3.y7_2
import com.facebook.appevents.m_2
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EnvironmentDialog @Inject constructor(@ApplicationContext val context: Context) {

    val appContext: Context
        get() = context

    /** Set once the one-time set-up has started, so it never runs twice. */
    var dialogShown = false

    private var guideTitleClicks = 0

    /** Five taps on the gender guide's title open the environment picker. */
    fun onGuideTitleClick(activity: Activity) {
        if (++guideTitleClicks >= 5) {
            guideTitleClicks = 0
            initialize(activity)
        }
    }

    /** Rapid taps on the gender guide's title (ClickHandler kind 16) and the time of the last one. */
    var clickCount = 0
    var lastClickTime = 0L

    fun openDebugPage(activity: Activity) = initialize(activity)

    /** Picks the server environment (0 release, 1 beta, 2 debug) that AppEnvironment reads on the next start. */
    fun initialize(activity: Activity) {
        AlertDialog.Builder(activity)
            .setItems(arrayOf("release", "beta", "debug")) { _, which ->
                m_2.u(context, which, "pref_develop_environment_mode")
            }
            .show()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun initInBackground() {
        coroutineScope {
            launch(block = y7_2(this@EnvironmentDialog, null, 11) as suspend CoroutineScope.() -> Unit)
        }
    }
}
