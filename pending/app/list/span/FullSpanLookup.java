/*
 * Gives each grid position a column span by reading that position's item from the host's child
 * adapter: spanCount for items with fullSpan set, otherwise 1.
 */
package app.list.span;

import androidx.appcompat.app.f0_2;

import listitem.ListItem;

public final class FullSpanLookup extends f0_2 {

    public final NestedListView host;
    public final int spanCount;

    public FullSpanLookup(NestedListView host, int spanCount) {
        super(2);
        this.host = host;
        this.spanCount = spanCount;
    }

    // 标记为整行的条目占满所有列，其余条目占一列
    @Override
    public final int k(int position) {
        // With no child adapter, every position falls back to one column.
        ChildListAdapter adapter = host.getChildAdapter();
        if (adapter != null) {
            ListItem item = (ListItem) adapter.items.get(position);
            if (item != null && item.fullSpan) {
                return spanCount;
            }
        }

        return 1;
    }
}
