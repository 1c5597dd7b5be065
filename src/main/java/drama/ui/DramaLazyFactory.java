/*
 * Supplies initializers for the bottom-sheet controller's lazy values. A `which` of 0 obtains
 * BlTalveTixViewModel from a ViewModelProvider over the controller's activity, so it shares that
 * activity's view-model store. Any other value returns the activity's scaled touch slop, the
 * distance a touch may move before it counts as a drag, boxed as an Integer.
 */
package drama.ui;

import android.view.ViewConfiguration;

import androidx.lifecycle.ViewModelProvider;

import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel;

import kotlin.jvm.functions.Function0;

public final class DramaLazyFactory implements Function0 {
    // Selects which of the merged lazy initializers runs
    public final int which;
    public final DramaBottomSheetController controller;

    public DramaLazyFactory(DramaBottomSheetController dramaBottomSheetController, int i) {
        this.which = i;
        this.controller = dramaBottomSheetController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return (BlTalveTixViewModel) new ViewModelProvider(this.controller.getActivity()).get(BlTalveTixViewModel.class);
            default:
                return Integer.valueOf(ViewConfiguration.get(this.controller.getActivity()).getScaledTouchSlop());
        }
    }
}
