/*
 * Implements several callback interfaces in one class whose untyped target is cast, per callback,
 * to the object it acts on: an activity, a comparator, a class, a drama item or a function (the
 * members no construction reaches wait in SearchListenerAdapter.unreachable.txt). kind picks the
 * variant in apply, onItemClick and onExpandChanged. The other callbacks ignore kind and assume
 * the right target type, so a mismatched
 * target fails with ClassCastException. Each instance therefore works only through the interfaces
 * that match the target it was built with.
 */
package drama.ui

import androidx.lifecycle.lifecycleScope
import app.coroutine.tasks.CoroutineTask
import app.drama.viewholder.DramaItemViewHolder
import app.zenvitra.NavHelper
import channel.ChannelListType
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import kotlinx.coroutines.launch
import navigation.BookNavigator
import com.teltavik.reader.common.widget.BlFoldedTextView
import app.functional.ObjectFunction
import app.search2.FilterSelectAction
import com.teltavik.reader.main.mvvm.yuewen.activity.BlSimilarityBookActivity
import itemclicks.ItemClickCallback
import java.util.Collections
import refresh.RefreshLayout
import refreshlisteners.RefreshLoadMoreListener

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour
 * of [apply] and [onItemClick].
 */
class SearchListenerAdapter(
    var target: Any?,
    val kind: Int,
) : RefreshLoadMoreListener, ObjectFunction,
    ItemClickCallback,
    BlFoldedTextView.OnExpandListener,
    app.ui.holder.SearchRecommendListener
{

    @Suppress("UNCHECKED_CAST")
    override fun apply(item: Any?): Any? {
        return when (kind) {
            // Kind 5 casts through the Class target, which throws ClassCastException for a
            // non-null item of another type. Every other kind sorts the list in place with the
            // target comparator and returns that same list.
            5 -> (target as Class<*>).cast(item)
            else -> {
                val list = item as MutableList<Any?>
                Collections.sort(list, target as Comparator<Any?>)
                list
            }
        }
    }

    // Kind 13: unfolding or folding a drama episode's description counts as touching its menu,
    // which leaves immersion and restarts its timer.
    override fun onExpandChanged(foldState: Int) {
        when (kind) {
            13 -> (target as DramaItemViewHolder).viewModel.onMenuInteraction()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val mage = target as BlSimilarityBookActivity
        // A refresh reloads the current page without the loading tip; pageIndex is not changed here.
        BlSimilarityBookActivity.loadBooks(mage, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val mage = target as BlSimilarityBookActivity
        // pageIndex advances only while loading is false (a failed page sets it, so it is tried
        // again), and loadBooks is called with true in either case.
        if (!mage.loading) {
            mage.pageIndex++
        }
        BlSimilarityBookActivity.loadBooks(mage, true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(text: String?, position: Int) {
        // Kinds 10 and 8 and the fallback differ only in the target type they call. Null or empty
        // text is dropped in all three, and the fallback also skips a null target.
        when (kind) {
            10 -> {
                if (!text.isNullOrEmpty()) {
                    (target as FilterSelectAction)(text, position)
                }
            }
            8 -> {
                if (!text.isNullOrEmpty()) {
                    (target as androidx.compose.runtime.w)(text, position)
                }
            }
            else -> {
                if (!text.isNullOrEmpty()) {
                    (target as Function2<String, Int, Unit>?)?.invoke(text, position)
                }
            }
        }
    }

    override fun onBookClick(itemInfo: TYBookItem?, keyword: String) {
        val activity = target as BlNewSearchBookActivity
        val bookName = itemInfo?.bookName
        // A keyword in the title opens the book. Otherwise, a keyword in the author name opens
        // that author's AUTHOR_SEARCH channel, titled with the author followed by 的作品. With
        // neither match, nothing opens; both checks are case-sensitive.
        if (itemInfo != null && bookName != null && bookName.contains(keyword)) {
            BookNavigator.openBook(activity, itemInfo)
        } else if (itemInfo != null) {
            val author = itemInfo.author
            if (author != null && author.contains(keyword)) {
                NavHelper.openBookListChannelActivity(
                    "${itemInfo.author}的作品",
                    BlListChannelInfo("", 0, 0, 0, itemInfo.author, "", itemInfo.sourceName, itemInfo.sourceId, ChannelListType.AUTHOR_SEARCH)
                )
            }
        }
        // This coroutine runs for every result, including a null item, and it is cancelled with
        // the activity's lifecycle scope when the activity is destroyed.
        activity.lifecycleScope.launch { CoroutineTask(keyword, activity, 21)(this) }
    }

}
