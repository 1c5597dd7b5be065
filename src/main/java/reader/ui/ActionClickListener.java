/*
 * Opens the detail for a friends-recommendation holder's item; both kind values call
 * openItemDetail, so kind has no effect.
 */
package reader.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final BookFriendsRecommendHolder view;

    public ActionClickListener(BookFriendsRecommendHolder bookFriendsRecommendHolder, int i) {
        this.kind = i;
        this.view = bookFriendsRecommendHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.view.openItemDetail();
                return;
            default:
                this.view.openItemDetail();
                return;
        }
    }
}
