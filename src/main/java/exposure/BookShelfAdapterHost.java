/*
 * An adapter whose items report exposure: ExposureTracker calls it for each item shown on screen.
 */
package exposure;

import androidx.recyclerview.widget.RecyclerView;

public interface BookShelfAdapterHost {
    void onItemViewVisible(int position, RecyclerView recyclerView);
}
