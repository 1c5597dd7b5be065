/*
 * Implements many callback interfaces in one class whose untyped target is cast, per callback, to
 * the object it acts on: an activity, a comment helper, an app bar, a map, a comparator, a class,
 * a registry or a function. kind picks the variant only in the secondary constructor, apply and
 * onItemClick. The other callbacks ignore kind and assume the right target type, so a mismatched
 * target fails with ClassCastException. Each instance therefore works only through the interfaces
 * that match the target it was built with.
 */
package drama.ui

import android.util.Log
import android.view.View
import androidx.compose.foundation.lazy.layout.s0_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.coroutine.tasks.CoroutineTask
import app.functional.ObjectConsumer
import app.functional.ObjectFunction
import app.search2.FilterSelectAction
import cache.CacheEntry
import channel.ChannelListType
import checks.NullChecks
import com.google.android.gms.internal.ads.kl_2
import com.google.android.material.appbar.AppBarLayout
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.fragment.ReplyCommentCallback
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.yuewen.activity.BlSimilarityBookActivity
import commentcallbacks.CommentEditCallback
import config.ConfigHolder
import firebase.installation.ChannelRegistry
import crash.TaskUtils
import crash.UncaughtExceptionTask
import fetch.FetchCallback
import itemclicks.ItemClickCallback
import java.util.Collections
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.launch
import navigation.BookNavigator
import notifications.ValueNotification
import refresh.RefreshLayout
import refreshlisteners.RefreshLoadMoreListener
import app.zenvitra.NavHelper
import searchcallbacks.SearchResultCallback
import source.FetchSource
import statefactory.ItemStateFactory

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour
 * of [apply] and [onItemClick].
 */
class SearchListenerAdapter(
    var target: Any?,
    val kind: Int,
) : ReplyCommentCallback, RefreshLoadMoreListener, ObjectFunction, ObjectConsumer,
    SearchResultCallback, ItemClickCallback, CommentEditCallback, ItemStateFactory,
    OnApplyWindowInsetsListener
{

    // Every kind except 14 starts with an empty, insertion-ordered LinkedHashMap for putItem; kind
    // 14 leaves target null.
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            14 -> {}
            else -> target = LinkedHashMap<Long, CacheEntry>()
        }
    }

    // The value is checked with NullChecks before it is wrapped in a ValueNotification and handed
    // to the target consumer.
    override fun accept(o: Any?) {
        val consumer = target as ObjectConsumer
        NullChecks.requireNonNull(o, "value is null")
        consumer.accept(ValueNotification(o))
    }

    override fun createItemState(): Any? {
        // Builds a new FetchCallback on every call from two values stored on the target.
        val holder = target as s0_2
        return FetchCallback(holder.b as ConfigHolder, holder.c as FetchSource)
    }

    @Suppress("UNCHECKED_CAST")
    fun putItem(item: CacheEntry) {
        val itemView = target as LinkedHashMap<Long, CacheEntry>
        val ids = item.ids
        // Entries are keyed by the first id, and the first entry stored for an id wins: putting
        // ids [7, 9] and then [7] keeps the first item. Items with no ids are ignored.
        if (ids.isNotEmpty() && !itemView.containsKey(ids[0])) {
            itemView[item.ids[0]] = item
        }
    }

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

    fun onUncaughtException(settings: kl_2?, thread: Thread, ex: Throwable) {
        val helper = target as ChannelRegistry
        // Holding the registry's lock means that crashes reported from several threads are handled
        // one after another.
        synchronized(helper) {
            val message = "Handling uncaught exception \"$ex\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            com.bumptech.glide.d_2.y()
            val currentTimeMillis = System.currentTimeMillis()
            // The task is built on the registry's executor and awaited on the crashing thread,
            // which blocks until it ends. A TimeoutException or any other Exception is only
            // logged, not rethrown.
            val task = helper.workers.executor.submit(
                UncaughtExceptionTask(helper, currentTimeMillis, ex, thread, settings)
            )
            try {
                TaskUtils.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, rootWindowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout = target as AppBarLayout
        // Insets are stored only when the app bar fits system windows; otherwise null is stored.
        val view2 = if (appBarLayout.fitsSystemWindows) rootWindowInsets else null
        // Redrawing and relayout happen only when the stored insets change. Drawing stays enabled
        // only while p is non-null and the top inset is above 0.
        if (appBarLayout.g != view2) {
            appBarLayout.g = view2
            appBarLayout.setWillNotDraw(!(appBarLayout.p != null && appBarLayout.getTopInset() > 0))
            appBarLayout.requestLayout()
        }
        // The insets are returned unchanged, so views handled after this one still receive them.
        return rootWindowInsets
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val mage = target as BlSimilarityBookActivity
        // A refresh reloads from startPage, and pageIndex is not changed here.
        mage.loadPage(mage.startPage)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val mage = target as BlSimilarityBookActivity
        // pageIndex advances only while isEnd is false, and fetchBooks is called with true in
        // either case.
        if (!mage.isEnd) {
            mage.pageIndex++
        }
        BlSimilarityBookActivity.fetchBooks(mage, true)
    }

    override fun onReplyComment(reply: BlCommentReply?) {
    }

    // The edited comment's id arrives as data and is remembered; tag is not used.
    override fun onCommentEdited(tag: String, data: String?) {
        (target as ChapterCommentHelper).commentID = data
    }

    override fun onPostComment(comment: BlComment?) {
        val commentHelper = target as ChapterCommentHelper
        // Posting clears the remembered id, reports the comment to the view with the current
        // chapter id and scrolls the comment list back to position 0.
        commentHelper.commentID = null
        commentHelper.view.onChapterCommentPosted(commentHelper.chapterId, comment)
        commentHelper.tokenBinding.commentLayout.recycleView.scrollToPosition(0)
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

    override fun onSearchResult(itemInfo: TYBookItem?, keyword: String) {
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
                NavHelper.openBookListChannel(
                    "${itemInfo.author}的作品",
                    BlListChannelInfo("", 0, 0, 0, itemInfo.author, "", itemInfo.sourceName, itemInfo.sourceId, ChannelListType.AUTHOR_SEARCH)
                )
            }
        }
        // This coroutine runs for every result, including a null item, and it is cancelled with
        // the activity's lifecycle scope when the activity is destroyed.
        activity.lifecycleScope.launch(block = CoroutineTask(keyword, activity, null, 21))
    }
}
