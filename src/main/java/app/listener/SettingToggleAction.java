/*
 * Runs one of two follow-ups for a settings toggle, chosen by the constructor. Type 0 sets
 * activity.unusedFlag and sets the switch to the opposite of checked. Type 1 passes checked to
 * CompatUtils.applySetting and posts an n_2 runnable 500 ms later.
 */
package app.listener;

import android.os.Handler;

import com.teltavik.reader.databinding.BlActivitySettingBinding;
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util3.CompatUtils;

public final class SettingToggleAction implements Function0<Unit> {
    // 0 reverts the switch, 1 applies the setting and restarts
    public final int type;
    public final BlSettingActivity activity;
    public final boolean checked;

    /**
     * The three-argument form selects type 1; its text argument is not stored.
     */
    public SettingToggleAction(BlSettingActivity activity, String text, boolean checked) {
        this.type = 1;
        this.activity = activity;
        this.checked = checked;
    }

    public SettingToggleAction(BlSettingActivity activity, boolean checked) {
        this.type = 0;
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final Unit invoke() {
        int type = this.type;
        boolean checked = this.checked;
        BlSettingActivity activity = this.activity;
        switch (type) {
            case 0:
                // The flag is set before setChecked, so it is already true when any listener the
                // switch change triggers runs.
                activity.unusedFlag = true;
                ((BlActivitySettingBinding) activity.getMViewBinding()).traditionalChinese.setChecked(!checked);
                return Unit.INSTANCE;
            default:
                CompatUtils.applySetting(activity, checked);
                // new Handler() uses the calling thread's Looper, so invoke must run on a looper
                // thread such as the main thread.
                new Handler().postDelayed(new androidx.appcompat.app.n_2(activity, 1), 500L);
                return Unit.INSTANCE;
        }
    }
}
