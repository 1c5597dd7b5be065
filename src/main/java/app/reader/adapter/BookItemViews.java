/*
 * Plain holder for one book row's cover, title and summary views.
 */
package app.reader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class BookItemViews {
    public ImageView cover;
    public TextView title;
    public TextView summary;
}
