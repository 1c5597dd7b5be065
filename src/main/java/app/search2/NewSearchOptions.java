/*
 * Supplies option lists and actions for the new search screen through one Function0 whose kind
 * picks the branch. Kinds 0 to 2 build fresh lists of labels from string resources on every call,
 * and each list starts with the unlimited label so index 0 is always that entry. Kind 3 clears
 * saved search history and hides its section, and any other kind starts a search through doSearch.
 */
package app.search2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tag.TagAdapter;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.databinding.BlActivityNewSearchBookBinding;
import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class NewSearchOptions implements Function0 {
    /**
     * Selects the branch in invoke; it is set once in the constructor and never changed.
     */
    public final int kind;
    public final BlNewSearchBookActivity activity;

    public NewSearchOptions(BlNewSearchBookActivity blNewSearchBookActivity, int i) {
        this.kind = i;
        this.activity = blNewSearchBookActivity;
    }

    @Override
    public final Object invoke() {
        List listOf;
        BlNewSearchBookActivity blNewSearchBookActivity;
        Unit unit;
        RecyclerView.Adapter adapter;
        int i = this.kind;
        BlNewSearchBookActivity blNewSearchBookActivity2 = this.activity;
        switch (i) {
            case 0:
                BlNewSearchBookActivity blNewSearchBookActivity3 = blNewSearchBookActivity2;
                int i2 = BlNewSearchBookActivity.defaultValue;
                // Four labels: unlimited followed by the three number_word entries, in that order,
                // so valid picks are indices 0 to 3.
                return CollectionsKt.listOf((Object[]) new String[]{blNewSearchBookActivity3.getString(R.string.unlimited), blNewSearchBookActivity3.getString(R.string.number_word1), blNewSearchBookActivity3.getString(R.string.number_word2), blNewSearchBookActivity3.getString(R.string.number_word3)});
            case 1:
                BlNewSearchBookActivity blNewSearchBookActivity4 = blNewSearchBookActivity2;
                int i3 = BlNewSearchBookActivity.defaultValue;
                // Three labels: unlimited, then the finished and serialising labels.
                return CollectionsKt.listOf((Object[]) new String[]{blNewSearchBookActivity4.getString(R.string.unlimited), blNewSearchBookActivity4.getString(R.string.bookstores_finish), blNewSearchBookActivity4.getString(R.string.serialise)});
            case 2:
                BlNewSearchBookActivity blNewSearchBookActivity5 = blNewSearchBookActivity2;
                int i4 = BlNewSearchBookActivity.defaultValue;
                // A gender of 2 puts the female label before male; every other value puts male
                // first. The labels at indices 1 and 2 therefore depend on the current user.
                if (AppProvider.getUserManager().getGender() == 2) {
                    listOf = CollectionsKt.listOf((Object[]) new String[]{blNewSearchBookActivity5.getString(R.string.unlimited), blNewSearchBookActivity5.getString(R.string.female), blNewSearchBookActivity5.getString(R.string.male)});
                    return listOf;
                }
                listOf = CollectionsKt.listOf((Object[]) new String[]{blNewSearchBookActivity5.getString(R.string.unlimited), blNewSearchBookActivity5.getString(R.string.male), blNewSearchBookActivity5.getString(R.string.female)});
                return listOf;
            case 3:
                blNewSearchBookActivity = blNewSearchBookActivity2;
                int i5 = BlNewSearchBookActivity.defaultValue;
                // The order is store first, then the visible tag list, then the section is hidden.
                AppProvider.getMiSearchManager().getHistoryStore().clearHistory();
                adapter = ((BlActivityNewSearchBookBinding) blNewSearchBookActivity.getMViewBinding()).rvSearchHistory.getAdapter();
                // The instanceof check also covers a null adapter, in which case only the store is
                // cleared and the section hidden.
                TagAdapter tagAdapter = adapter instanceof TagAdapter ? (TagAdapter) adapter : null;
                if (tagAdapter != null) {
                    tagAdapter.setTags(-1, null);
                }
                ((BlActivityNewSearchBookBinding) blNewSearchBookActivity.getMViewBinding()).searchHistoryView.setVisibility(View.GONE);
                unit = Unit.INSTANCE;
                return unit;
            default:
                // Any kind above 3, or a negative kind, ends up here and passes the fixed value 3
                // to doSearch.
                BlNewSearchBookActivity.doSearch(blNewSearchBookActivity2, 3);
                return Unit.INSTANCE;
        }
    }
}
