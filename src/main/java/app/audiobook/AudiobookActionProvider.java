/*
 * Supplies objects and UI actions for the audiobook activity on demand, with the kind fixed at
 * construction choosing the branch. Kinds 0 to 2 create observers bound to the activity: a reward
 * prompt observer and two ActivityEventObserver variants that differ in their second argument.
 * Kinds 3 and 4 hide the TTS engine download view or dismiss the current dialog and return Unit.
 * Every other kind launches through DimenUtils and returns null.
 */
package app.audiobook;

import android.view.View;

import com.teltavik.reader.databinding.BlAudioBookDownloadGoogleTtsEngineBinding;
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity;

import dimen.DimenUtils;

import dialog.DialogHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import reward.ad.tts.RewardPromptObserver;

public final class AudiobookActionProvider implements Function0 {
    // Selects which action invoke() performs.
    public final int kind;
    public final BlAudiobookActivity activity;

    public AudiobookActionProvider(BlAudiobookActivity blAudiobookActivity, int kind) {
        this.kind = kind;
        this.activity = blAudiobookActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BlAudiobookActivity blAudiobookActivity = this.activity;
        switch (i) {
            case 0:
                // The rewarded ad instance id is read from the view model when invoke runs, not
                // when the provider is built.
                return new RewardPromptObserver(blAudiobookActivity, blAudiobookActivity.getMViewModel().getRewardedAdInstanceId());
            case 1:
                return new ActivityEventObserver(blAudiobookActivity, 0);
            case 2:
                return new ActivityEventObserver(blAudiobookActivity, 1);
            case 3:
                // ttsEngineBinding may not exist, so each step is null-checked and the call does
                // nothing when there is no binding or root.
                BlAudioBookDownloadGoogleTtsEngineBinding blAudioBookDownloadGoogleTtsEngineBinding = blAudiobookActivity.ttsEngineBinding;
                if (blAudioBookDownloadGoogleTtsEngineBinding != null) {
                    View root = blAudioBookDownloadGoogleTtsEngineBinding.rootView;
                    if (root != null) {
                        // GONE, so the hidden view also stops taking up layout space.
                        root.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                DialogHandle dialogHandle = blAudiobookActivity.dialogHandle;
                if (dialogHandle != null) {
                    dialogHandle.dismiss();
                }
                return Unit.INSTANCE;
            case 5:
                blAudiobookActivity.getApplicationContext();
                DimenUtils.launch(blAudiobookActivity);
                return null;
            default:
                blAudiobookActivity.getApplicationContext();
                DimenUtils.launch(blAudiobookActivity);
                return null;
        }
    }
}
