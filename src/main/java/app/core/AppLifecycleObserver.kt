/*
 * Reacts to process-wide lifecycle events to coordinate the foreground state, app-open ads, event
 * uploads and background work. On create, it starts activity tracking. On start, it marks the app
 * as foreground, lets the app-open ad manager try again for the current activity, and cancels
 * notification 888. On stop, it records the background time and hands pending ad events and
 * chapter logs off for upload. It may also start a cover image load for the last-read book, and it
 * may launch a library sync. Foreground state and last-active time live in the shared
 * AppStateManager, which is read through CommonProvider.
 */
package app.core

import android.util.Log
import androidx.compose.material3.d8_2
import androidx.compose.runtime.j2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks.ReaderCoroutineLambda
import app.media.MediaControllerManager
import app.scope.GroupScopes
import app.ui.common.ImageLoader
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import com.teltavik.reader.main.ad.BlAppopenAdManager
import com.teltavik.reader.main.ad.adapter.AdEventPayload
import com.teltavik.reader.main.application.ActivityTracker
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.application.BlMiApplication
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.drama.activity.DramaDetailImageTarget
import navigation.BookNavigator
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import time.TimeUtil

class AppLifecycleObserver(
    adLogSupplier: core.AppLifecycleManager,
    private val app: BlMiApplication
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Activity callbacks are registered on create, before any start event, so
        // ActivityTracker.CurrentActivity can be filled in by the time onStart reads it.
        app.registerActivityLifecycleCallbacks(ActivityTracker)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Mark foreground
        (CommonProvider.getAppStateManager() as AppStateManager).isForeground = true

        BlAppopenAdManager.getInstance()
            .restartShowAppOpenAd(ActivityTracker.getCurrentActivity())

        val initHelper = NotificationManagerCompat.from(app)
        // The notification manager is reached through a fresh InitSdkContinuation built on the
        // application.
        initHelper.cancel(null, 888)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        val app = this.app
        val appState = CommonProvider.getAppStateManager() as AppStateManager
        appState.isForeground = false
        // Records when the app went to the background, alongside the foreground flag cleared just
        // above.
        appState.lastActiveTime = TimeUtil.now()

        BlAppopenAdManager.getInstance().onAppBackground()

        // Upload pending ad events
        BlAdEventInstance.uploadAdEvents(AdEventPayload(1))

        AppChapterLog.flush()

        GroupScopes.launchInIoGroup(
            "event",
            d8_2(2, 8, null)
        )

        val miApp = app
        val viewModel = AppProvider.getMiServiceManager()
        // The cover load runs only when no media session is active.
        if (!MediaControllerManager.hasActiveSession()) {
            try {
                // Both the m_2 check and the cloudbridge check must allow it. The book must
                // resolve through its parsed source, and the cover must pass the d_2.D check and
                // must not be blank.
                if (com.bumptech.glide.d_2.x(miApp)) {
                    val record = AppProvider.getMiBookManager().latestRecord()
                    if (record != null) {
                        val identifier = BookNavigator.parseSource(record.getSourceString())
                        val source =
                            AppProvider.getMiBookManager().getBookSource(identifier)
                        val book = source?.getBook(identifier!!)
                        if (book != null && !com.facebook.appevents.internal.d_2.D(book.cover)) {
                            val coverUrl = book.cover
                            val callback = j2<Any?>(viewModel, miApp, record)
                            if (coverUrl != null && !coverUrl.isBlank() && !com.facebook.appevents.cloudbridge.d_2.n(miApp)) {
                                val requestBuilder = com.bumptech.glide.b_2.b(miApp).c(miApp)
                                val loadRequest = requestBuilder.l(coverUrl)
                                val glideTarget = DramaDetailImageTarget(
                                    callback,
                                    1
                                )
                                // DramaDetailImageTarget receives the j2 callback, which carries
                                // the service manager, the application and the reading record.
                                loadRequest.B(glideTarget, loadRequest)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                if (ImageLoader.debug) {
                    Log.e("ooo", e.message, e)
                }
            }
        }

        // Sync when enough entries are pending or the last sync is older than 24 hours
        val bookManager = AppProvider.getMiBookManager()
        val librarySize = bookManager.syncStore.entries?.size ?: 0
        // For example, a library of 5 or more entries triggers the sync at once. With no stored
        // sync time, the stored value is 0L, so the elapsed time far exceeds 86400000 ms and the
        // sync branch is also taken.
        if (librarySize >= 5 ||
            System.currentTimeMillis() - m_2.o(bookManager.context, "PREF_LAST_SYNC_TIME", 0L) > 86400000L
        ) {
            val names = AppProvider.getMiBookManager().syncInfoJson()
            // A null or empty payload skips the coroutine launch entirely.
            if (!names.isNullOrEmpty()) {
                GroupScopes.launchInDefaultGroup(
                    ReaderCoroutineLambda(names, null, 24) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
