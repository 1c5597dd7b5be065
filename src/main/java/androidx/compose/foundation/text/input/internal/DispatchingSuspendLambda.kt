// SuspendLambda and CancellableContinuationImpl are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package androidx.compose.foundation.text.input.internal

import app.reader.tasks.ReplyEvent
import com.facebook.appevents.m_2
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams
import com.teltavik.reader.main.mvvm.yuewen.viewmodel.BlTagBookListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// One suspend lambda class shared by several call sites; [kind] selects the body that runs.
class DispatchingSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine in invokeSuspend. It is 0 on first entry and is set just
     * before each suspending call, so that a resumed call knows which step to continue. A value a
     * branch does not expect throws "call to 'resume' before 'invoke' with coroutine".
     */
    @JvmField
    var label: Int = 0
    /**
     * Fixed at construction and copied unchanged by create. It selects both the branch of
     * invokeSuspend and how create rebuilds the instance. Values 0 to 5 have their own branches; 6
     * and any other value fall to the category-book-list branch.
     */
    @JvmField
    val kind: Int
    /**
     * Fixed per-kind arguments. Together with fourth, create copies them into every fresh
     * instance, so one template can start many runs.
     */
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    var first: Any? = null
    /**
     * Per-kind slot. Kind 1 keeps its o2_2 instance here, kind 2 the reply text, kind 3 the dk_2
     * profile, and kind 4 the ad slot.
     */
    @JvmField
    var second: Any? = null


    /**
     * Kind 6 constructor; first stays null until invokeSuspend stores the view model there, so the
     * resumed step can read it back.
     */
    constructor(params: BlYWCategoryBookListParams, model: BlTagBookListViewModel, continuation: Continuation<Any?>?) : super(2, continuation) {
        kind = 6
        third = params
        fourth = model
    }



    /**
     * Generic constructor used by create for kinds 0, 2, 3 and 5, which copies all four slots
     * unchanged.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
    /**
     * Each branch is a state machine. At label 0 it rethrows a failed start result, does its work,
     * sets label and calls a suspending function with this as the continuation. If that call
     * returns COROUTINE_SUSPENDED, the branch returns it too, and the later resume re-enters here
     * with the call's result.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            2 -> {
                val vm = first as BlReaderCommentViewModel
                val response: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        return Unit
                    }
                    response = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The reply text and two nullable ids go to the repository, and its result
                    // becomes the response.
                    val repository = vm.mDataRepository
                    val content = second as String
                    val targetId = third as Int?
                    val replyToId = fourth as Int?
                    label = 1
                    response = (suspend { repository.replyComment(content, targetId, replyToId) })
                        .startCoroutineUninterceptedOrReturn(this)
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The reply may be null; the event is emitted even then, carrying null.
                val reply = response as BlCommentReply?
                val flow = vm._commentEventFlow
                val event = ReplyEvent(reply)
                // label is set to 2 before emitting, so a suspended emit resumes into the branch
                // that just returns Unit.
                label = 2
                if ((suspend { flow.emit(event) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            else -> {
                val response: Any?
                val vm: BlTagBookListViewModel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The view model stored in first before suspending is read back here, since
                    // locals do not survive the suspension.
                    vm = first as BlTagBookListViewModel
                    response = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The map built from the params is what getCategoryBookList receives.
                    val map = m_2.D(third as BlYWCategoryBookListParams)
                    vm = fourth as BlTagBookListViewModel
                    val repository = vm.mDataRepository
                    first = vm
                    label = 1
                    response = (suspend { repository.getCategoryBookList(map) })
                        .startCoroutineUninterceptedOrReturn(this)
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // postValue may be called off the main thread; a null response is posted as null.
                vm._mCategoryBookListLiveData.postValue(response as BlYWCategoryBookList?)
                return Unit
            }
        }
    }

    /**
     * create builds a fresh instance with the same kind and copied slots, so every run starts at
     * label 0 with its own state. Kinds 0, 1 and 3 store value, the scope, in savedValue; the
     * other kinds ignore it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (kind) {
            2 -> return DispatchingSuspendLambda(first, second, third, fourth, continuation, 2)
            else -> return DispatchingSuspendLambda(third as BlYWCategoryBookListParams, fourth as BlTagBookListViewModel, continuation)
        }
    }

    /**
     * Function2 entry point. It makes a fresh copy through create and starts it at once with
     * Result.success(Unit), returning either COROUTINE_SUSPENDED or the branch's final value. The
     * receiver only serves as a template.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? = (create(scope as CoroutineScope, continuation as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))

}
