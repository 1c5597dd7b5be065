/*
 * Provides suspend helpers for several callers: moving an animation to a new target, running a
 * scroll animation while flags on the node mark it as active, replacing a running session held in
 * an AtomicReference, converting scroll-capture bounds, and calling view-model repositories whose
 * results are posted to LiveData. The bookshelf path is the largest. refreshBookshelf fetches the
 * server shelf, records the sync time and hands the result to mergeBooks. mergeBooks rebuilds the
 * manager's wrapper list under the manager's lock.
 */
package androidx.compose.animation.core

import com.teltavik.reader.main.mvvm.book.viewmodel.BlBookViewModel
import com.teltavik.reader.main.mvvm.login.viewmodel.BlLoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.login.LoginResult

/**
 * Built by BlLoginViewModel as kind 6: the WeChat register-and-login request run in its scope.
 */
class e_2(
    private val viewModel: BlLoginViewModel,
    private val code: String,
    private val openId: String,
    private val unionId: String?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loginWechat(viewModel, code, openId, unionId.orEmpty())
    }

    public suspend fun loginWechat(
        viewModel: BlLoginViewModel,
        code: String,
        openId: String,
        unionId: String
    ) {
        // If the repository call throws, nothing is posted. Every posted pair carries
        // LoginResult.SUCCESS.
        val registerLogin = viewModel.mDataRepository.wechatRegisterLogin(code, openId, unionId)
        viewModel._mLoginWechatStateLiveData.postValue(Pair(LoginResult.SUCCESS, registerLogin))
    }
    public suspend fun loadChapterContent(
        viewModel: BlBookViewModel,
        sourceName: String,
        sourceId: String,
        chapterId: String
    ) {
        // The result is posted unchanged, even if it is null. An exception propagates to the
        // caller without any post.
        val tYChapterContent = viewModel.mDataRepository.getChapterContent(sourceName, sourceId, chapterId)
        viewModel._mChapterContentLiveData.postValue(tYChapterContent)
    }
}
