/*
 * Shows or hides a search box's clear button as the text field gains or loses focus. Kind 0 reads
 * the button from a BlNewSearchBookActivity and any other kind from a BlSearchBookActivity, so the
 * activity passed in must match the kind or the cast throws. The text checked comes from the
 * binding given to the constructor, while the button comes from the activity's customViewBinding.
 */
package app.search2;

import android.text.TextUtils;
import android.view.View;

import com.teltavik.reader.databinding.BlLayoutSearchCustomViewBinding;
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity;
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity;
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final BlBaseMVVMActivity activity;
    public final BlLayoutSearchCustomViewBinding binding;

    public SearchFocusListener(int i, BlLayoutSearchCustomViewBinding blLayoutSearchCustomViewBinding, BlBaseMVVMActivity blBaseMVVMActivity) {
        this.kind = i;
        this.activity = blBaseMVVMActivity;
        this.binding = blLayoutSearchCustomViewBinding;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        View view2;
        View view3;
        switch (this.kind) {
            case 0:
                BlLayoutSearchCustomViewBinding customViewBinding = ((BlNewSearchBookActivity) this.activity).getSearchCustomBinding();
                if (customViewBinding != null) {
                    view3 = customViewBinding.btnClearSearchText;
                    if (view3 != null) {
                        // Visible (0) only when the field has focus and its text is non-empty;
                        // losing focus or an empty field gives GONE (8). For example, gaining
                        // focus with empty text keeps the button hidden.
                        view3.setVisibility(z && !TextUtils.isEmpty(this.binding.scEditText.getText()) ? 0 : 8);
                        return;
                    }
                    return;
                }
                return;
            default:
                // This applies the same rule for the other search screen; a null customViewBinding
                // or a null button makes the call a no-op.
                BlLayoutSearchCustomViewBinding customViewBinding2 = ((BlSearchBookActivity) this.activity).getCustomViewBinding();
                if (customViewBinding2 != null) {
                    view2 = customViewBinding2.btnClearSearchText;
                    if (view2 != null) {
                        view2.setVisibility(z && !TextUtils.isEmpty(this.binding.scEditText.getText()) ? 0 : 8);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
