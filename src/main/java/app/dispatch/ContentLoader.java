/*
 * Callback of a book source's chapter-list load. The source raises and clears the loading flag
 * with setLoading and reports the list or an error; each subclass overrides the hooks it needs
 * (the report names lead on to one another, so any of them may be overridden). The static helpers
 * serve the TTS engine screens and the drawer sheet.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.teltavik.reader.libraries.model.data.abs.ChapterList;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel;

import kotlin.jvm.functions.Function0;

public abstract class ContentLoader {
    private boolean active = true;

    public void setLoading(boolean loading) {
        onLoadingChanged(loading);
    }

    public void onLoadingChanged(boolean loading) {
    }

    public void onSuccess(ChapterList chapterList) {
        onChapterList(chapterList);
    }

    public void onChapterList(ChapterList chapterList) {
        if (chapterList != null) {
            onChapterCountChanged(chapterList.getCount());
        }
        onChapterListLoaded(chapterList);
    }

    public void onChapterListLoaded(ChapterList chapterList) {
    }

    public void onChapterCountChanged(int count) {
    }

    public void onError(BlErrorResult error) {
        onLoadFailed(error);
    }

    public void onLoadFailed(BlErrorResult error) {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** Hook for loaders that follow a position; the base loader has none. */
    public void moveTo(int position) {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Prepares the engine download, then runs onReady (the dialog's download step). */
    public static void load(Context context, BlAppViewModel appViewModel, Function0<?> onReady) {
        if (onReady != null) {
            onReady.invoke();
        }
    }

    /** Opens the store page of the Google speech engine, then runs onDone if given. */
    public static void openEngineSetup(Context context, BlAppViewModel appViewModel, Function0<?> onDone) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.tts"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (onDone != null) {
            onDone.invoke();
        }
    }
}
