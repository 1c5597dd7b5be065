/*
 * Callbacks for the paged loading on the similar-books screen. A `which` of 0 takes the loaded
 * list: it clears the loading flag, makes its refresh-layout calls, creates and attaches the
 * adapter on first use, and then fills the list on page 0 or appends on later pages. Any other
 * value takes a BlErrorResult and, by its Boolean payload, either sets loading again or shows the
 * error state with the list hidden. Neither path changes pageIndex.
 */
package app.book;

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
                blSimilarityBookActivity.loading = false;
                ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.r();
                ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.p(true);
                ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.A(false);
                // The adapter is created once and bound to similarityBooks at that point; later
                // results reuse it.
                if (blSimilarityBookActivity.adapter == null) {
                    blSimilarityBookActivity.adapter = new BookFriendsAdapter(1);
                    ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).similarityBooks.setAdapter(blSimilarityBookActivity.adapter);
                }
                // Later pages append; an empty or null list there calls q() on the refresh layout
                // and leaves the existing items in place.
                if (blSimilarityBookActivity.pageIndex != 0) {
                    if (list == null || list.isEmpty()) {
                        ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.q();
                    } else {
                        BookFriendsAdapter bookFriendsAdapter = blSimilarityBookActivity.adapter;
                        if (bookFriendsAdapter != null) {
                            bookFriendsAdapter.appendData(list);
                        }
                    }
                } else if (list == null || list.isEmpty()) {
                    ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).similarityBooks.setVisibility(8);
                    // An empty first page hides the list, disables scrolling and shows the empty
                    // tip in loadedTip.
                    blSimilarityBookActivity.setScrollEnabled(false);
                    blSimilarityBookActivity.setLoadingTipEmpty("", ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).loadedTip);
                } else {
                    // A non-empty first page calls updateData(null) and then updateData(list), in
                    // that order, before the list is made visible (0 is View.VISIBLE).
                    blSimilarityBookActivity.setLoadingTipFinish(((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).loadedTip);
                    blSimilarityBookActivity.setScrollEnabled(true);
                    BookFriendsAdapter clearingAdapter = blSimilarityBookActivity.adapter;
                    if (clearingAdapter != null) {
                        clearingAdapter.updateData(null);
                    }
                    BookFriendsAdapter fillingAdapter = blSimilarityBookActivity.adapter;
                    if (fillingAdapter != null) {
                        fillingAdapter.updateData(list);
                    }
                    ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).similarityBooks.setVisibility(0);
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
                        blSimilarityBookActivity.loading = true;
                        ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.p(false);
                    } else if (!errorFlag) {
                        ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).refreshLayout.s(0, false, null);
                        ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).similarityBooks.setVisibility(8);
                        // After a false payload hides the list (8 is View.GONE), scrolling is
                        // disabled and the error result is shown in loadedTip, while the loading
                        // flag keeps its current value.
                        blSimilarityBookActivity.setScrollEnabled(false);
                        blSimilarityBookActivity.setLoadingTipError(blErrorResult, ((BlActivitySimilarityBookNewBinding) blSimilarityBookActivity.getMViewBinding()).loadedTip);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
