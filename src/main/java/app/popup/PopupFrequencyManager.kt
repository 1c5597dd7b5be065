/*
 * Decides when each popup type may appear, from elapsed seconds and close counts kept in memory
 * and persisted per type, plus one global cooldown timestamp. getRecord lazily loads each type's
 * counters into records. shouldShow checks the cooldown, the configured interval and the elapsed
 * time; on success it zeroes and saves the timer and starts a five-minute cooldown. recordShow and
 * resetCloseCount change close counts, and the persist functions write counters back.
 */
package app.popup

import android.content.Context
import android.util.Log
import app.time.TimeUtil
import log.LogConfig as AppEnvironment
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity

// Tracks per-type popup timers and close counts, plus a global cooldown between popups.
object PopupFrequencyManager {

    /**
     * Entries are created once by getRecord and then changed in place; changes reach storage only
     * through the persist functions.
     */
    val records = LinkedHashMap<ActionType, PopupData>()

    // Time in millis after which popups may show again; -1 until a cooldown is started.
    var cooldownUntil: Long = -1

    /**
     * A true result also resets the type's timer and starts a new cooldown, so each call that
     * passes uses up the chance.
     */
    fun shouldShow(context: Context, type: ActionType): Boolean {

        // isCoolingDown is true once the cooldown has passed, so this returns false while a
        // cooldown runs or before any cooldown was started.
        if (!isCoolingDown()) return false

        val intervalMinutes = getIntervalMinutes(type)

        if (intervalMinutes <= 0) return false

        val data = getRecord(context, type)

        val closeTime = data.closeTimes

        // With a 30-minute interval and 3 closes, 90 minutes must pass; an interstitial needs only
        // 30, and zero closes count as one.
        val requiredMinutes = if (type == ActionType.INTERSTITIAL) intervalMinutes * 1 else intervalMinutes * closeTime.coerceAtLeast(1)

        // Integer division rounds down, so 179 seconds count as 2 minutes.
        val currentMinutes = data.countSeconds / 60

        if (AppEnvironment.isDebug) Log.d("BlPopupFrequencyManager", (PopupTimeMessage(type, data, requiredMinutes)() as String?) ?: "")

        if (currentMinutes < requiredMinutes) return false

        // Only the timer is saved here, through persistCloseCount; close counts stay as they are.
        getRecord(context, type).countSeconds = 0

        persistCloseCount(context, type)

        startCooldown(5)

        return true

    }

    fun getIntervalMinutes(type: ActionType): Int {

        return when (type) {

            ActionType.INTERSTITIAL -> AppProvider.miOptionManager.getConfig().interstitialIntervalMinutes
            ActionType.TEMP_VIP_DIALOG -> AppProvider.miOptionManager.getConfig().tempVipDialogIntervalMinutes
            ActionType.AUTHOR_BONUS_DIALOG -> AppProvider.miOptionManager.getConfig().authorBonusDialogIntervalMinutes
            // Not configurable: 1 minute on non-release builds, 120 minutes otherwise.
            ActionType.GLOBAL_POPUP_COOLDOWN ->
                if (CommonProvider.appConfigManager.isNonRelease) 1 else 2 * 60

        }

    }

    fun getRecord(context: Context, type: ActionType): PopupData {

        var data = records[type]

        if (data == null) {

            data = PopupData()

            val storeKey = type.secondsKey

            val closeKey = type.closeTimesKey

            data.countSeconds = m_2.n(context, 0, storeKey)

            // Types with an empty closeTimesKey always start with zero closes.
            data.closeTimes = if (closeKey.isNotEmpty()) m_2.n(context, 0, closeKey) else 0

            records[type] = data

        }

        return data

    }

    fun isCoolingDown(): Boolean {

        // The initial -1 always gives false until startCooldown runs.
        val ready = cooldownUntil > 0 && TimeUtil.currentTimeMillis() >= cooldownUntil

        if (AppEnvironment.isDebug) Log.d("BlPopupFrequencyManager", (LazyPopupLog(ready, 0)() as String?) ?: "")

        return ready

    }

    fun startCooldown(minutes: Int) {

        // Non-release builds shorten any positive duration to one minute; zero or negative values
        // pass through unchanged.
        val cooldownMinutes = if (CommonProvider.appConfigManager.isNonRelease && minutes > 0) 1 else minutes

        // 60000 * cooldownMinutes is an Int product, exact up to 35791 minutes; for 5 minutes it
        // adds 300000 ms.
        cooldownUntil = TimeUtil.currentTimeMillis() + 60000 * cooldownMinutes

        if (AppEnvironment.isDebug) Log.d("BlPopupFrequencyManager", (IntLogMessage(cooldownMinutes, 0)() as String?) ?: "")

    }

    fun recordShow(context: Context, type: ActionType) {

        val storeKey = type.closeTimesKey

        if (storeKey.isEmpty()) return

        val record = getRecord(context, type)

        // Only the in-memory count grows; storage changes when persistShowCount runs.
        record.closeTimes += 1

        if (AppEnvironment.isDebug) Log.d("BlPopupFrequencyManager", (PopupLogMessage(type, record, 2)() as String?) ?: "")

    }

    fun resetCloseCount(context: Context, type: ActionType) {

        val closeKey = type.closeTimesKey

        if (closeKey.isEmpty()) return

        // An uncached type is left unchanged, including in storage.
        val record = records[type] ?: return

        record.closeTimes = 0

        persistShowCount(context, type)

        if (AppEnvironment.isDebug) Log.d("BlPopupFrequencyManager", (PopupActionTask(type, 0)() as String?) ?: "")

    }

    fun canShowInReader(activity: BlReadingNewActivity, type: ActionType): Boolean {

        val intervalMinutes = getIntervalMinutes(type)

        if (intervalMinutes <= 0) return false

        val record = getRecord(activity, type)

        val closeTime = if (type == ActionType.INTERSTITIAL) 1 else record.closeTimes.coerceAtLeast(1)

        // A 30-minute interval with 2 closes needs 3600 seconds; at 3500 the gap is 100, below
        // 120, so the result is true, and it stays true after the time passes.
        val requiredSeconds = intervalMinutes * closeTime * 60

        val currentSeconds = record.countSeconds

        if (AppEnvironment.isDebug) Log.d(
            "BlPopupFrequencyManager",
            (PopupStateMessage(type, currentSeconds, requiredSeconds, closeTime, 0)() as String?) ?: ""
        )

        // True when less than two minutes remain until the popup is due.
        return requiredSeconds - currentSeconds < 120

    }

    fun persistShowCount(context: Context, type: ActionType) {

        val closeKey = type.closeTimesKey

        if (closeKey.isEmpty()) return

        val record = records[type] ?: return

        if (AppEnvironment.isDebug) Log.d("BlPopupFrequencyManager", (PopupLogMessage(type, record, 1)() as String?) ?: "")

        m_2.u(context, record.closeTimes, closeKey)

    }

    fun persistCloseCount(context: Context, type: ActionType) {

        val record = records[type] ?: return

        if (AppEnvironment.isDebug) Log.d("BlPopupFrequencyManager", (PopupLogMessage(type, record, 0)() as String?) ?: "")

        // Writes countSeconds, not the close count, under secondsKey.
        m_2.u(context, record.countSeconds, type.secondsKey)

    }

    /**
     * Runs an action the user took from a popup of [type]: taking it (rather than closing the
     * popup) clears the type's close count, so its interval no longer stretches.
     */
    fun withAction(context: Context, type: ActionType, action: () -> Unit) {

        resetCloseCount(context, type)

        action()

    }

}
