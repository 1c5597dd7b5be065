/*
 * Supplies recommended books to a list or grid AdapterView. The first time getView builds a row,
 * it inflates a layout chosen by listMode and caches the child views in a ViewHolder stored as the
 * view's tag. On every call it attaches click listeners and fills the cover, name and info from
 * the TYBookItem at that position. Each book's source id is logged through AppChapterLog the first
 * time its row is bound, and reportedSourceIds remembers it for the adapter's lifetime.
 */
package app.shelf.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.common.CommonProvider;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.model.data.TYBookItem;
import com.teltavik.reader.main.application.AppChapterLog;

import java.util.ArrayList;
import java.util.HashSet;

import app.ui.common.ImageLoader;
import app.core.ThemeManager;
import app.theme2.ThemeRegistry;

public final class RecommendBookAdapter extends BaseAdapter {
    public final FragmentActivity activity;
    public ArrayList<TYBookItem> items;
    /**
     * Holds the source ids already logged; nothing in this class removes entries, so rebinding a
     * row never logs the same book twice.
     */
    public final HashSet<String> reportedSourceIds = new HashSet<>();

    public RecommendBookAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        // A null list counts as empty, so no rows are requested before items is assigned.
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        Object obj = this.items.get(i);
        if (obj == null) {
            return 0L;
        }
        // Null entries get id 0; any other entry's int hashCode is widened to long.
        return obj.hashCode();
    }

    public final View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // listMode is read only here, on inflation, so a later change affects only rows
            // inflated afterwards and recycled rows keep their layout.
            convertView = LayoutInflater.from(activity).inflate(listMode ? R.layout.bl_item_reading_add_shelf_recommend_book_list :
                    R.layout.bl_item_reading_add_shelf_recommend_book_grid, null);
            holder = new ViewHolder();
            holder.cover = (BlBookCoverImageView) convertView.findViewById(R.id.iv_book_cover);
            holder.name = (TextView) convertView.findViewById(R.id.tv_book_name);
            holder.tag = (TextView) convertView.findViewById(R.id.tv_book_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set on every call, so a recycled row carries its new position i.
        convertView.setOnClickListener(new RecommendClickListener(this, i, 0));
        holder.cover.setOnClickListener(new RecommendClickListener(this, i, 1));
        TYBookItem tyBookItem = (TYBookItem) items.get(i);
        if (tyBookItem != null) {
            BlBookCoverImageView cover = holder.cover;
            String coverUrl = tyBookItem.getCoverUrl();
            ThemeManager themeManager = (ThemeManager) CommonProvider.getThemeManager();
            Integer placeholderColor = ThemeRegistry.INSTANCE.resolveColor(themeManager.isDayNightMode(), null, R.color.theme_color_placeholder_background);
            // The cover records its URL and is marked non-cacheable before ImageLoader starts the
            // load with the theme's placeholder colour.
            cover.setCoverUrl(coverUrl);
            cover.setCacheable(false);
            ImageLoader.INSTANCE.loadCover(cover, coverUrl, false, placeholderColor);
            // The name text is left as it was whenever this check on getBookName() returns true.
            if (!com.facebook.appevents.internal.d_2.D(tyBookItem.getBookName())) {
                holder.name.setText(tyBookItem.getBookName());
            }
            holder.tag.setText(tyBookItem.getBookInfo());
            // Report each recommended book only once
            if (!this.reportedSourceIds.contains(tyBookItem.getSourceId())) {
                // HashSet accepts null, so all books without a source id share one slot and only
                // the first of them is logged.
                this.reportedSourceIds.add(tyBookItem.getSourceId());
                AppChapterLog.logExposure(tyBookItem);
            }
        }
        return convertView;
    }

    /**
     * Must be chosen before rows are inflated: true selects the list layout and false the grid
     * layout.
     */
    public boolean listMode = true;
}
