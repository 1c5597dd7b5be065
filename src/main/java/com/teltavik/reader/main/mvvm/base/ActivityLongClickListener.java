/*
 * Handles long presses for two activities that share the MVVM base class. Kind 0 passes the press
 * to the web-view activity's handler. Any other kind treats the activity as the settings screen,
 * reads the stored category password from preferences, and shows it in a system toast.
 */
package com.teltavik.reader.main.mvvm.base;

import android.view.View;

import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity;

import java.lang.ref.WeakReference;

import app.ui.common.TipDialog;

public final class ActivityLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final BlBaseMVVMActivity this$0;

    public ActivityLongClickListener(BlBaseMVVMActivity blBaseMVVMActivity, int i) {
        this.kind = i;
        this.this$0 = blBaseMVVMActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.kind;
        BlBaseMVVMActivity blBaseMVVMActivity = this.this$0;
        switch (i) {
            default:
                BlSettingActivity blSettingActivity = (BlSettingActivity) blBaseMVVMActivity;
                int i2 = BlSettingActivity.INITIAL_MODE;
                AppProvider.getMiBookManager();
                // Long press shows the stored category password to the user.
                String password = com.facebook.appevents.m_2.p(blSettingActivity, "PREF_SECRETE_CATEGORY_PWD");
                // When D accepts the stored value, an empty string is put in its place, so the
                // toast shows only the label.
                String string = com.facebook.appevents.internal.d_2.D(password) ? "" : password;
                WeakReference weakReference = TipDialog.dialogRef;
                TipDialog.showSystemToast(blSettingActivity, "您的密码为:" + string);
                // Returning false leaves the long press unconsumed, so the view's default
                // long-click behaviour can still run after the toast.
                return false;
        }
    }
}
