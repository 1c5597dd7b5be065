/*
 * Lazy initializers over a held BlGooglePayViewModel. A `which` of 0 delegates to the static
 * lazyBenefitItems and any other value to lazyProductItems, each receiving that view model, so the
 * result depends on the instance passed to the constructor.
 */
package app.payment2;

import com.teltavik.reader.main.mvvm.payment.viewmodel.BlGooglePayViewModel;

import kotlin.jvm.functions.Function0;

public final class GooglePayCallback implements Function0 {
    // Selects which of the merged lazy initializers runs
    public final int which;
    public final BlGooglePayViewModel viewModel;

    public GooglePayCallback(BlGooglePayViewModel blGooglePayViewModel, int i) {
        this.which = i;
        this.viewModel = blGooglePayViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return BlGooglePayViewModel.lazyBenefitItems(this.viewModel);
            default:
                return BlGooglePayViewModel.lazyProductItems(this.viewModel);
        }
    }
}
