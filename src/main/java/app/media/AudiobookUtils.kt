/*
 * Listening time of the audiobook player for users without VIP. expirationTimestamp is the moment
 * listening stops (-1: no limit, VIP). New users get the configured free time; each day, once time
 * has run out, one gift of free minutes can be taken; a watched rewarded video adds its minutes.
 * The end time is kept in preferences so it survives a restart. The minutes come from the app
 * options (BlMiOptions).
 */
package app.media

import android.content.Context
import android.preference.PreferenceManager
import com.teltavik.reader.main.di.AppProvider
import time.TimeUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AudiobookUtils {
    private const val KEY_EXPIRATION = "audio_book_unlock_expiration_timestamp"
    private const val KEY_GIFT_DAY = "audio_book_replenish_day"

    class TimeBonusConfig(val minutes: Int)

    /** End of the allowed listening time in ms; -1 means no limit, -2 not yet known. */
    @JvmStatic
    var expirationTimestamp: Long = -2L

    @JvmStatic
    var sleepEndTime: Long
        get() = expirationTimestamp
        set(value) {
            expirationTimestamp = value
        }

    @JvmStatic
    var freeListenDeadline: Long
        get() = expirationTimestamp
        set(value) {
            expirationTimestamp = value
        }

    @JvmStatic
    fun updateExpiration(context: Context, timestamp: Long) {
        expirationTimestamp = timestamp
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(KEY_EXPIRATION, timestamp).apply()
    }

    @JvmStatic
    fun setSleepEnd(context: Context, timestamp: Long) = updateExpiration(context, timestamp)

    /** The daily gift of free minutes. */
    @JvmStatic
    fun getTimeBonusConfig(): TimeBonusConfig = TimeBonusConfig(AppProvider.miOptionManager.getConfig().audioUnlockMinutes)

    private fun videoMinutes(): Int = AppProvider.miOptionManager.getConfig().audioVideoMinutes

    private fun minutesText(minutes: Int): String =
        if (minutes >= 60 && minutes % 60 == 0) "${minutes / 60}小时" else "${minutes}分钟"

    @JvmStatic
    fun bonusTimeText(): String = minutesText(videoMinutes())

    @JvmStatic
    fun unlockDurationText(): String = minutesText(videoMinutes())

    @JvmStatic
    fun getRewardTimeText(): String = minutesText(videoMinutes())

    /** Adds a rewarded video's minutes, counted from now or from the current end if later. */
    @JvmStatic
    fun applyReward(context: Context, fromVideo: Boolean) {
        if (expirationTimestamp == -1L) return
        val base = maxOf(expirationTimestamp, TimeUtil.currentTimeMillis())
        updateExpiration(context, base + videoMinutes() * 60000L)
    }

    /**
     * Once the time has run out, gives today's gift if it was not taken yet: the end moves to now
     * plus the gift, which is returned in minutes. Returns 0 when nothing was given.
     */
    @JvmStatic
    fun replenishCount(context: Context): Int {
        val now = TimeUtil.currentTimeMillis()
        if (expirationTimestamp == -1L || expirationTimestamp > now) return 0
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(now))
        if (prefs.getString(KEY_GIFT_DAY, null) == today) return 0
        val minutes = getTimeBonusConfig().minutes
        if (minutes <= 0) return 0
        prefs.edit().putString(KEY_GIFT_DAY, today).apply()
        updateExpiration(context, now + minutes * 60000L)
        return minutes
    }

    /** Follows the user's VIP state: VIP listens without limit, otherwise the stored end applies. */
    @JvmStatic
    fun update(context: Context, force: Boolean) {
        if (AppProvider.getUserManager().isVip()) {
            expirationTimestamp = -1L
        } else if (force || expirationTimestamp == -1L) {
            expirationTimestamp = PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_EXPIRATION, -2L)
        }
    }
}
