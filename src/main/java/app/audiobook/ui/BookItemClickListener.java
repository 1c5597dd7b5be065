/*
 * Click handler that opens the given book through BookNavigator, using the Activity that hosts the
 * recommend holder's root view.
 */
package app.audiobook.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.teltavik.reader.libraries.model.data.TYBookItem;

import up.BookNavigator;

public final class BookItemClickListener implements View.OnClickListener {

    public final AudioBookRecommendHolder host;
    public final TYBookItem book;
    public final int action;

    public BookItemClickListener(AudioBookRecommendHolder host, TYBookItem book, int action) {
        this.action = action;
        this.host = host;
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        Activity activity;
        // Every action value, 0 or otherwise, takes the same steps.
        switch (action) {
            case 0:
                // The view's context is used only if it is itself an Activity. A wrapping context,
                // such as a ContextWrapper around an Activity, is not unwrapped, and the click
                // then does nothing.
                Context context = host.binding.rootView.getContext();
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }

                if (activity != null) {
                    BookNavigator.openBook(activity, book);
                }
                break;
            default:
                Context context2 = host.binding.rootView.getContext();
                if (context2 instanceof Activity) {
                    activity = (Activity) context2;
                } else {
                    activity = null;
                }

                if (activity != null) {
                    BookNavigator.openBook(activity, book);
                }
        }
    }
}
