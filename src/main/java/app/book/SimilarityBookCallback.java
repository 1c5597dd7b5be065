/*
 * Callbacks for the paged loading on the similar-books screen. A `which` of 0 takes the loaded
 * list: it clears the loading flag, makes its refresh-layout calls, creates and attaches the
 * adapter on first use, and then fills the list on page 0 or appends on later pages. Any other
 * value takes a BlErrorResult and, by its Boolean payload, either sets loading again or shows the
 * error state with the list hidden. Neither path changes pageIndex.
 */
package app.book;

import android.view.View;

import com.teltavik.reader.databinding.BlActivitySimilarityBookNewBinding;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.main.mvvm.yuewen.activity.BlSimilarityBookActivity;

import bookfriends.BookFriendsAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SimilarityBookCallback implements Function1 {
    // Selects which of the merged lambda bodies runs
    public final int which;
    public final BlSimilarityBookActivity activity;

    public SimilarityBookCallback(BlSimilarityBookActivity blSimilarityBookActivity, int i) {
        this.which = i;
        this.activity = blSimilarityBookActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.which;
        BlSimilarityBookActivity blSimilarityBookActivity = this.activity;
        switch (i) {
            case 0:
                List list = (List) obj;
                // The flag is cleared on every list result, empty ones included.
                blSimilarityBookActivity.setLoading(false);
                ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.finishRefresh();
                ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.finishLoadMore(true);
                ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.setNoMoreData(false);
                // The adapter is created once and bound to similarityBooks at that point; later
                // results reuse it.
                if (blSimilarityBookActivity.getAdapter() == null) {
                    blSimilarityBookActivity.setAdapter(new BookFriendsAdapter(1));
                    ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).rvSimilarityBook.setAdapter(blSimilarityBookActivity.getAdapter());
                }
                // Later pages append; an empty or null list there calls q() on the refresh layout
                // and leaves the existing items in place.
                if (blSimilarityBookActivity.getPageIndex() != 0) {
                    if (list == null || list.isEmpty()) {
                        ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        BookFriendsAdapter bookFriendsAdapter = blSimilarityBookActivity.getAdapter();
                        if (bookFriendsAdapter != null) {
                            bookFriendsAdapter.appendData(list);
                        }
                    }
                } else if (list == null || list.isEmpty()) {
                    ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).rvSimilarityBook.setVisibility(View.GONE);
                    // An empty first page hides the list, disables scrolling and shows the empty
                    // tip in loadedTip.
                    blSimilarityBookActivity.setScrollEnabled(false);
                    blSimilarityBookActivity.setLoadingTipEmpty("", ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).rvLoadedTip);
                } else {
                    // A non-empty first page calls updateData(null) and then updateData(list), in
                    // that order, before the list is made visible.
                    blSimilarityBookActivity.setLoadingTipFinish(((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).rvLoadedTip);
                    blSimilarityBookActivity.setScrollEnabled(true);
                    BookFriendsAdapter clearingAdapter = blSimilarityBookActivity.getAdapter();
                    if (clearingAdapter != null) {
                        clearingAdapter.updateData(null);
                    }
                    BookFriendsAdapter fillingAdapter = blSimilarityBookActivity.getAdapter();
                    if (fillingAdapter != null) {
                        fillingAdapter.updateData(list);
                    }
                    ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).rvSimilarityBook.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            default:
                BlErrorResult blErrorResult = (BlErrorResult) obj;
                Object payload = blErrorResult.getObj();
                // Only a Boolean payload triggers a reaction; a null or non-Boolean payload leaves
                // the screen unchanged.
                Boolean bool = payload instanceof Boolean ? (Boolean) payload : null;
                if (bool != null) {
                    boolean errorFlag = bool.booleanValue();
                    if (errorFlag) {
                        // A true payload sets loading again and calls p(false) on the refresh
                        // layout without touching the list.
                        blSimilarityBookActivity.setLoading(true);
                        ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.finishLoadMore(false);
                    } else if (!errorFlag) {
                        ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.finishRefresh(0, false, null);
                        ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).rvSimilarityBook.setVisibility(View.GONE);
                        // After a false payload hides the list, scrolling is
                        // disabled and the error result is shown in loadedTip, while the loading
                        // flag keeps its current value.
                        blSimilarityBookActivity.setScrollEnabled(false);
                        blSimilarityBookActivity.setLoadingTipError(blErrorResult, ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).rvLoadedTip);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
