/*
 * Exposes a reading activity as an ActivityAware, holding it in a final field set once at
 * construction.
 */
package app.reader.ui;

import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity;

import app.reader.anim.ActivityAware;

public final class ReadingActivityHolder implements ActivityAware {
    public final BlReadingNewActivity activity;

    public ReadingActivityHolder(BlReadingNewActivity activity) {
        this.activity = activity;
    }
}
