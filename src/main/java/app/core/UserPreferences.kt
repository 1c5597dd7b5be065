/*
 * Reads and updates user preferences through m_2 helpers: gender confirmation, book view mode,
 * ad-info sharing, storage directory and temporary VIP expiry. Some values are cached in fields on
 * first read. extendTempVip updates both the cache and storage, so tempVipExpiredTime stays
 * consistent with it.
 */
package app.core

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.facebook.appevents.m_2
import com.teltavik.reader.bl.R
import java.io.File
import time.TimeUtil

class UserPreferences(val context: Context) : app.flags.PreferenceManager2 {

    private var directoryCache: String? = null
    private var bookViewModeCache: Int = -1
    private var unusedFlag: Boolean? = null
    private var tempVipExpiredTimeCache: Long? = null
    var sendAdInfoCache: Boolean? = null

    /**
     * Not cached, so it is read from storage on every access, and -1 is passed along with the key.
     */
    override val genderConfirm: Int
        get() = m_2.n(this.context, -1, "pref_gender_confirm")

    override val bookViewMode: Int
        get() {
            // A negative value marks the cache as empty. Once loaded, the mode is not re-read.
            if (this.bookViewModeCache < 0) {
                this.bookViewModeCache = m_2.n(this.context, 1, "BOOK_VIEW_MODE")
            }
            return this.bookViewModeCache
        }

    override val isSendAdInfoEnabled: Boolean
        get() {
            if (this.sendAdInfoCache == null) {
                val key = this.context.getString(R.string.send_ad_info_pref_key)
                this.sendAdInfoCache = m_2.m(this.context, key, true)
            }
            return this.sendAdInfoCache ?: false
        }

    override val directory: String
        get() {
            // This falls back to the external storage root when the stored path is empty or no
            // longer exists, so callers always receive a path.
            val dir = m_2.p(this.context.applicationContext, "DIRECTORY_RECORE")
            if (!TextUtils.isEmpty(dir) && File(dir).exists()) {
                return dir
            }
            return Environment.getExternalStorageDirectory().absolutePath
        }

    override val tempVipExpiredTime: Long
        get() {
            val cached = this.tempVipExpiredTimeCache
            if (cached != null) {
                return cached
            }
            val value = m_2.o(this.context, "PREF_TEMP_VIP_EXPIRED_TIME", -1L)
            this.tempVipExpiredTimeCache = value
            return value
        }

    override fun extendTempVip(minutes: Int) {
        val currentExpire = this.tempVipExpiredTime
        // Extension starts from whichever is later, the stored expiry or now. For example, with no
        // stored expiry (-1), now = T and 30 minutes, the result is T + 1,800,000.
        val newExpire = Math.max(currentExpire, TimeUtil.now()) + minutes * 60000
        this.tempVipExpiredTimeCache = newExpire
        m_2.v(this.context, "PREF_TEMP_VIP_EXPIRED_TIME", newExpire)
    }

    /** Until this time (epoch ms) the reader shows page ads at the shorter interval; 0 when unset. */
    fun getOneSecondAdTime(): Long = m_2.o(this.context, "PREF_ONE_SECOND_AD_TIME", 0L)

    /** The currency of the store's prices, cached once read from pref_currency. */
    var currency: String? = null
}
