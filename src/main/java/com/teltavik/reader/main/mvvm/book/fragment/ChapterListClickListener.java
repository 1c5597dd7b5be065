/*
 * Routes clicks from the chapter-list sheet to one of three actions chosen by the kind passed at
 * construction. Kind 0 closes the sheet, kind 1 flips the chapter order, and any other kind posts
 * an aa_2 task onto the chapter recycler. The order toggle reads and writes the fragment's binding
 * and chapterAdapter directly, and either may be null once the view is gone, so every access is
 * guarded. The adapter's selectMode flag decides the current order, and the label, icon and layout
 * direction are set from it on each click.
 */
package com.teltavik.reader.main.mvvm.book.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.aa_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.databinding.BlDialogBookChapterListBinding;

import app.audiobook.ui.BookShelfAdapter;

public final class ChapterListClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 and 1 are handled specially, and every other value,
     * including negatives, goes to the default branch.
     */
    public final int kind;
    public final BlBookChapterListFragment fragment;

    public ChapterListClickListener(BlBookChapterListFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.dismissSheet();
                return;
            case 1:
                BlBookChapterListFragment fragment = this.fragment;
                BlDialogBookChapterListBinding blDialogBookChapterListBinding = fragment.getBinding();
                LinearLayoutManager layoutManager = null;
                // Only a LinearLayoutManager is used for the direction change. Any other manager,
                // or a missing binding, leaves layoutManager null, so the direction calls below
                // are skipped while the label, icon and flag still change.
                RecyclerView.LayoutManager layoutManager2 = blDialogBookChapterListBinding != null ? blDialogBookChapterListBinding.rvChapterList.getLayoutManager() : null;
                if (layoutManager2 instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) layoutManager2;
                }
                BookShelfAdapter bookShelfAdapter = fragment.getChapterAdapter();
                // A null adapter counts as not reversed, so the first click always switches to the
                // reversed state. Example: with selectMode false the label becomes
                // sequence_positive, the icon turns up, selectMode becomes true and both layout
                // flags become true; the next click restores all four.
                if (bookShelfAdapter == null || !bookShelfAdapter.getSelectMode()) {
                    blDialogBookChapterListBinding = fragment.getBinding();
                    if (blDialogBookChapterListBinding != null) {
                        blDialogBookChapterListBinding.tvOrder.setText(fragment.getString(R.string.sequence_positive));
                    }
                    blDialogBookChapterListBinding = fragment.getBinding();
                    if (blDialogBookChapterListBinding != null) {
                        blDialogBookChapterListBinding.ivOrderIcon.setImageResource(R.drawable.bl_reader_icon_order_up);
                    }
                    bookShelfAdapter = fragment.getChapterAdapter();
                    if (bookShelfAdapter != null) {
                        bookShelfAdapter.setSelectMode(true);
                    }
                    // reverseLayout and stackFromEnd are set together here and cleared together in
                    // the other branch, so the two always match.
                    if (layoutManager != null) {
                        layoutManager.setReverseLayout(true);
                    }
                    if (layoutManager != null) {
                        layoutManager.setStackFromEnd(true);
                    }
                } else {
                    blDialogBookChapterListBinding = fragment.getBinding();
                    if (blDialogBookChapterListBinding != null) {
                        blDialogBookChapterListBinding.tvOrder.setText(fragment.getString(R.string.sequence_negative));
                    }
                    blDialogBookChapterListBinding = fragment.getBinding();
                    if (blDialogBookChapterListBinding != null) {
                        blDialogBookChapterListBinding.ivOrderIcon.setImageResource(R.drawable.bl_reader_icon_order_down);
                    }
                    bookShelfAdapter = fragment.getChapterAdapter();
                    if (bookShelfAdapter != null) {
                        bookShelfAdapter.setSelectMode(false);
                    }
                    if (layoutManager != null) {
                        layoutManager.setReverseLayout(false);
                    }
                    if (layoutManager != null) {
                        layoutManager.setStackFromEnd(false);
                    }
                }
                // Asks the recycler to lay out again after the direction change; this is skipped
                // when the binding has been cleared.
                blDialogBookChapterListBinding = fragment.getBinding();
                if (blDialogBookChapterListBinding != null) {
                    blDialogBookChapterListBinding.rvChapterList.requestLayout();
                    return;
                }
                return;
            default:
                BlBookChapterListFragment listFragment = this.fragment;
                // The post happens only when both the adapter and the binding exist, and it defers
                // the aa_2 task to a later turn of the UI thread's queue.
                if (listFragment.getChapterAdapter() != null) {
                    BlDialogBookChapterListBinding listBinding = listFragment.getBinding();
                    if (listBinding != null) {
                        listBinding.rvChapterList.post(new aa_2(listFragment, true, 3));
                    }
                }
                return;
        }
    }
}
