/*
 * Inflates bl_fragment_reading_book_chapter_list and binds eight of its views, covering the
 * category header, count text, floating button, list container, loading tip and fast-scroll list.
 * The convenience inflate passes a null parent and false to the full one. The full one adds the
 * root to parent on request, then tests each id in declaration order. Construction happens only
 * after all eight are non-null. The first null stops the tests and raises a NullPointerException
 * with that id's resource name.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.scroller.BlFastScrollRecyclerView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderLoadingTip;

public final class BlFragmentReadingBookChapterListBinding implements ViewBinding {
    /**
     * Root of the inflated chapter-list layout and the value of getRoot. inflate assigns it by
     * casting, which throws ClassCastException if the layout root is not a RelativeLayout.
     */
    public final RelativeLayout rootView;

    public final BlThemeTextView dirCategory;

    public final BlThemeImageView dirCategoryIconLeft;

    public final BlThemeLinearLayout dirCategoryView;

    public final BlThemeTextView dirNumbers;

    public final FloatingActionButton floatingAction;

    public final LinearLayout llChapterList;

    public final BlReaderLoadingTip loadedTip;

    public final BlFastScrollRecyclerView rvChapterList;

    public BlFragmentReadingBookChapterListBinding(RelativeLayout rootView,
            BlThemeTextView dirCategory, BlThemeImageView dirCategoryIconLeft,
            BlThemeLinearLayout dirCategoryView, BlThemeTextView dirNumbers,
            FloatingActionButton floatingAction, LinearLayout llChapterList,
            BlReaderLoadingTip loadedTip, BlFastScrollRecyclerView rvChapterList) {
        this.rootView = rootView;
        this.dirCategory = dirCategory;
        this.dirCategoryIconLeft = dirCategoryIconLeft;
        this.dirCategoryView = dirCategoryView;
        this.dirNumbers = dirNumbers;
        this.floatingAction = floatingAction;
        this.llChapterList = llChapterList;
        this.loadedTip = loadedTip;
        this.rvChapterList = rvChapterList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static BlFragmentReadingBookChapterListBinding inflate(LayoutInflater inflater) {
        // No parent is given, so no layout params come from a parent. false keeps the null parent
        // away from addView.
        return inflate(inflater, null, false);
    }

    public static BlFragmentReadingBookChapterListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so the root is added to parent at most once,
        // through the explicit addView. A true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.bl_fragment_reading_book_chapter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Ids are tested in the same order as the constructor parameters. Reordering these
            // blocks changes which missing id gets reported first.
            id = R.id.dir_category;
            BlThemeTextView dirCategory = (BlThemeTextView) c_2.q(id, root);
            if (dirCategory == null) {
                break missingId;
            }

            id = R.id.dir_category_icon_left;
            BlThemeImageView dirCategoryIconLeft = (BlThemeImageView) c_2.q(id, root);
            if (dirCategoryIconLeft == null) {
                break missingId;
            }

            id = R.id.dir_category_view;
            BlThemeLinearLayout dirCategoryView = (BlThemeLinearLayout) c_2.q(id, root);
            if (dirCategoryView == null) {
                break missingId;
            }

            id = R.id.dir_numbers;
            BlThemeTextView dirNumbers = (BlThemeTextView) c_2.q(id, root);
            if (dirNumbers == null) {
                break missingId;
            }

            id = R.id.floating_action;
            FloatingActionButton floatingAction = (FloatingActionButton) c_2.q(id, root);
            if (floatingAction == null) {
                break missingId;
            }

            id = R.id.ll_chapter_list;
            LinearLayout llChapterList = (LinearLayout) c_2.q(id, root);
            if (llChapterList == null) {
                break missingId;
            }

            // This id entry is camelCase (loadedTip), unlike the other ids here, and the layout
            // must match it exactly.
            id = R.id.loadedTip;
            BlReaderLoadingTip loadedTip = (BlReaderLoadingTip) c_2.q(id, root);
            if (loadedTip == null) {
                break missingId;
            }

            // The view must be a BlFastScrollRecyclerView, not merely a RecyclerView, or the cast
            // throws ClassCastException instead of the missing-view error.
            id = R.id.rv_chapter_list;
            BlFastScrollRecyclerView rvChapterList = (BlFastScrollRecyclerView) c_2.q(id, root);
            if (rvChapterList == null) {
                break missingId;
            }

            // Runs only when all eight tests passed. The root cast here is the one remaining point
            // where inflate can still fail.
            return new BlFragmentReadingBookChapterListBinding((RelativeLayout) root,
                    dirCategory, dirCategoryIconLeft, dirCategoryView, dirNumbers, floatingAction,
                    llChapterList, loadedTip, rvChapterList);
        }
        // Example: if dir_category through floating_action pass and ll_chapter_list is null, id
        // holds R.id.ll_chapter_list. The message therefore names that entry, and loadedTip and
        // rv_chapter_list are never tested.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
