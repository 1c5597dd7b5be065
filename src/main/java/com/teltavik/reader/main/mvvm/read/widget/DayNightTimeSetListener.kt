/*
 * Handles a time chosen in a TimePickerDialog. It either delegates to the reading-layout handler
 * or, for the scheduled day/night screen, validates, displays, stores and persists the new switch
 * time, then reschedules the switch alarms when timing is enabled.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.app.TimePickerDialog
import android.view.KeyEvent
import android.widget.TimePicker

import com.teltavik.reader.databinding.BlActivityScheduledDayNightBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.setting.activity.BlScheduledDayNightActivity

import java.util.Locale

import app.ui.common.TipDialog
import id.StringUtils

/**
 * target is cast per case, and isNightMode says which of the two switch times the picker is
 * editing.
 */
class DayNightTimeSetListener(
    val target: KeyEvent.Callback,
    val isNightMode: Boolean,
    val caseIndex: Int
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker, hour: Int, minute: Int) {
        when (caseIndex) {
            0 -> BlReadingDayNightSettingLayout.onTimeSet(target as BlReadingDayNightSettingLayout, isNightMode, picker, hour, minute)
            else -> {
                val activity = target as BlScheduledDayNightActivity
                val isNight = isNightMode
                // The time is zero-padded; for example, hour 7 and minute 5 give 07:05.
                val selectedTime = String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
                // Rejects a night time equal to the current day time, and the reverse; for
                // example, day 07:00 with night 07:00 shows a tip and returns before anything is
                // displayed or stored.
                if (isNight) {
                    val nTime = AppProvider.getThemeManager().getDaySwitchTime()
                    if (hour == nTime.first && minute == nTime.second) {
                        TipDialog.showSuccessTip(
                            activity,
                            StringUtils.localize("日间和夜间模式不能设置为同个时间")
                        )
                        return
                    }
                } else {
                    val dTime = AppProvider.getThemeManager().getNightSwitchTime()
                    if (hour == dTime.first && minute == dTime.second) {
                        TipDialog.showSuccessTip(
                            activity,
                            StringUtils.localize("日间和夜间模式不能设置为同个时间")
                        )
                        return
                    }
                }
                if (isNight) {
                    (activity.getMViewBinding() as BlActivityScheduledDayNightBinding).nightTimeText.text = selectedTime
                    val themeManager = AppProvider.getThemeManager()
                    themeManager.nightTime = Pair(hour, minute)
                    // The time is persisted packed as hour * 100 + minute, so 21:30 becomes 2130,
                    // next to the in-memory Pair.
                    com.facebook.appevents.m_2.u(themeManager.context, hour * 100 + minute, "pref_switch_night_time")
                } else {
                    (activity.getMViewBinding() as BlActivityScheduledDayNightBinding).dayTimeText.text = selectedTime
                    val themeManager = AppProvider.getThemeManager()
                    themeManager.dayTime = Pair(hour, minute)
                    com.facebook.appevents.m_2.u(themeManager.context, hour * 100 + minute, "pref_switch_day_time")
                }
                // Alarms are rescheduled only while the timing switch is checked; otherwise the
                // new time is just saved.
                if ((activity.getMViewBinding() as BlActivityScheduledDayNightBinding).switchTimingSwitch.isChecked) {
                    AppProvider.getThemeManager().scheduleSwitchAlarms()
                }
            }
        }
    }
}
