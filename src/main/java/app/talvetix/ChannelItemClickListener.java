/*
 * Reacts to any item click by reloading the owner's books for its current sub tab; the clicked
 * name and index are ignored.
 */
package app.talvetix;

import app.tag.BookLoadListener;

public final class ChannelItemClickListener implements BookLoadListener {
    public final BookChannelViewHolder owner;

    public ChannelItemClickListener(BookChannelViewHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onItemClick(String name, int index) {
        BookChannelViewHolder holder = this.owner;
        holder.loadBooks(holder.getCurrentSubTab());
    }
}
