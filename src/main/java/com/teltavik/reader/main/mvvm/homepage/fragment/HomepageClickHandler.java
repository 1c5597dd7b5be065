/*
 * Turns a click into one navigation or media playback call, chosen by the fixed action code given
 * at construction. onClick switches on that code and makes a single call to NavHelper, the
 * route-path router or MediaControllerManager, then returns. The code is the only state, so a
 * handler built with a given code always runs the same action.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

import android.view.View;

import androidx.compose.runtime.q1_2;

import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity;
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity;
import com.teltavik.reader.main.mvvm.setting.activity.BlAccountSecurityActivity;
import com.teltavik.reader.main.mvvm.setting.activity.BlPrivacySettingActivity;
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity;
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity;

import app.login.AuthType;
import app.media.MediaControllerManager;
import app.zenvitra.NavHelper;

import java.util.LinkedList;


public final class HomepageClickHandler implements View.OnClickListener {
    // Selects which click action runs.
    public final int action;

    public HomepageClickHandler(int action) {
        this.action = action;
    }

    public HomepageClickHandler(BlBaseMVVMActivity blBaseMVVMActivity, int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Each case makes exactly one call and returns, so no case falls through into the next
        // one.
        switch (this.action) {
            case 0:
                // The three integers are handed to openHomeActivity unchanged.
                NavHelper.openHomeActivity(7, 0, 67108864);
                return;
            case 1:
                NavHelper.openReadingRecordActivity();
                return;
            case 2:
                NavHelper.openSearchBookActivity(null);
                return;
            case 3:
                // Cases 3, 5 and 7 open their screen by a route path string through the router
                // instead of through a NavHelper method.
                LinkedList linkedList = com.therouter.c_2.a_4;
                com.therouter.router.b_2.g(new com.therouter.router.b_2("/mibook/TtsIFlySettingActivity"), null, 3);
                return;
            case 4:
                int accountSecurityFlags = BlAccountSecurityActivity.stableFlags;
                // Case 4 opens the login screen in a bind mode of AuthType instead of plain login,
                // and the last two arguments are passed unchanged.
                NavHelper.openLoginActivity(AuthType.WECHAT_BIND, true, 1029);
                return;
            case 5:
                int privacySettingFlags = BlPrivacySettingActivity.stableFlags;
                LinkedList linkedList2 = com.therouter.c_2.a_4;
                com.therouter.router.b_2.g(new com.therouter.router.b_2("/mibook/PrivacyPermissionSettingActivity"), null, 3);
                return;
            case 6:
                int settingMode = BlSettingActivity.INITIAL_MODE;
                AuthType authType = AuthType.LOGIN;
                // Case 6 uses the default login entry with argument 6.
                NavHelper.openLoginActivityDefault(6);
                return;
            case 7:
                int settingMode2 = BlSettingActivity.INITIAL_MODE;
                LinkedList linkedList3 = com.therouter.c_2.a_4;
                com.therouter.router.b_2.g(new com.therouter.router.b_2("/mibook/ScheduledDayNightActivity"), null, 3);
                return;
            case 8:
                Object controller = MediaControllerManager.INSTANCE.getMediaController();
                // Case 8 stops playback outright, whatever state the controller is in.
                MediaControllerManager.INSTANCE.resetCacheAndSendCommand();
                return;
            case 9:
                Object controller2 = MediaControllerManager.INSTANCE.getMediaController();
                // Case 9 depends on the controller's current state: if isControllerPlaying is true
                // it calls resumePlayback, and otherwise it sends command 17.
                if (MediaControllerManager.INSTANCE.isControllerPlaying()) {
                    MediaControllerManager.INSTANCE.sendControlCommand();
                    return;
                } else {
                    MediaControllerManager.INSTANCE.sendCommand(new q1_2(17));
                    return;
                }
            case 10:
                int audiobookFlags = BlAudiobookActivity.stableFlags;
                Object controller3 = MediaControllerManager.INSTANCE.getMediaController();
                // Cases 10 and 11 differ only in the command number they send, 16 here and 18
                // below.
                MediaControllerManager.INSTANCE.sendCommand(new q1_2(16));
                return;
            case 11:
                int audiobookFlags2 = BlAudiobookActivity.stableFlags;
                Object controller4 = MediaControllerManager.INSTANCE.getMediaController();
                MediaControllerManager.INSTANCE.sendCommand(new q1_2(18));
                return;
            case 12:
                int searchOffset = BlSearchBookActivity.initialOffset;
                // The rank screen gets the current user from the user manager, so that lookup runs
                // on every click rather than once.
                NavHelper.openBookRankActivity(AppProvider.getUserManager().channelType(), "", 80, "搜索-");
                return;
            default:
                // Runs for every action code outside 0 to 12.
                NavHelper.openAudiobookActivity(null, 0, 0, 31);
                return;
        }
    }
}
