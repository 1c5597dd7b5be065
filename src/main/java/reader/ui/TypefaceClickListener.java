/*
 * Receives taps and long taps on a typeface list row, with the item, its position and, for taps,
 * the row binding.
 */
package reader.ui;

import android.view.View;

import com.teltavik.reader.databinding.BlItemReadingTypeFaceBinding;
import com.teltavik.reader.main.data.BlTypefaceItem;

public interface TypefaceClickListener {
    void onItemClick(View view, BlTypefaceItem item, int pos, BlItemReadingTypeFaceBinding binding);

    boolean onItemLongClick(View view, BlTypefaceItem item, int pos);
}
