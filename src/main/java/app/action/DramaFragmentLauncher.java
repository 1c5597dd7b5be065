/*
 * Defers opening the drama player from a Fragment. invoke() allows viewing without Wi-Fi on the
 * app view model when one exists, then opens the drama screen through the fragment-based NavHelper
 * entry.
 */
package app.action;

import androidx.fragment.app.Fragment;

import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.drama.data.DramaPlayMode;
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.zenvitra.NavHelper;

public final class DramaFragmentLauncher implements Function0 {
    public final boolean autoPlay;
    public final Fragment fragment;
    public final long episodeId;
    public final Integer episodeIndex;
    public final DramaPlayMode playMode;
    public final String scene;
    public final String source;
    public final String title;

    /**
     * Unlike the Activity launcher, this one takes an autoPlay flag and an episode id instead of a
     * source page.
     */
    public DramaFragmentLauncher(Fragment fragment, String title, String source, String scene, boolean autoPlay, Integer episodeIndex, long episodeId, DramaPlayMode playMode) {
        this.fragment = fragment;
        this.title = title;
        this.source = source;
        this.scene = scene;
        this.autoPlay = autoPlay;
        this.episodeIndex = episodeIndex;
        this.episodeId = episodeId;
        this.playMode = playMode;
    }

    @Override
    public final Object invoke() {
        BlAppViewModel appViewModel = AppProvider.getAppViewModel();
        // A missing view model only skips the flag. The screen is still opened.
        if (appViewModel != null) {
            appViewModel.setWatchDramaWithoutWifi(true);
        }
        NavHelper.openDramaActivityFromFragment(this.fragment, this.title, this.source, this.scene, this.autoPlay, this.episodeIndex, this.episodeId, this.playMode);
        return Unit.INSTANCE;
    }
}
