/*
 * The vote block that m6_2 runs on Dispatchers.IO: likes comment b (reply c) or takes the like back
 * when d is set, through the view model's repository, and gives the BlVoteResult.
 */
package androidx.compose.foundation.text

import app.api2.ReaderApi
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class f1_2(
    @JvmField val a: BlReaderCommentViewModel,
    @JvmField val b: Int?,
    @JvmField val c: Int?,
    @JvmField val d: Boolean,
    continuation: Continuation<*>?,
    @JvmField val e: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val repository = a.mDataRepository
        return repository.request { repository.apiService(ReaderApi::class.java).upComment(b!!, c, d) }
    }
}
