/*
 * Handles taps on the scheduled day/night screen, chosen by type. Type 0 reads the schedule
 * switch, stores its state through the theme manager and updates the time views. Type 1 and any
 * other value open a 24-hour time picker for the day or night switch time. Each picker starts at
 * the time the theme manager holds and reports back through DayNightTimeSetListener, whose boolean
 * tells it which time is being set.
 */
package app.listener;

import android.app.TimePickerDialog;
import android.view.View;

import com.teltavik.reader.databinding.BlActivityScheduledDayNightBinding;
import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.base.BlBaseActivity;
import com.teltavik.reader.main.mvvm.read.widget.DayNightTimeSetListener;
import com.teltavik.reader.main.mvvm.setting.activity.BlScheduledDayNightActivity;

import app.ui.common.TipDialog;
import id.StringUtils;

import kotlin.Pair;

public final class DayNightClickListener implements View.OnClickListener {
    public final int type;
    public final BlScheduledDayNightActivity activity;

    public DayNightClickListener(BlScheduledDayNightActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BlScheduledDayNightActivity scheduledActivity = this.activity;
                // The switch is read at click time rather than cached, so the stored value matches
                // what the switch shows.
                boolean isChecked = ((BlActivityScheduledDayNightBinding) scheduledActivity.getMViewBinding()).switchTimingSwitch.isChecked();
                AppProvider.getThemeManager().setScheduledDayNight(isChecked);
                // updateTimeViews keeps the time views' look in step with the stored setting, and
                // the alpha checks in the other branches depend on that look.
                scheduledActivity.updateTimeViews(isChecked);
                return;
            case 1:
                BlBaseActivity dayActivity = this.activity;
                // A dimmed time view means the schedule is switched off
                if (((BlActivityScheduledDayNightBinding) dayActivity.getMViewBinding()).dayModeLayout.getAlpha() < 1.0f) {
                    // The tap is refused with a toast and no picker opens.
                    TipDialog.showSystemToast(view.getContext(), StringUtils.convert("请先开启定时切换日夜间模式"));
                    return;
                }
                Pair dayTime = AppProvider.getThemeManager().getDayTime();
                // The pair is used as (hour, minute), the order TimePickerDialog takes them in;
                // for example (7, 30) opens the picker at 07:30.
                int intValue = ((Number) dayTime.getFirst()).intValue();
                int intValue2 = ((Number) dayTime.getSecond()).intValue();
                // false marks the day time for the listener, while the night branch passes true;
                // the final true selects the 24-hour view.
                TimePickerDialog timePickerDialog = new TimePickerDialog(dayActivity, new DayNightTimeSetListener(dayActivity, false, 1), intValue, intValue2, true);
                // Touching outside does not close the picker, so the user must set a time or
                // cancel.
                timePickerDialog.setCanceledOnTouchOutside(false);
                timePickerDialog.show();
                return;
            default:
                BlBaseActivity nightActivity = this.activity;
                // The same dimmed-view guard as the day branch, but checking the night time view.
                if (((BlActivityScheduledDayNightBinding) nightActivity.getMViewBinding()).nightModeLayout.getAlpha() < 1.0f) {
                    TipDialog.showSystemToast(view.getContext(), StringUtils.convert("请先开启定时切换日夜间模式"));
                    return;
                }
                Pair nightTime = AppProvider.getThemeManager().getNightTime();
                int intValue3 = ((Number) nightTime.getFirst()).intValue();
                int intValue4 = ((Number) nightTime.getSecond()).intValue();
                TimePickerDialog timePickerDialog2 = new TimePickerDialog(nightActivity, new DayNightTimeSetListener(nightActivity, true, 1), intValue3, intValue4, true);
                timePickerDialog2.setCanceledOnTouchOutside(false);
                timePickerDialog2.show();
                return;
        }
    }
}
