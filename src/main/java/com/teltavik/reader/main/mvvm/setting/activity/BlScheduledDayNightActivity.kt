/*
 * Scheduled day/night switch (route /mibook/ScheduledDayNightActivity): the switch turns the
 * schedule on or off (DayNightClickListener kind 0), and the day and night rows pick their times
 * (kinds 1 and 2); the rows are dimmed while the schedule is off.
 */
package com.teltavik.reader.main.mvvm.setting.activity

import android.os.Bundle
import app.listener.DayNightClickListener
import com.teltavik.reader.databinding.BlActivityScheduledDayNightBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import java.util.Locale

class BlScheduledDayNightActivity :
    BlBaseMVVMActivity<BlActivityScheduledDayNightBinding, BlDefaultViewModel>() {

    override fun initialize(savedInstanceState: Bundle?) {
        val themeManager = AppProvider.getThemeManager()
        val scheduled = themeManager.isScheduled()
        mViewBinding.switchTimingSwitch.isChecked = scheduled
        mViewBinding.dayTimeText.text = format(themeManager.dayTime)
        mViewBinding.nightTimeText.text = format(themeManager.nightTime)
        updateTimeViews(scheduled)
        mViewBinding.switchTimingSwitch.setOnClickListener(DayNightClickListener(this, 0))
        mViewBinding.dayModeLayout.setOnClickListener(DayNightClickListener(this, 1))
        mViewBinding.nightModeLayout.setOnClickListener(DayNightClickListener(this, 2))
    }

    /** Full opacity while the schedule is on; dimmed rows refuse a time change. */
    fun updateTimeViews(scheduled: Boolean) {
        val alpha = if (scheduled) 1.0f else 0.4f
        mViewBinding.dayModeLayout.alpha = alpha
        mViewBinding.nightModeLayout.alpha = alpha
    }

    private fun format(time: Pair<Int, Int>) =
        String.format(Locale.getDefault(), "%02d:%02d", time.first, time.second)
}
