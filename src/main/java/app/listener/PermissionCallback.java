/*
 * Reacts to the outcome of a permission request by asking the settings activity to refresh its
 * permission state. Grant and denial are handled the same way, and every type value takes the same
 * path, so the type field does not change behaviour here.
 */
package app.listener;

import com.teltavik.reader.main.mvvm.setting.activity.BlPrivacyPermissionSettingActivity;

import xi.PermissionResultListener;

public final class PermissionCallback implements PermissionResultListener {
    public final int type;
    public final BlPrivacyPermissionSettingActivity activity;

    public PermissionCallback(BlPrivacyPermissionSettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        int type = this.type;
        BlPrivacyPermissionSettingActivity activity = this.activity;
        switch (type) {
            case 0:
                // Refreshing after a grant lets the screen show the newly granted state.
                activity.refreshPermissions();
                return;
            default:
                activity.refreshPermissions();
                return;
        }
    }

    @Override
    public final void onDenied() {
        int type = this.type;
        BlPrivacyPermissionSettingActivity activity = this.activity;
        switch (type) {
            case 0:
                // Denial also refreshes, so the screen reflects the result whichever way the user
                // answered.
                activity.refreshPermissions();
                return;
            default:
                activity.refreshPermissions();
                return;
        }
    }
}
