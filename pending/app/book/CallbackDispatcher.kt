/*
 * Routes callbacks from many listener interfaces to the single object held in cast, casting it to
 * whatever type each callback expects. The constructor used decides both cast and m_flag. Only
 * refresh and load-more read m_flag, where 3 selects the bookshelf list and any other value the
 * category list. Every other callback assumes cast already has its one matching type, so one
 * instance serves one role and a mismatched call throws ClassCastException.
 */
package app.book

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.s3_2
import androidx.compose.foundation.lazy.staggeredgrid.h_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import binding.BindingProvider
import app.tag.BookLoadListener
import categorybooks.CategoryBookListFragment
import buffer.BoundedBuffer
import app.zenvitra.NavHelper
import channeltype.ChannelListType

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.book.fragment.CommentCallback
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import com.teltavik.reader.main.mvvm.read.activity.BlBookShelfListActivity
import com.teltavik.reader.main.mvvm.read.comment.BlComment

import comments.CommentAdapter
import component.AssembledComponent
import component.ComponentPart
import firebase.installation.ChannelRegistry
import crashlytics.CrashHandler
import factory.InstanceFactory
import app.functional.Action
import app.functional.ObjectConsumer
import app.functional.ObjectPredicate
import listener.ItemClickListener
import modules.ModuleBinding
import navigation.BookNavigator
import refreshlayout.RefreshLayout
import refreshlistener.RefreshLoadMoreListener
import search.SearchSubmitListener
import settings.AppSettings
import app.coroutine.tasks.CoroutineTask

import java.util.Objects

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Forwards callbacks of several listener interfaces to [cast]; [m_flag] picks the target
 * where one interface serves more than one kind of object.
 */
class CallbackDispatcher : SuccessContinuation<Any?, Void?>, RefreshLoadMoreListener, ObjectConsumer, ObjectPredicate,
    CommentCallback, BookLoadListener, ItemClickListener, SearchSubmitListener, InstanceFactory,
    OnApplyWindowInsetsListener {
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
    constructor():super(){
        // The no-arg form uses flag 10 and a BoundedBuffer of capacity 10 as the target.
        m_flag=10
        cast=BoundedBuffer(10)
    }
    constructor(flag:Int):super(){
        m_flag=flag
    }
    /**
     * Delegates to the flag constructor first, so m_flag is set before cast is assigned.
     */
    constructor(obj:Any?, flag:Int):this(flag){
        cast=obj
    }
    /**
     * The crash-handler form fixes the flag at 1; then() is the callback that reads this target.
     */
    constructor(handler: CrashHandler, label: String?):this(handler, 1)

    override fun onBookReceived(book: Book?) {
        val ccc=cast as CancellableContinuation<Drama?>
        // A cancelled or already-resumed continuation is no longer active, so this check keeps it
        // from being resumed twice; a non-Drama book resumes with null.
        if (ccc.isActive) {
            ccc.resume(
                book as? Drama
            )
        }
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
            CommentAdapter.scrollToTop(adapter)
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

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when(m_flag){
            // Flag 3 restarts the bookshelf at page 0 and loads without appending; any other flag
            // calls the category fragment's refreshData.
            3->{
                val ccc=cast as BlBookShelfListActivity
                ccc.mViewModel.pageIndex = 0
                BlBookShelfListActivity.loadData(ccc, false /* isLoadMore */)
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
                if (!ccc.loadFailed) {
                    ccc.mViewModel.pageIndex++
                }
                BlBookShelfListActivity.loadData(ccc, true /* isLoadMore */)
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

    override fun then(schemeData: Any?): Task<Void?> {
        val ccc=cast as CrashHandler
        val settings = schemeData as AppSettings?
        val schedulingExecutor = ccc.registry
        // Null settings log a warning and return an already-finished task, so the chain still
        // completes.
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return Tasks.forResult(null)
        }
        // The returned task completes once both the pending-report send and the coordinator's
        // report send have finished.
        return Tasks.whenAll(
            ChannelRegistry.sendPendingReports(
                schedulingExecutor
            ),
            schedulingExecutor.coordinator.sendReports(null, schedulingExecutor.worker.executor)
        )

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

    override fun onLoading(isLoading: Boolean) {

    }

    override fun create(): Any? {
        val ccc=cast as s3_2
        // Builds the component from the seven fields of the held object, casting each to the part
        // type its slot expects.
        return AssembledComponent(
            ccc.a as BindingProvider, ccc.b as BindingProvider, ccc.c as BindingProvider,
            ccc.d as BindingProvider, ccc.e as ComponentPart, ccc.f as ComponentPart,
            ccc.g as ModuleBinding
        )
    }

    override fun onItemClick(title: String?, type: Int) {
        // Null or empty titles are dropped, and a null cast makes the call a no-op.
        if (title.isNullOrEmpty()) return
        (cast as Function2<String, Int, Unit>?)?.invoke(title, type)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val ccc=cast as CollapsingToolbarLayout
        // The insets are kept only when the layout fits system windows, otherwise null. Layout is
        // requested only when that kept value changes.
        val newInsets = if (ccc.fitsSystemWindows) insets else null
        if (!Objects.equals(ccc.w, newInsets)) {
            ccc.w = newInsets
            ccc.requestLayout()
        }
        // System-window insets are consumed in the returned value whatever the outcome above.
        return insets.consumeSystemWindowInsets()
    }

    override fun onResultError(e: BlErrorResult?) {
        // Error path of the same continuation that onBookReceived resumes: it resumes with null so
        // the waiting caller finishes instead of staying suspended.
        val ccc=cast as CancellableContinuation<Drama?>
        if (ccc.isActive) {
            ccc.resume(null)
        }
    }

    override fun onSearchSubmitted(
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
                NavHelper.openChannelList(
                    h_2.m(bookItem.author, "的作品"), BlListChannelInfo(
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
        ccc.lifecycleScope.launch(
            block = CoroutineTask(rawQuery, ccc, null, 22) as suspend CoroutineScope.() -> Unit
        )

    }

}
