/*
 * Handles clicks in the mission center. Type 0 closes the host activity. Any other type tries to
 * claim the interval bonus, but only after three checks pass in order: the user is logged in, a
 * user object exists, and the mission countdown has ended. The first check that fails stops the
 * claim.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.support.v4.media.session.b_2
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.application.AccountManager
import com.teltavik.reader.main.di.AppProvider
import time.TimeUtil
import toast.ToastUtils

/**
 * 任务中心点击处理器
 */
class MissionCenterClickListener(
    private val fragment: BlMissionCenterFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.activity?.finish()
            }

            else -> {
                AppProvider.getAccountManager()
                // When the login check fails, the click does nothing more here.
                if (!AppProvider.getAccountManager().checkLogin(fragment.activity, 1018)) return
                if (AppProvider.getUserManager().getUser() == null) {
                    ToastUtils.systemToast(fragment.context, fragment.getString(R.string.account_not_generated_retry))
                    return
                }
                // If endTime is still later than now, for example 10 minutes ahead, a dialog is
                // shown and acquireIntervalBonus() is not called.
                if (AppProvider.getMiMissionManager().endTime > TimeUtil.currentTime()) {
                    b_2.D(
                        fragment.activity, fragment.getString(R.string.tips),
                        fragment.getString(R.string.countdown_ends_to_claim_rewards),
                        fragment.getString(R.string.i_know), null, null, 120
                    )
                    return
                }
                fragment.appViewModel?.acquireIntervalBonus()
            }
        }
    }

}
