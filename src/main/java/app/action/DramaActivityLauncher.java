/*
 * Defers opening the drama player from an Activity. The constructor captures every navigation
 * argument. invoke() first marks in the shared app view model that watching without Wi-Fi is
 * allowed, then opens the drama screen with the captured values and returns Unit.
 */
package app.action;

import android.app.Activity;

import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.drama.data.DramaPlayMode;
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.zenvitra.NavHelper;

public final class DramaActivityLauncher implements Function0 {
    public final Activity activity;
    public final long dramaId;
    /**
     * May be null. It is passed through to NavHelper unchanged, with no default applied here.
     */
    public final Integer episodeIndex;
    public final String fromPage;
    public final DramaPlayMode playMode;
    public final String scene;
    public final String source;
    public final String title;

    public DramaActivityLauncher(Activity activity, String title, String source, String scene, String fromPage, Integer episodeIndex, long dramaId, DramaPlayMode playMode) {
        this.activity = activity;
        this.title = title;
        this.source = source;
        this.scene = scene;
        this.fromPage = fromPage;
        this.episodeIndex = episodeIndex;
        this.dramaId = dramaId;
        this.playMode = playMode;
    }

    @Override
    public final Object invoke() {
        BlAppViewModel appViewModel = AppProvider.getAppViewModel();
        // When no app view model is available, the Wi-Fi flag is skipped but navigation still
        // happens.
        if (appViewModel != null) {
            appViewModel.setWatchDramaWithoutWifi(true);
        }
        NavHelper.openDramaActivity(this.activity, this.title, this.source, this.scene, this.fromPage, this.episodeIndex, this.dramaId, this.playMode);
        return Unit.INSTANCE;
    }
}
