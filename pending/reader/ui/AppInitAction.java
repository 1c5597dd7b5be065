/*
 * A Function0 used as a small factory selected by kind. Kind 0 applies the current theme config
 * and returns Unit, 1 creates a new main-thread coroutine scope, and 2 to 4 create drama list,
 * episode and play state; every other kind returns a new unlock state.
 */
package reader.ui;

import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;

public final class AppInitAction implements Function0 {
    public final int kind;

    public AppInitAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppProvider.getThemeManager().getThemeConfig().apply();
                return Unit.INSTANCE;
            case 1:
                // Each call makes a separate scope, which stays active until whoever holds it
                // cancels it.
                return CoroutineScopeKt.MainScope();
            case 2:
                return BlDramaViewModel.createDramaListState();
            case 3:
                return BlDramaViewModel.createEpisodeState();
            case 4:
                return BlDramaViewModel.createPlayState();
            default:
                return BlDramaViewModel.createUnlockState();
        }
    }
}
