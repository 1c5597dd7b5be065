/*
 * Caches one recommendation row's cover, name and tag views, so a recycled row skips repeated
 * findViewById lookups.
 */
package app.shelf.recommend;

import android.widget.TextView;

import com.teltavik.reader.common.widget.BlBookCoverImageView;

public final class ViewHolder {
    public BlBookCoverImageView cover;
    public TextView name;
    public TextView tag;
}
