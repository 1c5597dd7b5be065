/*
 * Keeps an ad-event record read from ad_event_key_behavior.json, plus cached preference values for
 * platform, the user-active flag and accumulated active seconds. The record is read once in init
 * and written back by saveAdEvent. The preference-backed fields are loaded on first access and
 * then served from memory.
 */
package app.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.facebook.appevents.m_2
import com.google.gson.JsonSyntaxException
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.data.BlAdEvent
import com.teltavik.reader.main.mvvm.read.widget.MultiActionFunction0

import java.io.IOException

import app.core.UserPreferences
import app.zenvitra.NavHelper
import app.singletons.AdConfigHolder
import app.ui.common.ImageLoader

class AdEventTracker {

    val adEvent: BlAdEvent?
    var platform: String? = null
    var deeplinkValue: String? = null
    var needUserActive: Boolean? = null
    var userActiveSec: Int = -1
    companion object {
        /**
         * Volatile so an instance published by one thread is seen by others.
         */
        @Volatile
        var instance: AdEventTracker? = null
        val sharedLock: AdConfigHolder = AdConfigHolder(1)

        /** The app's tracker, made on first use. */
        fun currentInfo(): AdEventTracker = tracking.Navigate.getInstance()
    }

    /** The channel that brought the install (its deeplink attribution platform), or null. */
    val channel: String?
        get() = getDeeplinkAttribution(CommonProvider.getAppContext())

    init {
        Handler(Looper.getMainLooper())
        // A read IOException or malformed JSON falls back to a fresh BlAdEvent, so adEvent is null
        // only when d_2.D returns true for the read string.
        var localEvent: BlAdEvent? = null
        try {
            val context = CommonProvider.getAppContext()
            val jsonString = com.bumptech.glide.c_2.E(context, "ad_event_key_behavior.json")
            localEvent = if (com.facebook.appevents.internal.d_2.D(jsonString)) {
                null
            } else {
                NavHelper.createDefaultGson().fromJson(jsonString, BlAdEvent::class.java)
            }
        } catch (e: IOException) {
            if (ImageLoader.debug) {
                Log.e("eee", e.message, e)
            }
            localEvent = BlAdEvent()
        } catch (e: JsonSyntaxException) {
            if (ImageLoader.debug) {
                Log.e("eee", e.message, e)
            }
            localEvent = BlAdEvent()
        }
        adEvent = localEvent
    }

    /**
     * A missing record counts as not uploaded, so both checks return true when adEvent is null.
     */
    fun needsMobileInstallUpload(): Boolean = adEvent?.isMobileInstallEventUploaded != true

    fun needsAdEventUpload(): Boolean = adEvent?.isAdEventUploaded != true

    var retryCount = 0

    fun getDeeplinkAttribution(context: Context): String? {
        // Cached after the first non-null read; a null result is fetched again on the next call.
        if (platform == null) {
            platform = m_2.p(context, "ts_platform")
        }
        Log.d("DeeplinkAttr", (MultiActionFunction0(this, 26).invoke() as String?) ?: "")
        return platform
    }

    fun isNeedUserActive(): Boolean {
        // Read from pref_need_user_active once, with false passed as the fallback, then served
        // from the cached Boolean.
        if (needUserActive == null) {
            needUserActive = m_2.m(
                (CommonProvider.getPreferenceManager() as UserPreferences).context,
                "pref_need_user_active",
                false
            )
        }
        return needUserActive == true
    }

    fun getUserActiveSeconds(): Int {
        // -1 marks the value as not loaded yet, so any negative cached value triggers a read.
        if (userActiveSec < 0) {
            userActiveSec = m_2.n(
                (CommonProvider.getPreferenceManager() as UserPreferences).context,
                0,
                "pref_user_active_sec"
            )
        }
        return userActiveSec
    }

    fun addUserActiveMinute() {
        // Adds to the cached count and writes the sum back, e.g. a loaded 120 becomes 180.
        userActiveSec = getUserActiveSeconds() + 60
        m_2.u(
            (CommonProvider.getPreferenceManager() as UserPreferences).context,
            userActiveSec,
            "pref_user_active_sec"
        )
    }

    fun saveAdEvent(context: Context) {
        // Does nothing when adEvent is null, and write failures are swallowed, so callers get no
        // signal.
        try {
            adEvent?.let {
                val jsonString = NavHelper.createDefaultGson().toJson(it)
                com.bumptech.glide.c_2.K(context, "ad_event_key_behavior.json", jsonString)
            }
        } catch (e: IOException) {
        }
    }
}
