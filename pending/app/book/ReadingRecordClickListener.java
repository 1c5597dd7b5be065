/*
 * Click handler for the reading-record screen. A `which` of 0 closes the activity with finish, and
 * any other value switches the activity's reading-record fragment into batch mode.
 */
package app.book;

import android.view.View;

import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment;
import com.teltavik.reader.main.mvvm.yuewen.activity.BlReadingRecordActivity;

public final class ReadingRecordClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs
    public final int which;
    public final BlReadingRecordActivity activity;

    public ReadingRecordClickListener(BlReadingRecordActivity blReadingRecordActivity, int i) {
        this.which = i;
        this.activity = blReadingRecordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        BlReadingRecordActivity blReadingRecordActivity = this.activity;
        switch (i) {
            case 0:
                blReadingRecordActivity.finish();
                break;
            default:
                // The fragment field is read at click time; when it is null, the click is silently
                // ignored rather than throwing.
                BlReadingRecordFragment blReadingRecordFragment = blReadingRecordActivity.readingRecordFragment;
                if (blReadingRecordFragment != null) {
                    blReadingRecordFragment.setBatchMode(true);
                    break;
                }
                break;
        }
    }
}
