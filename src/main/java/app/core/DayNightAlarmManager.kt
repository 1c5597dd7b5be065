/*
 * Cancels the day and night switch broadcasts by rebuilding PendingIntents that match the ones
 * used to schedule them.
 */
package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.teltavik.reader.main.di.manager.DayNightScheduleHelper.DayNightSwitchReceiver

class DayNightAlarmManager(val context: Context) {

    val alarmManager: AlarmManager? =
        context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

    fun cancelAlarms() {
        // Cancel DAY alarm
        val dayIntent = Intent(context, DayNightSwitchReceiver::class.java).apply {
            action = "SWITCH_TO_DAY"
        }
        // Android matches a PendingIntent by request code and intent, so 1001 with SWITCH_TO_DAY
        // and 1002 with SWITCH_TO_NIGHT must equal the values used when scheduling, or the cancel
        // has no effect.
        val dayPendingIntent = PendingIntent.getBroadcast(
            context, 1001, dayIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // If the ALARM_SERVICE lookup gave null, nothing is cancelled and no error is raised.
        alarmManager?.cancel(dayPendingIntent)

        // Cancel NIGHT alarm
        val nightIntent = Intent(context, DayNightSwitchReceiver::class.java).apply {
            action = "SWITCH_TO_NIGHT"
        }
        val nightPendingIntent = PendingIntent.getBroadcast(
            context, 1002, nightIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager?.cancel(nightPendingIntent)

        Log.d("DayNightScheduleHelper", "Cancelled alarms")
    }
}
