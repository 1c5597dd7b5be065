// SuspendLambda and CancellableContinuationImpl are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.foundation.text.input.internal

import account.AccountStore
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.activity.compose.o_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.k2_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.o2_2
import androidx.compose.runtime.w
import androidx.compose.ui.platform.m2_2
import app.api2.ReaderApi
import binding.BinderMessage
import binding.ProfileBinder
import callback.DispatchingCallback
import com.facebook.appevents.m_2
import com.google.android.gms.internal.ads.dk_2
import com.teltavik.reader.libraries.account.response.BlUserDetail
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import com.teltavik.reader.main.mvvm.yuewen.viewmodel.BlTagBookListViewModel
import config.AdInitConfig
import event.CommentReplyEvent
import handle.ObserverHandle
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import loginflow.LoginCallback
import mediation.AdInitListener
import app.ads2.AdRequest2
import mediation.AdRequestListener
import app.network2.ApiClient
import persistent.TrackedSet
import ads.loader.AdProviderBase
import snapshot.SnapshotRegistry
import util.DebugLog
import util.Toaster
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.text.toLongOrNull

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
     * Per-kind slot. Kind 1 keeps its o2_2 instance here, kind 2 the reply text, kind 3 the dk_2
     * profile, and kind 4 the ad slot.
     */
    @JvmField
    var second: Any? = null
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
     * Kinds 0, 1 and 3 receive the scope value passed to create here. Kind 1 then reuses it to
     * keep the Job across its suspension, kind 4 holds the AdRequest2 in it, and kind 5 stores the
     * map in it.
     */
    @JvmField
    var savedValue: Any? = null

    /**
     * Kind 1 constructor; first stays null until invokeSuspend stores the observer handle there
     * before suspending.
     */
    constructor(recomposer: o2_2, blockOwner: n2_2, blockState: i1_2, continuation: Continuation<Any?>?) : super(2, continuation) {
        kind = 1
        second = recomposer
        third = blockOwner
        fourth = blockState
    }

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
     * Kind 4 needs five values, so the request goes into savedValue and the other four fill the
     * regular slots.
     */
    constructor(request: AdRequest2, provider: AdProviderBase, slot: BlAdSlot, key: String, listener: AdRequestListener, continuation: Continuation<Any?>?) : super(2, continuation) {
        kind = 4
        savedValue = request
        first = provider
        second = slot
        third = key
        fourth = listener
    }

    /**
     * Each branch is a state machine. At label 0 it rethrows a failed start result, does its work,
     * sets label and calls a suspending function with this as the continuation. If that call
     * returns COROUTINE_SUSPENDED, the branch returns it too, and the later resume re-enters here
     * with the call's result.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val delegate = third as d_2
                val session = first as m2_2
                if (label == 0) {
                    // invoke always starts with Result.success(Unit), so this only throws when the
                    // start result carries a failure.
                    result.getOrThrow()
                    // The scope that create stored is used below to launch the optional side
                    // coroutine.
                    val scope = savedValue as CoroutineScope
                    val view = session.view
                    val viewHelper = g0_2(view)
                    val inputSession = n0_2(session.view, b_2(fourth as h0_2), viewHelper)
                    // The side coroutine runs only when this flag is set, and shares viewHelper
                    // with the session.
                    if (androidx.compose.foundation.text.handwriting.f_2.a) {
                        scope.launch(block = a_2(delegate, viewHelper, null, 0) as suspend CoroutineScope.() -> Unit)
                    }
                    // The optional callback sees the new input session before delegate.c publishes
                    // it.
                    val cb = second as ((Any?) -> Any?)?
                    cb?.invoke(inputSession)
                    // delegate.c holds the session only while session.f runs. It is cleared on
                    // every exit: a throw at start, a throw on resume, and normal return.
                    delegate.c = inputSession
                    try {
                        label = 1
                        // label is set to 1 first, so that a resume lands in the else branch
                        // below.
                        if (session.f(inputSession, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        delegate.c = null
                        throw e
                    }
                } else {
                    // Only label 1 is a valid resume point for this branch.
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        delegate.c = null
                        throw e
                    }
                }
                // session.f returning normally leaves this branch with no value to produce, so
                // after clearing delegate.c it ends by throwing KotlinNothingValueException.
                delegate.c = null
                throw KotlinNothingValueException()
            }
            1 -> {
                val job: Job
                val handle: ObserverHandle
                var failure: Throwable? = null
                if (label == 0) {
                    result.getOrThrow()
                    // The Job of the scope passed to create. It is stored in sc.c, and the cleanup
                    // later clears sc.c only if it still holds this same Job.
                    job = (savedValue as CoroutineScope).coroutineContext.job
                    val sc = second as o2_2
                    // Under the lock on sc.b the start is refused in three cases: a stored cause
                    // is rethrown, a state at or below ShuttingDown throws, and an already set
                    // sc.c throws. Only then is this job recorded and sc.v() called.
                    synchronized(sc.b) {
                        val cause = sc.d
                        if (cause != null) {
                            throw cause
                        }
                        // States are compared by order. ShuttingDown itself and every state before
                        // it reject the start with "Recomposer shut down".
                        if ((sc.t.value as k2_2) <= k2_2.ShuttingDown) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (sc.c != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        sc.c = job
                        sc.v()
                    }
                    // The observer is added to SnapshotRegistry.applyObservers under
                    // SnapshotRegistry.lock, and the handle made below is what removes it again.
                    val observer = w(second as o2_2, 1)
                    SnapshotRegistry.advance(SnapshotRegistry.defaultAction)
                    synchronized(SnapshotRegistry.lock) {
                        SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers + observer
                    }
                    handle = ObserverHandle(observer, 12)
                    val info = (second as o2_2).w
                    var current: TrackedSet
                    var updated: TrackedSet
                    // Lock-free update of the shared set: a new set is built from the one read,
                    // then swapped in with compareAndSet, retrying if another thread changed it in
                    // between. If adding returns the same instance, the loop ends without writing.
                    do {
                        current = o2_2.x_2.value as TrackedSet
                        updated = current.adding(info)
                    } while (current !== updated && !o2_2.x_2.compareAndSet(current, updated))
                    try {
                        val running = second as o2_2
                        // The list is copied under the lock, and u() is then called on each entry
                        // after the lock is released.
                        val compositions = synchronized(running.b) {
                            running.y()
                        }
                        for (i in 0 until compositions.size) {
                            (compositions[i] as c0_2).u()
                        }
                        // The block built from third and fourth runs inside coroutineScope, so
                        // this step resumes only after the block and all its child coroutines
                        // finish.
                        val block = o_2(third as n2_2, fourth as i1_2, null, 7)
                        // Locals do not survive suspension, so job and handle go into fields here,
                        // and the resumed path reads them back.
                        savedValue = job
                        first = handle
                        label = 1
                        val scopeResult = (suspend { coroutineScope(block as suspend CoroutineScope.() -> Any?) })
                            .startCoroutineUninterceptedOrReturn(this)
                        if (scopeResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        // The failure is kept instead of thrown, so the cleanup below always runs;
                        // it is rethrown after cleanup.
                        failure = e
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    handle = first as ObserverHandle
                    job = savedValue as Job
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Unregister in every case, also when the block failed.
                handle.dispose()
                // sc.c is cleared only if it still holds this run's job, so a job recorded by a
                // later run is left in place. sc.v() is called either way.
                val sc = second as o2_2
                synchronized(sc.b) {
                    if (sc.c === job) {
                        sc.c = null
                    }
                    sc.v()
                }
                val info = (second as o2_2).w
                var current: TrackedSet
                var updated: TrackedSet
                // Mirror of the adding loop: the info is removed with the same retry-on-conflict
                // compareAndSet.
                do {
                    current = o2_2.x_2.value as TrackedSet
                    updated = current.removing(info)
                } while (current !== updated && !o2_2.x_2.compareAndSet(current, updated))
                if (failure != null) {
                    throw failure
                }
                return Unit
            }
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
                val event = CommentReplyEvent(reply)
                // label is set to 2 before emitting, so a suspended emit resumes into the branch
                // that just returns Unit.
                label = 2
                if ((suspend { flow.emit(event) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            3 -> {
                val profile = second as dk_2
                val binder = third as ProfileBinder
                val activityRef = fourth as WeakReference<*>
                val login = first as LoginCallback?
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (label == 0) {
                    // A start failure is rethrown outside the try. On resume, result is read
                    // inside the try instead, so a failed request reaches the catch below.
                    result.getOrThrow()
                }
                try {
                    val response: Any?
                    if (label == 0) {
                        // The loading indicator is shown before the request and hidden once a
                        // response arrives.
                        login?.showLoading(true)
                        val api = ApiClient.instance.client().create(ReaderApi::class.java) as ReaderApi
                        // The id string becomes the uid through toLongOrNull, so "123" gives 123L,
                        // while "abc" or null gives a null uid.
                        val nickname = profile.c as String?
                        val header = profile.d as String?
                        val id = profile.b as String?
                        val uid = id?.toLongOrNull()
                        label = 1
                        response = api.bindFacebook(nickname, header, uid, this)
                        if (response === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        // On resume a failed result throws here, inside the try, and lands in the
                        // catch.
                        response = result.getOrThrow()
                    }
                    val httpResult = response as BlHttpResult<*>
                    login?.showLoading(false)
                    // When the request succeeds, the login completes only if data and userInfo are
                    // both non-null.
                    if (httpResult.isSuccess()) {
                        val data = httpResult.getData() as BlUserDetail?
                        if (data != null) {
                            val userInfo = data.userInfo
                            // A null userInfo finishes the activity and ends the run without
                            // saving anything.
                            if (userInfo == null) {
                                val activity = activityRef.get() as Activity?
                                activity?.finish()
                                if (login != null) {
                                    BlErrorResult(-1, "\u767b\u5f55\u5931\u8d25\uff0c\u7528\u6237\u4fe1\u606f\u4e3a\u7a7a")
                                }
                                return Unit
                            }
                            // Task account and account are each saved only when present, and only
                            // if AccountStore.instance is non-null.
                            val taskAccount = data.taskAccount
                            if (taskAccount != null) {
                                AccountStore.instance?.saveTaskAccount(taskAccount)
                            }
                            val account = data.account
                            if (account != null) {
                                AccountStore.instance?.saveAccount(account)
                            }
                            val userManager = AppProvider.getUserManager()
                            userManager.store.cache.save(userInfo)
                            // With a login callback, the host activity, cast to BlLoginActivity,
                            // gets the user. The code below runs when data is null, and also after
                            // saving when login is null.
                            if (login != null) {
                                val host = login.host as BlLoginActivity
                                host.onLoginSuccess(userInfo)
                                return Unit
                            }
                        }
                        val activity = activityRef.get() as Activity?
                        Toaster.show(activity, "\u767b\u5f55\u5931\u8d25")
                        activity?.finish()
                        if (login != null) {
                            BlErrorResult(-1, "\u767b\u5f55\u5931\u8d25\uff0c\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e")
                        }
                        return Unit
                    }
                    // Reached when isSuccess() is false: the current user, if any, is updated
                    // locally with the profile nickname and a non-empty header, then saved.
                    val user = AppProvider.getUserManager().currentUser()
                    if (user != null) {
                        user.setGuest(false)
                        user.setNickname(profile.c as String?)
                        if (!TextUtils.isEmpty(profile.d as String?)) {
                            user.setHeader(profile.d as String?)
                        }
                        val userManager = AppProvider.getUserManager()
                        userManager.store.cache.save(user)
                    }
                    val context = activityRef.get() as Context?
                    binder.bound.set(true)
                    if (context != null) {
                        m_2.x(context, "pref_bind_profile", true)
                    }
                    val tag = binder.tag
                    val message = BinderMessage(httpResult, 0)
                    // The debug message is built only when DebugLog is enabled, and a null text is
                    // logged as an empty string.
                    if (DebugLog.enabled) {
                        val text = message.invoke() as String?
                        Log.d(tag, text ?: "")
                    }
                    if (login != null) {
                        BlErrorResult(httpResult.getErrorCode(), httpResult.getErrorMsg())
                    }
                } catch (e: Exception) {
                    // Any Exception inside the try, including a failed request result, finishes
                    // the activity if it is still alive.
                    val activity = activityRef.get() as Activity?
                    activity?.finish()
                    if (login != null) {
                        BlErrorResult(-1, "\u767b\u5f55\u5931\u8d25")
                    }
                }
                return Unit
            }
            4 -> {
                // Kind 4 has one suspension point, so label 1 is its only valid resume value.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val req = savedValue as AdRequest2
                    val provider = first as AdProviderBase
                    val slot = second as BlAdSlot
                    val key = third as String
                    val listener = fourth as AdRequestListener
                    label = 1
                    // requestSlot continues this coroutine when it finishes; its value is only
                    // checked for suspension, and Unit is returned either way.
                    if (AdRequest2.requestSlot(req, provider, slot, key, listener, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val provider = first as AdProviderBase
                    val map = second as Map<String, *>?
                    val key = third as String
                    val listener = fourth as AdInitListener
                    // The map is kept in savedValue before suspending.
                    savedValue = map
                    label = 1
                    // The callback gets data as its last argument, and the coroutine continues
                    // once data is resumed. getResult returns COROUTINE_SUSPENDED until then, or
                    // returns at once if data was already resumed synchronously.
                    val data = CancellableContinuationImpl<Any?>(intercepted(), 1)
                    data.initCancellability()
                    val config = AdInitConfig()
                    if (map != null) {
                        map[key] as String?
                    }
                    // config is a fresh AdInitConfig, and the second argument is null.
                    provider.initialize(config, null, DispatchingCallback(22, key, listener, provider, data))
                    if (data.getResult() === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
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
            0 -> {
                val lambda = DispatchingSuspendLambda(first, second, third, fourth, continuation, 0)
                lambda.savedValue = value
                return lambda
            }
            1 -> {
                // Kind 1 goes through its typed constructor, which casts the slots and leaves
                // first null.
                val lambda = DispatchingSuspendLambda(second as o2_2, third as n2_2, fourth as i1_2, continuation)
                lambda.savedValue = value
                return lambda
            }
            2 -> return DispatchingSuspendLambda(first, second, third, fourth, continuation, 2)
            3 -> {
                val lambda = DispatchingSuspendLambda(first, second, third, fourth, continuation, 3)
                lambda.savedValue = value
                return lambda
            }
            // Kind 4 rebuilds through its five-argument constructor, with the request taken back
            // out of savedValue.
            4 -> return DispatchingSuspendLambda(savedValue as AdRequest2, first as AdProviderBase, second as BlAdSlot, third as String, fourth as AdRequestListener, continuation)
            5 -> return DispatchingSuspendLambda(first, second, third, fourth, continuation, 5)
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
