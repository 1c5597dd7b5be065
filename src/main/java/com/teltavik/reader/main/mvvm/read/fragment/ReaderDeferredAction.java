/*
 * Packs several unrelated deferred callbacks into one Function0: kind chooses the body, target is
 * the object it acts on and value is the integer it uses. Each kind casts target to its own
 * expected type, so a mismatched pair fails with ClassCastException when invoke runs, not when the
 * action is built. Most kinds return Unit.INSTANCE; kinds 3 and 5 return log strings, and kind 2
 * returns null when its view model is absent.
 */
package com.teltavik.reader.main.mvvm.read.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import com.facebook.appevents.m_2;
import com.teltavik.reader.common.common.CommonProvider;
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel;
import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState;
import com.teltavik.reader.main.mvvm.mine.activity.BlGenderGuideActivity;
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback;
import com.teltavik.reader.main.mvvm.widget.BlViewPagerLoadMoreView;

import app.talvetix.TalveTixTitleViewHolder;
import app.drama.viewholder.DramaItemViewHolder;
import app.core.UserPreferences;
import app.ui.common.TipDialog;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred callback whose behaviour is selected by {@code kind}, applied to {@code target} and {@code value}.
 */
public final class ReaderDeferredAction implements Function0 {

    /**
     * 0 and 2 to 5 select dedicated branches; any other value runs the load-more reset animation.
     */
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The parameter order is value, kind, target, which differs from the field order.
     */
    public ReaderDeferredAction(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Object object = this.target;
        int n = this.value;
        switch (this.kind) {
            case 0: {
                Context context = ((BlReadingChapterListFragment)object).getContext();
                BlReadActivityCallback callback = context instanceof BlReadActivityCallback ? (BlReadActivityCallback)context : null;
                if (callback != null) {
                    // Reports n as the first position, with two zeros after it. A host that does
                    // not implement BlReadActivityCallback gets no call, yet Unit is still
                    // returned.
                    callback.onReadingPositionSelected(n, 0, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                BlTalveTixViewModel viewModel = ((TalveTixTitleViewHolder)object).getViewModel();
                if (viewModel == null) return null;
                viewModel.genderSelected(n);
                return Unit.INSTANCE;
            }
            case 3: {
                // Example: value 500 with target "timeout" gives "TikTokBusinessSdk fail code:500
                // msg:timeout"; a null target prints msg:null.
                return "TikTokBusinessSdk fail code:" + n + " msg:" + (String)object;
            }
            case 4: {
                BlGenderGuideActivity activity = (BlGenderGuideActivity)object;
                int requestCode = BlGenderGuideActivity.stability;
                // Passes n with the pref_gender_confirm key, then false with pref_gender_guide, to
                // m_2 helpers on the preference manager's context. Only then does the activity
                // report result -1, which is Activity.RESULT_OK, and finish.
                m_2.u(((UserPreferences)CommonProvider.getPreferenceManager()).getContext(), n, "pref_gender_confirm");
                m_2.x(((UserPreferences)CommonProvider.getPreferenceManager()).getContext(), "pref_gender_guide", false);
                activity.setResult(-1);
                activity.finish();
                WeakReference activityRef = TipDialog.activityRef;
                TipDialog.showSystemToast(activity, "\u6027\u522b\u8bbe\u7f6e\u6210\u529f");
                return Unit.INSTANCE;
            }
            case 5: {
                BlDramaItemUiState uiState = ((DramaItemViewHolder)object).getUiState();
                // Example: with no uiState and value 3, the result is "playItemAt: key:null
                // position:3".
                String key = uiState != null ? uiState.getKey() : null;
                return "playItemAt: key:" + key + " position:" + n;
            }
            default: {
                // Animate the load-more offset back to zero
                BlViewPagerLoadMoreView view = (BlViewPagerLoadMoreView)object;
                int offset = BlViewPagerLoadMoreView.DEFAULT_OFFSET;
                // Animates from the current offset n down to 0 over 300 ms, slowing toward the
                // end. The started animator is kept in resetAnimator, so the view still holds it
                // after this call returns.
                ValueAnimator animator = ValueAnimator.ofInt(n, 0);
                animator.setDuration(300L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new com.mbridge.msdk.config.component.animation.j_2(view, 8));
                animator.start();
                view.resetAnimator = animator;
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind to 3, the log-message branch, so target here is always the message string.
     */
    public ReaderDeferredAction(int value, String target) {
        this.kind = 3;
        this.value = value;
        this.target = target;
    }
}
