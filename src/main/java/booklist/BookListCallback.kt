/*
 * Routes book list load results to one of three receivers chosen by kind: 0 treats target as the
 * channel view model, 1 as the cover switch activity, and any other value as a cancellable
 * continuation. Each override casts target again, so target must match kind.
 */
package booklist

import android.support.v4.media.session.b_2
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.book.activity.BlCoverSwitchActivity
import com.teltavik.reader.main.mvvm.channel.viewmodel.BlBookListChannelViewModel
import kotlinx.coroutines.CancellableContinuation
import app.coroutine.tasks.CoroutineTask

class BookListCallback(val target: Any, val kind: Int) : b_2() {

    /**
     * The list reaches the view model through a launched CoroutineTask, the activity directly, or
     * the continuation as its result.
     */
    override fun t(books: List<Any?>) {
        when (kind) {
            0 -> {
                val viewModel = target as BlBookListChannelViewModel
                viewModel.launch({ CoroutineTask(viewModel, books, 14)(this) })
            }
            1 -> BlCoverSwitchActivity.showBooks(target as BlCoverSwitchActivity, books)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as CancellableContinuation<Any?>
                // Resuming only while active skips a continuation that was cancelled or already
                // completed.
                if (continuation.isActive) {
                    continuation.resume(books, null)
                }
            }
        }
    }

    /**
     * The view model gets the error result, and the activity and continuation get null.
     */
    override fun u(result: BlErrorResult) {
        when (kind) {
            0 -> {
                val viewModel = target as BlBookListChannelViewModel
                viewModel.launch({ CoroutineTask(viewModel, result, 15)(this) })
            }
            1 -> BlCoverSwitchActivity.showBooks(target as BlCoverSwitchActivity, null)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as CancellableContinuation<Any?>
                if (continuation.isActive) {
                    continuation.resume(null, null)
                }
            }
        }
    }

    // 只有书单频道需要整理加载到的书
    @Suppress("UNCHECKED_CAST")
    override fun s(books: List<Any?>?) {
        when (kind) {
            0 -> if (!books.isNullOrEmpty()) {(target as BlBookListChannelViewModel).tideUpBookList((books as List<TYBookItem>).toMutableList())}
            1 -> {}
            2 -> {}
        }
    }
}
