/*
 * Holds the cover image and name text views of one list item.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ArchiveItemViewHolder {
    public ImageView cover;
    public TextView name;
}
