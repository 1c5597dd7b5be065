/*
 * Click handler for a popup entry that passes the popup, holder and adapter to
 * BookRankTitleHolder.onTitleSelected, with an index derived from action.
 */
package app.popup2;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupClickListener implements View.OnClickListener {

    public final PopupWindow popup;
    public final BookRankTitleHolder host;
    public final BookRankAdapter item;
    public final int action;

    public PopupClickListener(PopupWindow popup, BookRankTitleHolder host, BookRankAdapter item, int action) {
        this.action = action;
        this.popup = popup;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0 to 2 pass through unchanged; any other value, for example 7 or -1, becomes 3.
        switch (action) {
            case 0:
                BookRankTitleHolder.onTitleSelected(popup, host, item, 0);
                break;
            case 1:
                BookRankTitleHolder.onTitleSelected(popup, host, item, 1);
                break;
            case 2:
                BookRankTitleHolder.onTitleSelected(popup, host, item, 2);
                break;
            default:
                BookRankTitleHolder.onTitleSelected(popup, host, item, 3);
        }
    }
}
