/*
 * Click handler for one episode tab. When the adapter is enabled, it moves the selection to
 * position and refreshes the previously selected row and this row. It always posts a y0_2 task
 * afterwards.
 */
package app.drama;

import android.view.View;

import androidx.media3.session.y0_2;

public final class TabClickListener implements View.OnClickListener {

    public final EpisodeAdapter adapter;
    public final int position;
    public final int rowIndex;

    public TabClickListener(final EpisodeAdapter adapter, final int position, final int rowIndex) {
        this.adapter = adapter;
        this.position = position;
        this.rowIndex = rowIndex;
    }

    @Override
    public final void onClick(final View view) {
        final EpisodeAdapter adapter = this.adapter;
        if (adapter.enabled) {
            int old = adapter.selectedEpisode;
            adapter.selectedEpisode = position;
            // The old selection is looked up in episodes by value; when it is absent (-1), only
            // the clicked row is refreshed.
            int oldpos = adapter.episodes.indexOf(old);
            if (oldpos != -1) adapter.notifyItemChanged(oldpos);
            adapter.notifyItemChanged(rowIndex);
        }
        // Posted even when the adapter is disabled, so it runs after the current click on the
        // view's queue.
        view.post(new y0_2(position, 15, adapter));
    }
}
