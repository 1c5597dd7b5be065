/*
 * Answers questions about the current user (login, guest or registered, VIP state, gender) by
 * reading the store held by userManager and the values saved in preferenceManager. Nothing is
 * cached, so each query sees the store's state at that moment, including after logout.
 */
package app.core

import app.activation.ActivationTimer
import app.time.TimeUtil
import com.facebook.appevents.m_2
import com.teltavik.reader.libraries.account.response.BlMiTaskAccount
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.main.application.MiMissionManager

class UserStatusManager(
    val userManager: ActivationTimer,
    val missionManager: MiMissionManager,
    val preferenceManager: UserPreferences
) {
    /**
     * Clears the Weixin-bound and guest flags on the user object before the store logs out, then
     * passes -1L to missionManager as the new user.
     */
    fun logout() {
        val store = userManager.store
        val user = store.getUserInfo()
        if (user is BlMiUser) {
            user.setWeixinBound(false)
            user.setGuest(false)
        }
        store.logout()
        missionManager.onUserChanged(-1L)
    }

    fun getRpAccount(): MartianRPAccount? = userManager.store.getRpAccount()

    fun getTaskAccount(): BlMiTaskAccount? = userManager.store.taskAccount

    fun getUidText(): String =
        userManager.store.getUserInfo()?.let {
            // Returns "11" both when there is no user and when the user has no uid.
            it.uid?.toString() ?: "11"
        } ?: "11"

    /**
     * For example, a uid of 42 gives qcbook_42.
     */
    fun getCacheKey(): String = "qcbook_${getUidText()}"

    /** The signed-in user's uid as text, "11" when there is none (as getUidText). */
    fun getUserId(): String = getUidText()

    fun getUser(): BlMiUser? = userManager.store.getUserInfo() as? BlMiUser

    /** The signed-in user, as getUser (the reader's account refresh asks under this name). */
    fun getCurrentUser(): BlMiUser? = getUser()

    fun isLoggedIn(): Boolean = userManager.store.isLoggedIn()

    /** True once any user, guest or registered, is stored. */
    fun hasUser(): Boolean = userManager.store.getUserInfo() != null

    /**
     * A logged-in user that is not a BlMiUser counts as registered, and only a BlMiUser flagged as
     * guest is excluded.
     */
    fun isRegisteredUser(): Boolean {
        if (!userManager.store.isLoggedIn()) return false
        val store = userManager.store ?: return false
        val user = store.currentUser
        return !(user is BlMiUser && user.isGuest)
    }

    fun isGuest2(): Boolean {
        if (!userManager.store.isLoggedIn()) return false
        val store = userManager.store ?: return false
        val user = store.currentUser
        return user is BlMiUser && user.isGuest
    }

    /**
     * Takes the later of the saved temporary expiry and the account's vipEnd. For example, 1000
     * and 2000 give 2000, and a missing account or vipEnd leaves the saved value.
     */
    fun getVipEndTime(): Long {
        var end = preferenceManager.tempVipExpiredTime

        getRpAccount()?.let { account ->
            account.vipEnd?.let { apiEndTime ->
                end = Math.max(apiEndTime, end)
            }
        }

        return end
    }

    fun isVip(): Boolean = getRpAccount()?.let { it.isVip > 0 } ?: false

    /**
     * An end time of 0 or less is never treated as expired.
     */
    fun isVipExpired(): Boolean {
        if (isVip()) {
            return false
        }

        val endTime = getVipEndTime()

        return endTime > 0 && TimeUtil.currentTime() > endTime
    }

    fun isVipEndUnset(): Boolean {
        return getRpAccount()?.vipEnd == null
    }

    fun isPaymentUser(): Boolean {
        return getRpAccount()?.isPaymentUser ?: false
    }

    /**
     * Only the saved temporary expiry is checked here, and the account's vipEnd is ignored.
     */
    fun isVipActive(): Boolean {
        if (isVip()) {
            return true
        }

        return TimeUtil.currentTime() < preferenceManager.tempVipExpiredTime
    }

    /** Ads stay hidden for a VIP and during the ad-free time a rewarded video grants. */
    fun isAdFree(): Boolean = isVipActive()

    val gender: Int @JvmName("genderValue") get() = genderCode

    fun getGender(): Int = genderCode

    /** The book mall opens on the tab of the user's gender (tid 1 male, 2 female). */
    fun getDefaultTalveTixTid(): Int = genderCode

    /** The book channel (1 male, 2 female) follows the gender. */
    fun channelType(): Int = genderCode

    // 1 for male ('M'), 2 for female; a confirmed preference takes priority
    val genderCode: Int
        get() {
            val userGender: Int = preferenceManager.genderConfirm
            if (userGender > 0) {
                return userGender
            }

            if (isLoggedIn() && null != getUser()) {
                val gender = getUser()!!.gender
                // && binds tighter than ||, so 'M' gives 1 and 'F' gives 2. Null or any other
                // letter gives 1 unless the m_2.m check on pref_gender returns true.
                if (gender != null && gender == 'M' || (gender == null || gender != 'F') && !m_2.m(
                        preferenceManager.context, "pref_gender", false
                    )
                ) {
                    return 1
                }
            } else if (!m_2.m(preferenceManager.context, "pref_gender", false)) {
                return 1
            }

            return 2
        }


    /** The user's ad state, kept in the preferences. */
    val adInfo: UserPreferences get() = preferenceManager

    /** The saved temporary expiry: getVipEndTime never gives less, so any expiry it gives counts. */
    fun getMinExpireTime(): Long = preferenceManager.tempVipExpiredTime

    /** Reads the user and accounts that the store keeps saved again. */
    fun refreshUser() = userManager.store.restore()

    fun isWeixinBound(): Boolean = getUser()?.isWeixinBound == true
}
