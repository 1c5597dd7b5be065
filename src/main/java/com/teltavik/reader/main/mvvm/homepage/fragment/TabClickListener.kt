/*
 * Row clicks of the settings screen, picked by kind: 6 signs the user out and hides the sign-out
 * row, 7 opens the scheduled day/night screen (route /mibook/ScheduledDayNightActivity).
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.view.View
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity
import com.therouter.router.b_2

class TabClickListener(private val activity: BlSettingActivity?, private val kind: Int) : View.OnClickListener {

    constructor(kind: Int) : this(null, kind)

    override fun onClick(v: View?) {
        when (kind) {
            6 -> {
                AppProvider.getUserManager().logout()
                v?.visibility = View.GONE
            }
            else -> b_2.g(b_2("/mibook/ScheduledDayNightActivity"), null, 3)
        }
    }
}
