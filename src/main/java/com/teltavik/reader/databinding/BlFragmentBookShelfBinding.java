/*
 * Wraps the bookshelf layout: a LinearLayout root with two ViewStubs, a refresh layout and the
 * shelf list. inflate builds the tree, may attach it, checks four IDs in order and stores all
 * four. A failed check throws a NullPointerException naming its ID.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlFragmentBookShelfBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Once a ViewStub is inflated it removes itself from the tree, and the new content takes its
     * place. categoriesStub and searchStub keep pointing at the spent stubs, not at that content.
     */
    @NonNull
    public final ViewStub categoriesStub;
    @NonNull
    public final ViewStub searchStub;
    @NonNull
    public final RecyclerView bookShelfList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Parameter order puts refreshLayout before bookShelfList, unlike the field order, so
     * arguments must follow the constructor.
     */
    public BlFragmentBookShelfBinding(@NonNull LinearLayout rootView, @NonNull ViewStub categoriesStub, @NonNull ViewStub searchStub, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView bookShelfList) {
        this.rootLayout = rootView;
        this.categoriesStub = categoriesStub;
        this.searchStub = searchStub;
        this.refreshLayout = refreshLayout;
        this.bookShelfList = bookShelfList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static BlFragmentBookShelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BlFragmentBookShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean buttonBar) {
        View view = inflater.inflate(R.layout.bl_fragment_book_shelf, viewGroup, false);
        // viewGroup must be non-null when buttonBar is true, because addView is called on it
        // before any check runs.
        if (buttonBar) {
            viewGroup.addView(view);
        }
        // Checked straight after inflation, so both stubs are still uninflated and present in the
        // tree.
        int id = R.id.book_shelf_categories;
        ViewStub bookShelfCategories = (ViewStub) c_2.q(R.id.book_shelf_categories, view);
        if (bookShelfCategories != null) {
            id = R.id.book_shelf_search;
            ViewStub bookShelfSearch = (ViewStub) c_2.q(R.id.book_shelf_search, view);
            if (bookShelfSearch != null) {
                id = R.id.refreshLayout;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(R.id.refreshLayout, view);
                if (refreshLayout != null) {
                    id = R.id.rv_book_shelf;
                    RecyclerView rvBookShelf = (RecyclerView) c_2.q(R.id.rv_book_shelf, view);
                    if (rvBookShelf != null) {
                        return new BlFragmentBookShelfBinding((LinearLayout) view, bookShelfCategories, bookShelfSearch, refreshLayout, rvBookShelf);
                    }
                }
            }
        }
        // id still holds the ID that failed, and getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
