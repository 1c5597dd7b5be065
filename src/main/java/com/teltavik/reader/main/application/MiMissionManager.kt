/*
 * Mission-center state of the current user: the running activities shown on the account page
 * (authopt/activities) and the interval-bonus countdown, kept as the time in milliseconds when the
 * next bonus can be collected (0 when none is counting down). A change of user clears both.
 */
package com.teltavik.reader.main.application

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogUtils
import app.popup.ActionType
import app.popup.PopupFrequencyManager
import com.teltavik.reader.libraries.account.response.BlMissionBonusList
import com.teltavik.reader.libraries.account.response.BlTYActivity

class MiMissionManager(val context: Context) {

    var activities: MutableList<BlTYActivity> = ArrayList()

    /** The mission bonuses last synced at app open; also saved as mimission_json_file. */
    var missionBonusList: BlMissionBonusList? = null

    /** When the next interval bonus can be collected, in milliseconds; 0 when it can be now. */
    var nextAcquireTime: Long = 0L

    val endTime: Long
        get() = nextAcquireTime

    /** Starts the countdown from the backend's time left in seconds; none or negative ends it. */
    fun updateBonusLeftTime(leftTime: Number?) {
        val seconds = leftTime?.toLong() ?: -1L
        nextAcquireTime = if (seconds > 0) System.currentTimeMillis() + seconds * 1000 else 0L
    }

    fun onUserChanged(uid: Long) {
        activities = ArrayList()
        nextAcquireTime = 0L
    }

    /** The coins the synced mission of this type pays; 0 when the list has no such mission. */
    fun getMissionBonus(type: Int): Int =
        missionBonusList?.missionBonusList?.firstOrNull { it.type == type }?.coins ?: 0

    /** How many reward videos count toward the coin mission in one day. */
    fun getDailyVideoLimit(): Int = DAILY_VIDEO_LIMIT

    /** Campaigns whose popup was shown in this run; each shows once. */
    private val shownPopups = HashSet<Long?>()

    /**
     * Shows the popup of the first running campaign with a popup image that has not shown yet in
     * this run, when the popup cooldown allows it (force skips that check), and starts the
     * cooldown again. instanceId is the ad session of the screen that asks.
     */
    fun showMissionDialog(activity: FragmentActivity?, force: Boolean, instanceId: String) {
        if (activity == null || (!force && !PopupFrequencyManager.isCoolingDown())) return
        val campaign = activities.firstOrNull { !it.dialogImage.isNullOrBlank() && it.activityId !in shownPopups } ?: return
        shownPopups.add(campaign.activityId)
        PopupFrequencyManager.startCooldown(PopupFrequencyManager.getIntervalMinutes(ActionType.GLOBAL_POPUP_COOLDOWN))
        DialogUtils.showDialogImage(activity, campaign)
    }

    /** The campaigns were fetched (success) or not; after a fetch their popup may show. */
    fun onVideoRewardResult(activity: FragmentActivity, success: Boolean, instanceId: String) {
        if (success) showMissionDialog(activity, false, instanceId)
    }

    /** The book-mall or account tab was opened: a campaign popup may show there. */
    fun checkMissions(activity: FragmentActivity, accountTab: Boolean, instanceId: String) =
        showMissionDialog(activity, false, instanceId)

    companion object {
        const val DAILY_VIDEO_LIMIT = 10

        /** The homepage tab of the mission center (its place in the bottom navigation). */
        const val MISSION_CENTER_TAB = 3

        /** A campaign's mission was chosen: the homepage opens on the mission center, where missions are done. */
        @JvmStatic
        fun startMission(context: Context, missionType: Int) =
            app.zenvitra.NavHelper.openHomeActivity(null, MISSION_CENTER_TAB, android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
