/*
 * Lazily supplies the homepage view model: each invoke builds a scoped provider from the
 * application-wide component, the activity and the owner's default view model factory, then asks
 * it for BlHomepageViewModel.
 */
package app.callbacks;

import app.dialog3.ComponentHolder;
import app.dialog3.ViewModelOwnerHolder;

import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity;
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel;

import kotlin.jvm.functions.Function0;

import lifecycle.scope.ScopedViewModelProvider;

public final class HomepageViewModelProvider implements Function0 {
    public final BlHomepageActivity activity;
    public final ViewModelOwnerHolder ownerHolder;

    public HomepageViewModelProvider(BlHomepageActivity blHomepageActivity, ViewModelOwnerHolder ownerHolder) {
        this.activity = blHomepageActivity;
        this.ownerHolder = ownerHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BlHomepageActivity blHomepageActivity = this.activity;
        // ownerHolder.owner is read here rather than in the constructor, so it must be set before
        // the first invoke; the factory comes from that owner while the scope comes from the
        // activity.
        return new ScopedViewModelProvider(ComponentHolder.get(blHomepageActivity.getApplicationContext()), blHomepageActivity, this.ownerHolder.owner.getDefaultViewModelProviderFactory()).get(BlHomepageViewModel.class);
    }
}
