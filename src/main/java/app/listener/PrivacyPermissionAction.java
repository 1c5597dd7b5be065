/*
 * Carries out one privacy-setting action on the given activity, chosen by the type passed in. Type
 * 0 clears the cached privacy flag, passes the PRIVACY_ENABLE key with false to m_2.x, then posts
 * an n_2 runnable half a second later. Type 3 does the same for the ad-info preference and shows a
 * toast. Type 2 turns the toggle switch back on. Type 1, and every other value, opens the system
 * app-details screen for this app.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.common.CommonProvider;
import com.teltavik.reader.databinding.BlActivityPrivacySettingBinding;
import com.teltavik.reader.main.mvvm.setting.activity.BlPrivacyPermissionSettingActivity;

import app.ui.common.TipDialog;
import app.core.AppStateManager;
import app.core.UserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivacyPermissionAction implements Function0 {
    public final int type;
    public final BlPrivacyPermissionSettingActivity activity;

    public PrivacyPermissionAction(BlPrivacyPermissionSettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        BlPrivacyPermissionSettingActivity activity = this.activity;
        switch (type) {
            case 0:
                // The provider result is cast to AppStateManager, so the provider must hold that
                // concrete type or a ClassCastException follows.
                AppStateManager appStateManager = (AppStateManager) CommonProvider.getAppStateManager();
                // Both the cached field and the value passed to m_2.x are set to false, so the two
                // agree.
                appStateManager.setPrivacyEnabledCache(Boolean.FALSE);
                com.facebook.appevents.m_2.x(appStateManager.getContext(), "PRIVACY_ENABLE", false);
                // new Handler() binds to the calling thread's Looper, so invoke must run on a
                // looper thread such as the main thread; the runnable fires 500 ms later.
                new Handler().postDelayed(new androidx.appcompat.app.n_2(activity, 1), 500L);
                return Unit.INSTANCE;
            case 1:
                Intent intent = new Intent();
                String packageName = activity.getApplicationContext().getPackageName();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                // A package: URI points the details screen at this one app instead of showing a
                // list.
                intent.setData(Uri.parse("package:" + packageName));
                // Request code 1001 lets the activity tell this result apart in onActivityResult.
                activity.startActivityForResult(intent, 1001);
                return Unit.INSTANCE;
            case 2:
                ((BlActivityPrivacySettingBinding) activity.getMViewBinding()).sendAdInfoSwitch.setChecked(true);
                return Unit.INSTANCE;
            case 3:
                UserPreferences preferenceManager = (UserPreferences) CommonProvider.getPreferenceManager();
                preferenceManager.setSendAdInfoCache(Boolean.FALSE);
                Context context = preferenceManager.getContext();
                // Here the preference key comes from a string resource, not a literal as in type
                // 0, so the key changes only by editing that resource.
                com.facebook.appevents.m_2.x(context, context.getString(R.string.send_ad_info_pref_key), false);
                TipDialog.showSystemToast(activity, "操作成功，下次启动时生效");
                return Unit.INSTANCE;
            default:
                Intent intent2 = new Intent();
                String packageName2 = activity.getApplicationContext().getPackageName();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.addCategory("android.intent.category.DEFAULT");
                intent2.setData(Uri.parse("package:" + packageName2));
                activity.startActivityForResult(intent2, 1001);
                return Unit.INSTANCE;
        }
    }
}
