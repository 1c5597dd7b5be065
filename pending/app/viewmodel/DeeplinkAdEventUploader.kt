/*
 * Works out from the ad event tracker which of two event kinds still need uploading, waits three
 * seconds, then asks the repository which of those kinds the server confirms. For each confirmed
 * kind it branches on the stored deeplink attribution ("GG", "META" or "TT") to make the matching
 * SDK calls. It then marks that kind uploaded on the tracker's ad event and saves it. Tracker
 * flags are read again after the delay and the network call, so each section acts on the state
 * current at that point.
 */
package app.viewmodel

import android.app.Application
import android.util.Log
import app.appevents.AppEventsActivator
import app.billing.AdEventTracker
import app.billing.AppSdkHolder
import app.billing.FacebookSdkManager
import app.billing.TikTokInitializer
import app.fensatix.FensaTix
import app.logging.LogConfig
import com.facebook.appevents.k_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import com.tiktok.TikTokBusinessSdk
import kotlinx.coroutines.delay

/**
 * The view model supplies the data repository for the server check; upload suspends for the delay
 * and the repository call, so it must run inside a coroutine.
 */
private class DeeplinkAdEventUploader(private val viewModel: BlAppViewModel) {

    suspend fun upload() {
        // Determine which event types need upload
        val adEventTracker = AdEventTracker.Companion.getAdEventTracker()
        // Joins the needed kinds with a comma: with both flags true it sends
        // "ad_event_high_ecpm,mobile_install". With neither, the method returns before any delay
        // or network call.
        val eventTypes = when {
            adEventTracker.needsAdEventUpload() && adEventTracker.needsMobileInstallUpload() ->
                "ad_event_high_ecpm,mobile_install"
            adEventTracker.needsAdEventUpload() -> "ad_event_high_ecpm"
            adEventTracker.needsMobileInstallUpload() -> "mobile_install"
            else -> return
        }

        delay(3000L)

        // The reply is matched by substring below, so a kind runs only if its name appears in it;
        // a null reply skips both sections.
        val service = viewModel.mDataRepository.checkPromoteAdEvent(eventTypes)
        Log.d("DeeplinkAttr", "checkPromoteAdEvent $eventTypes: $service")

        val context = CommonProvider.getAppContext()
        val manager = FacebookSdkManager.Companion
        val sdkManager = AppSdkHolder.Companion

        // Handle ad_event_high_ecpm
        if (service != null && service.contains("ad_event_high_ecpm")) {
            // The tracker is fetched again and its user-active, attribution and needs flags are
            // checked anew, since they may have changed during the wait.
            val tracker = AdEventTracker.Companion.getAdEventTracker()
            if (tracker.isNeedUserActive()) {
                val deeplinkAttribution = tracker.getDeeplinkAttribution(context)
                // A null or empty attribution leaves nothing to credit, so nothing is sent or
                // marked.
                if (deeplinkAttribution != null && deeplinkAttribution.length != 0) {
                    if (tracker.needsAdEventUpload()) {
                        // True when firebaseStrategy is zero or below; it gates the extra uploader
                        // call in the META and TT branches, while GG always calls the uploader.
                        val isAdmobEnabled = AppProvider.miOptionManager.getOptions().firebaseStrategy <= 0
                        // Attribution values other than "GG", "META" or "TT" match no branch and
                        // leave the event unmarked, so a later run meets it again.
                        when (tracker.getDeeplinkAttribution(context)) {
                            "GG" -> {
                                Log.d("DeeplinkAttr", "google uploadAdEvents")
                                sdkManager.getUploader().uploadAdEvents()
                                // If adEvent is null the mark is skipped, but saveAdEvent still
                                // runs.
                                tracker.adEvent?.setAdEventUploaded()
                                tracker.saveAdEvent(context)
                            }
                            "META" -> {
                                Log.d("DeeplinkAttr", "meta uploadAdEvents")
                                manager.getFacebookSdkManager()
                                BlLogger.d({ "uploadAdEvents" }, "ad_event")
                                val appEventsLogger = k_2(context, null)
                                // The k_2 object is checked with FensaTix first; a Throwable
                                // from e is recorded against that object instead of propagating,
                                // so the event is still marked uploaded below.
                                if (!FensaTix.isCrashed(appEventsLogger)) {
                                    try {
                                        appEventsLogger.e("ad_event_high_ecpm", 1.0, null)
                                    } catch (t: Throwable) {
                                        FensaTix.recordCrash(appEventsLogger, t)
                                    }
                                }
                                if (isAdmobEnabled) {
                                    sdkManager.getUploader().uploadAdEvents()
                                }
                                tracker.adEvent?.setAdEventUploaded()
                                tracker.saveAdEvent(context)
                            }
                            "TT" -> {
                                Log.d("DeeplinkAttr", "tiktok uploadAdEvents")
                                if (isAdmobEnabled) {
                                    sdkManager.getUploader().uploadAdEvents()
                                }
                                tracker.adEvent?.setAdEventUploaded()
                                tracker.saveAdEvent(context)
                            }
                        }
                    }
                }
            }
        }

        // Handle mobile_install
        if (service != null && service.contains("mobile_install")) {
            // Same checks as the ad_event section, keyed on needsMobileInstallUpload and the
            // mobile-install flag.
            val tracker = AdEventTracker.Companion.getAdEventTracker()
            if (tracker.isNeedUserActive()) {
                val deeplinkAttribution = tracker.getDeeplinkAttribution(context)
                if (deeplinkAttribution != null && deeplinkAttribution.length != 0) {
                    if (tracker.needsMobileInstallUpload()) {
                        val isAdmobEnabled = AppProvider.miOptionManager.getOptions().firebaseStrategy <= 0
                        when (tracker.getDeeplinkAttribution(context)) {
                            "GG" -> {
                                Log.d("DeeplinkAttr", "google uploadMobileInstallEvents")
                                sdkManager.getUploader().uploadMobileInstallEvents()
                                tracker.adEvent?.setMobileInstallEventUploaded()
                                tracker.saveAdEvent(context)
                            }
                            "META" -> {
                                Log.d("DeeplinkAttr", "meta uploadMobileInstallEvents")
                                val facebookManager = manager.getFacebookSdkManager()
                                if (LogConfig.debugEnabled) {
                                    Log.d(facebookManager.logTag, "uploadMobileInstallEvents")
                                }
                                // The as? cast yields null when the application context is not an
                                // Application; activation is then skipped, but the event is still
                                // marked uploaded.
                                val application = context.getApplicationContext() as? Application
                                if (application != null) {
                                    AppEventsActivator.activateApp(application, null)
                                }
                                if (isAdmobEnabled) {
                                    sdkManager.getUploader().uploadMobileInstallEvents()
                                }
                                tracker.adEvent?.setMobileInstallEventUploaded()
                                tracker.saveAdEvent(context)
                            }
                            "TT" -> {
                                Log.d("DeeplinkAttr", "tiktok uploadMobileInstallEvents")
                                // The init callback is empty, so startTrack follows as soon as
                                // initSdk returns rather than waiting for that callback.
                                TikTokInitializer.Companion.getTikTokInitializer().initSdk { }
                                TikTokBusinessSdk.startTrack()
                                if (isAdmobEnabled) {
                                    sdkManager.getUploader().uploadMobileInstallEvents()
                                }
                                tracker.adEvent?.setMobileInstallEventUploaded()
                                tracker.saveAdEvent(context)
                            }
                        }
                    }
                }
            }
        }
    }
}
