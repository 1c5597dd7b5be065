/*
 * Handles taps on a book in a friend's shelf list. Kind 0 opens the tapped book's detail screen.
 * Any other kind adds that book to the user's shelf, marks the item as shelved, shows a toast and
 * changes the button label. Both branches read the holder's adapter position at click time and
 * look the item up in the adapter's items list, ignoring taps with no valid position.
 */
package reader.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import app.audiobook.ui.BookShelfAdapter;

import androidx.fragment.app.FragmentActivity;

import app.ui.common.TipDialog;
import com.teltavik.reader.databinding.BlItemBookFirendShelfBookBinding;
import com.teltavik.reader.libraries.model.data.TYBookItem;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.di.AppProvider;
import id.StringUtils;
import up.BookNavigator;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FriendShelfClickListener implements View.OnClickListener {
    public final int kind;
    public final FriendShelfBookViewHolder holder;
    public final BookShelfAdapter adapter;

    public FriendShelfClickListener(FriendShelfBookViewHolder friendShelfBookViewHolder, BookShelfAdapter bookShelfAdapter, int i) {
        this.kind = i;
        this.holder = friendShelfBookViewHolder;
        this.adapter = bookShelfAdapter;
    }

    @Override
    public final void onClick(View view) {
        TYBookItem tYBookItem;
        Activity activity;
        switch (this.kind) {
            case 0:
                FriendShelfBookViewHolder friendShelfBookViewHolder = this.holder;
                int bindingAdapterPosition = friendShelfBookViewHolder.getBindingAdapterPosition();
                BookShelfAdapter bookShelfAdapter = this.adapter;
                // Accepts only 0 up to getItemCount minus 1; NO_POSITION (-1) from an unbound
                // holder is dropped.
                if (bindingAdapterPosition < bookShelfAdapter.getItemCount() && bindingAdapterPosition >= 0) {
                    Context context3 = friendShelfBookViewHolder.getContext();
                    if (context3 instanceof Activity) {
                        activity = (Activity) context3;
                    } else {
                        activity = null;
                    }
                    // Unlike the add branch, the item is looked up only after an Activity is
                    // confirmed.
                    if (activity != null) {
                        List list = (List) bookShelfAdapter.getItems();
                        if (list != null) {
                            tYBookItem = (TYBookItem) CollectionsKt.getOrNull(list, bindingAdapterPosition);
                        } else {
                            tYBookItem = null;
                        }
                        BookNavigator.openBookDetail(activity, tYBookItem);
                        return;
                    }
                    return;
                }
                return;
            default:
                FriendShelfBookViewHolder friendShelfBookViewHolder2 = this.holder;
                int bindingAdapterPosition2 = friendShelfBookViewHolder2.getBindingAdapterPosition();
                Context context4 = friendShelfBookViewHolder2.getContext();
                BookShelfAdapter bookShelfAdapter2 = this.adapter;
                BlItemBookFirendShelfBookBinding blItemBookFirendShelfBookBinding = friendShelfBookViewHolder2.getBinding();
                if (bindingAdapterPosition2 < bookShelfAdapter2.getItemCount() && bindingAdapterPosition2 >= 0) {
                    List list2 = (List) bookShelfAdapter2.getItems();
                    if (list2 != null) {
                        // getOrNull gives null when the index is past the end of items, and a null
                        // item here, like a null items list, still reaches addToShelf.
                        tYBookItem = (TYBookItem) CollectionsKt.getOrNull(list2, bindingAdapterPosition2);
                    } else {
                        tYBookItem = null;
                    }
                    BlThemeTextView blThemeTextView = blItemBookFirendShelfBookBinding.addShelfText;
                    // The add text is disabled and dimmed to half opacity before the Activity
                    // check, so it ends up in this state even when nothing is added.
                    blThemeTextView.setEnabled(false);
                    blThemeTextView.setAlpha(0.5f);
                    if (context4 instanceof Activity) {
                        activity = (Activity) context4;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        // The item is flagged as in the store after addToShelf is called, and only
                        // if it is non-null.
                        AppProvider.getMiBookManager().addToShelf(activity, tYBookItem);
                        if (tYBookItem != null) {
                            tYBookItem.setInBookStore(true);
                        }
                        WeakReference toastRef = TipDialog.dialogRef;
                        // The toast receives null when the context is an Activity that is not a
                        // FragmentActivity.
                        TipDialog.showSystemToast(context4 instanceof FragmentActivity ? (FragmentActivity) context4 : null, "已加入书架");
                    }
                    // The label is replaced on every tap with a valid position, whether or not an
                    // Activity was found.
                    blThemeTextView.setText(StringUtils.localize("已在书架"));
                    return;
                }
                return;
        }
    }
}
