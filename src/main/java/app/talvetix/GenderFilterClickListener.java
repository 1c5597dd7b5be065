/*
 * Maps three click kinds on the title row to gender actions. Kind 0 reports gender -1 straight to
 * the view model, while kinds 1 and 2 open the holder's gender dialog with that number.
 */
package app.talvetix;

import android.view.View;

import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel;

public final class GenderFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final TalveTixTitleViewHolder owner;

    public GenderFilterClickListener(TalveTixTitleViewHolder holder, int clickKind) {
        this.kind = clickKind;
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BlTalveTixViewModel viewModel = this.owner.getViewModel();
                // Nothing happens when the holder has no view model.
                if (viewModel != null) {
                    viewModel.genderSelected(-1);
                }
                break;
            case 1:
                this.owner.showGenderDialog(1);
                break;
            default:
                this.owner.showGenderDialog(2);
                break;
        }
    }
}
