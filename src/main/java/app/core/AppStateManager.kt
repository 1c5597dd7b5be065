/*
 * Keeps the process's runtime app state together with persisted flags and counters, and converts
 * between simplified and traditional Chinese. Foreground state and last-active time are plain
 * fields that the lifecycle observer writes. The other reads go through m_2 preference helpers,
 * and several results are cached in fields on first read and never invalidated here. The locale
 * check feeds toTraditional, and the conversion tables come from a lazily built ChineseConverter.
 */
package app.core

import android.content.Context
import com.facebook.appevents.m_2
import app.util3.CompatUtils
import handlers.BookItemClickListener2
import task.listener.ChineseConverter
import time.TimeUtil
import java.util.Calendar
import java.util.Locale

class AppStateManager @javax.inject.Inject constructor(@dagger.hilt.android.qualifiers.ApplicationContext val context: Context) : app.flags.AppStateManager {

    var isForeground = false
    var lastActiveTime: Long = TimeUtil.now()

    /**
     * A null or -1 value means not loaded yet. After the first read, later preference changes are
     * not reflected.
     */
    private var partitionedStorageCache: Boolean? = null
    var privacyEnabledCache: Boolean? = null
    var runTimesCache: Int = -1
    var unusedCache: Int = -1
    /**
     * The converter is built only on first use of either conversion method.
     */
    private val converter: Lazy<ChineseConverter> =
        lazy(BookItemClickListener2(this, 22))

    // ---------- AppStateManager implementation ----------
    override val isTraditionalLocale: Boolean
        get() {
            val appContext = this.context
            // Resolved once and cached process-wide
            if (CompatUtils.cachedTraditional == null) {
                val ordinal = CompatUtils.getLanguageMode(appContext).ordinal
                // Ordinal 0 defers to the default-locale check, ordinals 2 and 3 mean traditional,
                // and any other ordinal, such as 1, means not traditional.
                CompatUtils.cachedTraditional =
                    if (ordinal != 0) ordinal == 2 || ordinal == 3 else CompatUtils.isDefaultLocaleTraditional()
            }
            return CompatUtils.cachedTraditional ?: false
        }

    override val isPrivacyEnabled: Boolean
        get() {
            if (this.privacyEnabledCache == null) {
                this.privacyEnabledCache = this.getFlag("PRIVACY_ENABLE")
            }
            return this.privacyEnabledCache ?: false
        }

    override val isPartitionedStorage: Boolean
        get() {
            if (this.partitionedStorageCache == null) {
                this.partitionedStorageCache =
                    m_2.m(this.context, "pref_partitioned_storage", false)
            }
            return this.partitionedStorageCache ?: false
        }

    override val runTimes: Int
        get() {
            if (this.runTimesCache == -1) {
                this.runTimesCache = m_2.n(this.context, 0, "run_times")
            }
            return this.runTimesCache
        }

    override fun getFlag(key: String): Boolean {
        return m_2.m(this.context, key, false)
    }

    /**
     * Returns the previous value. The first call on an unset key returns false and writes true,
     * and every later call returns true.
     */
    override fun getAndSetFlag(key: String): Boolean {
        val appContext = this.context
        val i = m_2.m(appContext, key, false)
        if (!i) {
            m_2.x(appContext, key, true)
        }
        return i
    }

    /** A book unlocked by watching a video (the reader's BOOK_ACTIVATE reward), kept under its source string. */
    fun recordVideoUnlock(sourceString: String?) = m_2.x(this.context, "video_unlock_$sourceString", true)

    override fun incrementCounter(counterName: String): Int {
        // For example, a stored value of 4 for "foo" writes 5 under "counter_foo" and returns 5. A
        // missing key reads as 0.
        val value = getCounter(counterName) + 1
        val key = "counter_$counterName"
        m_2.u(this.context, value, key)
        return value
    }

    override fun getCounter(counterName: String): Int =
        m_2.n(this.context, 0, "counter_$counterName")

    override fun resetCounter(counterName: String) {
        m_2.u(this.context, 0, "counter_$counterName")
    }

    override fun isSameDay(timestamp: Long): Boolean {
        val instance = Calendar.getInstance(Locale.getDefault())
        val o = instance.clone()
        val calendar = o as Calendar
        calendar.setTimeInMillis(timestamp)
        // Fields 1 and 6 are Calendar.YEAR and DAY_OF_YEAR, so two times match when they fall on
        // the same calendar date in the default time zone.
        return instance[1] == calendar[1] && instance[6] == calendar[6]
    }

    override fun toSimplified(text: String): String {
        val value = converter.value
        val table = value.traditionalToSimplified
        return ChineseConverter.convert(text, table)
    }

    override fun toTraditional(text: String): String {
        var text = text
        // Text is converted only under a traditional locale and is otherwise returned unchanged.
        // toSimplified, by contrast, always converts.
        if (this.isTraditionalLocale) {
            val value = this.converter.value
            val table = value.simplifiedToTraditional
            text = ChineseConverter.convert(text, table)
        }
        return text
    }
}
