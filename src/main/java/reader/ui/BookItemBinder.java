/*
 * Binds a book item's data into a rank label using a style.
 */
package reader.ui;

import android.widget.TextView;

import com.teltavik.reader.libraries.model.data.TYBookItem;

public interface BookItemBinder {
    void bind(TYBookItem item, TextView rankTv, BookItemStyle style);
}
