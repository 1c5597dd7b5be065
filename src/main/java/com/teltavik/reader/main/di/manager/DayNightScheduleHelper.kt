package com.teltavik.reader.main.di.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.teltavik.reader.main.di.AppProvider

/** Holds the receiver of the scheduled day and night switch alarms that ThemeManager sets. */
object DayNightScheduleHelper {

    /** Applies the mode the alarm names: SWITCH_TO_NIGHT turns night mode on, SWITCH_TO_DAY off. */
    class DayNightSwitchReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "SWITCH_TO_DAY" -> AppProvider.getThemeManager().setNightMode(false, true)
                "SWITCH_TO_NIGHT" -> AppProvider.getThemeManager().setNightMode(true, true)
            }
        }
    }
}
