/*
 * Mission-center state of the current user: the running activities shown on the account page
 * (authopt/activities) and the interval-bonus countdown, kept as the time in milliseconds when the
 * next bonus can be collected (0 when none is counting down). A change of user clears both.
 */
package com.teltavik.reader.main.application

import android.content.Context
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
}
