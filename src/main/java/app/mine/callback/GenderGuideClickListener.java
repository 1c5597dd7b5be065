/*
 * Click listener for a gender guide activity, where one class serves several buttons and the kind
 * fixed at construction decides the action. Kinds 0 and 1 call selectGender, and any kind other
 * than 0, 1 or 2 closes the activity.
 */
package app.mine.callback;

import android.view.View;

import com.teltavik.reader.main.mvvm.mine.activity.BlGenderGuideActivity;

public final class GenderGuideClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final BlGenderGuideActivity activity;

    public GenderGuideClickListener(BlGenderGuideActivity blGenderGuideActivity, int kind) {
        this.kind = kind;
        this.activity = blGenderGuideActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BlGenderGuideActivity blGenderGuideActivity = this.activity;
        switch (i) {
            case 0:
                {
                    // Kind 0 passes gender value 1 and kind 1 passes 2, so the same activity
                    // method handles both buttons.
                    blGenderGuideActivity.showGenderChangeDialog(1);
                    return;
                }
            case 1:
                {
                    blGenderGuideActivity.showGenderChangeDialog(2);
                    return;
                }
            case 2:
                {
                    return;
                }
            // Any kind other than 0, 1 or 2, including negative values, finishes the activity.
            default:
                {
                    blGenderGuideActivity.finish();
                    return;
                }
        }
    }
}
