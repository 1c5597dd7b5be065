/*
 * Binds a layout whose root is a BlThemeLinearLayout to a BlThemeTextView and a ListView held in
 * final fields. inflate checks both ids in order and throws a NullPointerException naming the
 * first whose value is null; getRoot returns the root for display.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * A view binding for the {@code R.layout.bl_activity_archive_list} layout XML file.
 *
 */
@SuppressWarnings("all")
public final class BlActivityArchiveListBinding implements ViewBinding {
    @NonNull
    public final BlThemeLinearLayout rootView;

    @NonNull
    public final BlThemeTextView emptyText;

    @NonNull
    public final ListView listArchiveBooks;

    public BlActivityArchiveListBinding(@NonNull BlThemeLinearLayout rootView,
            @NonNull BlThemeTextView emptyText, @NonNull ListView listArchiveBooks) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.listArchiveBooks = listArchiveBooks;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlActivityArchiveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlActivityArchiveListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bl_activity_archive_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both views must be present, and id is set before each check so the break leaves it
        // naming the view that failed. For example, a layout lacking list_archive_books passes the
        // empty_text check, then fails, and the message ends with list_archive_books.
        int id;
        missingId: {
            id = R.id.empty_text;
            BlThemeTextView emptyText = c_2.q(R.id.empty_text, root);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.list_archive_books;
            ListView listArchiveBooks = c_2.q(R.id.list_archive_books, root);
            if (listArchiveBooks == null) {
                break missingId;
            }

            // The cast requires a BlThemeLinearLayout root; emptyText and listArchiveBooks are
            // passed in the constructor's parameter order.
            return new BlActivityArchiveListBinding((BlThemeLinearLayout) root, emptyText,
                    listArchiveBooks);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
