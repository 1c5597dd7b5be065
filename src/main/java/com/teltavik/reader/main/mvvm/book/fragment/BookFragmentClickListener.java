/*
 * Dispatches clicks for several tab strips and list rows by a kind value, keeping its inputs in
 * untyped Object fields that each branch casts to the types it expects. Kinds 0, 1, 3 and 4 select
 * a page on an ArcProgressView and post a y0_2 task carrying the page index, a branch-specific
 * code and the target. Kind 2 turns a rank tab index into a sort mode for RankListFragment. Any
 * other kind puts a reading record's book on the shelf and refreshes its row. A kind paired with
 * objects of the wrong types fails with ClassCastException at click time, not at construction.
 */
package com.teltavik.reader.main.mvvm.book.fragment;

import android.view.View;

import androidx.media3.session.y0_2;

import com.google.android.gms.internal.ads.gv;
import com.teltavik.reader.main.mvvm.read.fragment.BlReaderCommentFragment;

import app.util2.DispatchAdapter;
import drama.ui.DramaCommentHelper;
import drama.ui.DramaCommentPanel;
import record.Counter2;
import app.reader.adapter.ReadingRecordState;
import app.reader.adapter.ShelfAction;
import ui.navigator.ArcProgressView;
import ui.navigator.SimplePagerTitleView2;
import app.popup2.BookRankAdapter;
import app.popup2.BookRankTitleHolder;
import ranklist.RankListFragment;

public final class BookFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int index;
    /**
     * Despite its name, this field does not always hold a View: in kind 2 it is a BookRankAdapter,
     * and in the default branch it is a ReadingRecordState.
     */
    public final Object view;
    public final Object target;

    /**
     * The kind comes last in this constructor's arguments, after the index, owner, view and
     * target.
     */
    public BookFragmentClickListener(Object obj, int i, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.index = i;
        this.view = obj2;
        this.target = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ArcProgressView progressView = (ArcProgressView) this.owner;
                int i = this.index;
                progressView.selectPage(i, true);
                ((SimplePagerTitleView2) this.view).postDelayed(new y0_2(i, 5, (BookCommentFragment) this.target), 300L);
                return;
            case 1:
                progressView = (ArcProgressView) this.owner;
                i = this.index;
                progressView.selectPage(i, true);
                ((SimplePagerTitleView2) this.view).postDelayed(new y0_2(i, 6, (BlReaderCommentFragment) this.target), 300L);
                return;
            case 2:
                int sortMode;
                BookRankTitleHolder titleHolder = (BookRankTitleHolder) this.owner;
                BookRankAdapter bookRankAdapter = (BookRankAdapter) this.view;
                Integer num2 = (Integer) this.target;
                // A missing pagerHelper skips the page highlight, but the sort still changes.
                ArcProgressView arcProgressView = titleHolder.getPagerHelper();
                if (arcProgressView != null) {
                    arcProgressView.selectPage(this.index, true);
                }
                DispatchAdapter dispatchAdapter = (DispatchAdapter) bookRankAdapter.host;
                if (dispatchAdapter != null) {
                    // When the target is not 110, including null, index 1 gives 50, index 2 gives
                    // 10 and anything else gives 0. When it is 110, index 1 gives 10 and anything
                    // else gives 0. Example: index 2 with target 110 falls through to 0.
                    if (num2 == null || num2.intValue() != 110) {
                        i = this.index;
                        if (i != 1) {
                            if (i != 2) {
                                sortMode = 0;
                            } else {
                                sortMode = 10;
                            }
                        } else {
                            sortMode = 50;
                        }
                    } else {
                        i = this.index;
                        if (i != 1) {
                            sortMode = 0;
                        } else {
                            sortMode = 10;
                        }
                    }
                    // sortMode is written before applySort is called; a null host leaves the sort
                    // unchanged.
                    RankListFragment rankListFragment = (RankListFragment) dispatchAdapter.target;
                    rankListFragment.setSortMode(sortMode);
                    rankListFragment.applySort();
                    return;
                }
                return;
            case 3:
                progressView = (ArcProgressView) this.owner;
                i = this.index;
                progressView.selectPage(i, true);
                ((SimplePagerTitleView2) this.view).postDelayed(new y0_2(i, 17, (DramaCommentPanel) this.target), 300L);
                return;
            case 4:
                progressView = (ArcProgressView) this.owner;
                i = this.index;
                progressView.selectPage(i, true);
                ((SimplePagerTitleView2) this.view).postDelayed(new y0_2(i, 18, (DramaCommentHelper) this.target), 300L);
                return;
            default:
                BookRankAdapter rankAdapter = (BookRankAdapter) this.owner;
                ReadingRecordState readingRecordState = (ReadingRecordState) this.view;
                Counter2 readingRecordItem = (Counter2) this.target;
                // Rows that BookRankAdapter.isSelectable rejects ignore the click entirely.
                if (BookRankAdapter.isSelectable(readingRecordState)) {
                    BookRankAdapter.openBook(readingRecordItem.itemView.getContext(), readingRecordState);
                    // Only the clicked row is redrawn, and then the host, when set, receives
                    // SINGLE_ADD_BOOK_SHELF.
                    rankAdapter.notifyItemChanged(this.index);
                    gv gvVar = (gv) rankAdapter.host;
                    if (gvVar != null) {
                        gvVar.c(ShelfAction.SINGLE_ADD_BOOK_SHELF);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Fixes kind at 5, which lands in the default branch; index is the adapter position later
     * given to notifyItemChanged.
     */
    public BookFragmentClickListener(BookRankAdapter bookRankAdapter, ReadingRecordState readingRecordState, Counter2 readingRecordItem, int i) {
        this.kind = 5;
        this.owner = bookRankAdapter;
        this.view = readingRecordState;
        this.target = readingRecordItem;
        this.index = i;
    }
}
