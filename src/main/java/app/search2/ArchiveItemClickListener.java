/*
 * Handles a tap on a row of the archive's tag popup. It records the tapped row's key as the
 * activity's selected tag, reloads the book list, moves the adapter's highlight to that row,
 * refreshes the header and then closes the popup.
 */
package app.search2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import app.adapter.FileSelectAdapter;
import com.teltavik.reader.main.mvvm.book.activity.BlArchiveListActivity;
import database.KeyValueRow;

public final class ArchiveItemClickListener implements AdapterView.OnItemClickListener {
    public final BlArchiveListActivity activity;
    public final PopupWindow popup;

    public ArchiveItemClickListener(BlArchiveListActivity blArchiveListActivity, PopupWindow popupWindow) {
        this.activity = blArchiveListActivity;
        this.popup = popupWindow;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long j) {
        FileSelectAdapter fileSelectAdapter;
        BlArchiveListActivity this_ = this.activity;
        // If tagAdapter is null, or the row at index is null, the selected tag becomes null; an
        // index outside items makes get throw.
        KeyValueRow it = (fileSelectAdapter = this_.getTagAdapter()) != null ? (KeyValueRow) (Object) fileSelectAdapter.items.get(index) : null;
        this_.setSelectedTag(it != null ? it.key : null);
        // selectedTag is assigned before loadBooks is called, and the highlight moves only after
        // the load is started.
        this_.loadBooks();
        FileSelectAdapter fileSelectAdapter3 = this_.getTagAdapter();
        if (fileSelectAdapter3 != null) {
            fileSelectAdapter3.selectedIndex = index;
            fileSelectAdapter3.notifyDataSetChanged();
        }
        this_.updateHeader(index);
        // The popup is dismissed last, after every activity update has run.
        this.popup.dismiss();
    }
}
