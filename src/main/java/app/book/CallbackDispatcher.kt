/*
 * Routes callbacks from many listener interfaces to the single object held in cast, casting it to
 * whatever type each callback expects. The constructor used decides both cast and m_flag. Only
 * refresh and load-more read m_flag, where 3 selects the bookshelf list and any other value the
 * category list. Every other callback assumes cast already has its one matching type, so one
 * instance serves one role and a mismatched call throws ClassCastException.
 */
package app.book

import android.widget.TextView


import androidx.lifecycle.lifecycleScope
import app.coroutine.tasks.CoroutineTask
import app.tag.BookLoadListener
import app.ui.holder.SearchRecommendListener
import app.zenvitra.NavHelper
import channeltype.ChannelListType
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import kotlinx.coroutines.launch
import navigation.BookNavigator
import categorybooks.CategoryBookListFragment
import refreshlayout.RefreshLayout
import com.teltavik.reader.main.mvvm.read.activity.BlBookShelfListActivity
import refreshlisteners.RefreshLoadMoreListener

import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.teltavik.reader.main.mvvm.book.fragment.CommentCallback
import com.teltavik.reader.main.mvvm.read.comment.BlComment

import app.functional.Action
import app.functional.ObjectConsumer
import app.functional.ObjectPredicate




/**
 * Forwards callbacks of several listener interfaces to [cast]; [m_flag] picks the target
 * where one interface serves more than one kind of object.
 */
class CallbackDispatcher : RefreshLoadMoreListener, ObjectConsumer, ObjectPredicate, CommentCallback, BookLoadListener, SearchRecommendListener {
    /**
     * Target object for every callback, cast to the type each method needs.
     */
    @JvmField
    var cast :Any?=null
    /**
     * Starts at 0, but every constructor path overwrites it.
     */
    @JvmField
    var m_flag=0x00
    constructor(flag:Int):super(){
        m_flag=flag
    }
    /**
     * Delegates to the flag constructor first, so m_flag is set before cast is assigned.
     */
    constructor(obj:Any?, flag:Int):this(flag){
        cast=obj
    }

    override fun onCommentEdited(tag: String, comment: String?) {
        val activity = cast as BlBookDetailActivity
        // Keeps the draft on the activity until a successful post clears it.
        activity.editedComment = comment
    }

    override fun onPostComment(comment: BlComment?) {
        val activity = cast as BlBookDetailActivity
        val adapter = activity.commentAdapter
        // With a list already shown, the new comment goes to the top. Without one, a fresh list
        // starts from it, and a null comment with no adapter shows nothing.
        if (adapter != null) {
            // 插入到列表顶部
            adapter.insertItems(0, arrayListOf(comment))
            reader.ui.ExpandableAdapter.scrollToTop(adapter)
        } else if (comment != null) {
            activity.showComments(arrayListOf(comment))
        }
        // 清空已编辑的评论内容
        activity.editedComment = null
        // 更新评论数量
        if (activity.mViewModel.bookInfo != null) {
            // The count is bumped locally only when book info is loaded, for example 4 becomes 5.
            activity.mViewModel.bookInfo!!.nComments =
                (activity.mViewModel.bookInfo?.nComments ?: 0) + 1
        }
        val tvCount: TextView = activity.mViewBinding.tvCommentNumber
        val nComments = activity.mViewModel.bookInfo?.nComments
        val text: String = activity.getString(R.string.reader_comment)
        // With 5 comments this reads "5条" followed by the reader_comment string.
        tvCount.text=nComments.toString()+"条"+text
        activity.refreshComments()
    }

    override fun test(o: Any?): Boolean {
        val ccc=cast
        // True when o is an instance of the Class held in cast; a null o gives false.
        return (ccc as Class<*>).isInstance(o)
    }

    override fun accept(value: Any?) {
        val ccc= cast as Action
        // The consumed value is ignored; only the stored Action runs.
        ccc.run()
    }

    override fun onItemClick(title: String?, type: Int) {
        // Null or empty titles are dropped, and a null cast makes the call a no-op.
        if (title.isNullOrEmpty()) return
        (cast as Function2<String, Int, Unit>?)?.invoke(title, type)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when(m_flag){
            // Flag 3 restarts the bookshelf at page 0 and loads without appending; any other flag
            // calls the category fragment's refreshData.
            3->{
                val ccc=cast as BlBookShelfListActivity
                ccc.mViewModel.pageIndex = 0
                ccc.loadTopUserBooks(false)
            }
            else->{
                val ccc=cast as CategoryBookListFragment
                ccc.refreshData()
            }

        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        when(m_flag){
            3->{
                val ccc=cast as BlBookShelfListActivity
                // The page index advances only after a successful load, so a failed page is
                // requested again. For example, if page 2 fails, the index stays 2 and the next
                // load-more retries it.
                if (!ccc.isLoadingMore) {
                    ccc.mViewModel.pageIndex++
                }
                ccc.loadTopUserBooks(true)
            }
            else->{
                val ccc=cast as CategoryBookListFragment
                if (!ccc.loadFailed) {
                    ccc.pageIndex++
                }
                CategoryBookListFragment.loadData(ccc, true /* isLoadMore */)
            }
        }

    }

    override fun onBookClick(
        item: TYBookItem?,
        keyword: String
    ) {
        val ccc=cast as BlSearchBookActivity
        val bookItem = item
        val rawQuery = keyword
        if (bookItem != null) {
            // 书名匹配时打开书籍，否则按作者匹配打开作者作品列表
            if (bookItem.bookName?.contains(rawQuery) == true) {
                BookNavigator.openBook(ccc, bookItem)
            } else if (bookItem.author?.contains(rawQuery) == true) {
                NavHelper.openBookListChannelActivity(
                    "${bookItem.author}的作品", BlListChannelInfo(
                        "", 0, 0, 0,
                        bookItem.author, "",
                        bookItem.sourceName, bookItem.sourceId,
                        ChannelListType.AUTHOR_SEARCH
                    )
                )
            }
        }
        // The search coroutine is launched on every submit, even after a book or author page was
        // opened. It runs in the activity's lifecycle scope, so destroying the activity cancels
        // it.
        ccc.lifecycleScope.launch { CoroutineTask(rawQuery, ccc, 22)(this) }

    }
}
