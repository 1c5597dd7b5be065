/*
 * Handles two clicks on a channel card. Kind 0 steps to the next sub tab, shows its title and
 * loads its books, while any other kind forwards to the holder's view-all handler.
 */
package app.talvetix;

import android.view.View;

import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel;

import id.StringUtils;

public final class ChannelTabClickListener implements View.OnClickListener {
    public final int kind;
    public final BookChannelViewHolder owner;

    public ChannelTabClickListener(BookChannelViewHolder holder, int clickKind) {
        this.kind = clickKind;
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BookChannelViewHolder holder = this.owner;
                holder.setSelectedIndex(holder.getSelectedIndex() + 1);
                // The title shown and the books loaded both come from the sub tab read after the
                // increment.
                BlYWBookChannel.SubTab tab = holder.getCurrentSubTab();
                // A missing sub tab passes null to toDisplayText.
                holder.getBinding2().titleView.contentTitle.setText(StringUtils.toDisplayText(tab != null ? tab.getChannelTitle() : null));
                holder.loadBooks(tab);
                break;
            default:
                this.owner.onViewAllClick();
                break;
        }
    }
}
