/*
 * Packs fourteen small coroutine bodies into one suspend lambda class, with the kind code choosing
 * which body runs. A caller builds an instance with one of the constructors. create copies the
 * kind, target and int arguments into a fresh instance for each start. invoke casts the receiver,
 * calls create and runs invokeSuspend with a unit result. The suspending bodies keep their resume
 * label in s, while the non-suspending bodies read s as a plain argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.gestures.k1_2
import androidx.compose.foundation.gestures.l1_2
import androidx.compose.foundation.text.input.internal.b1_2
import androidx.compose.material3.h6_2
import androidx.compose.material3.u8_2
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.j3_2
import androidx.compose.ui.layout.c1_2
import androidx.recyclerview.widget.y0_2
import audiobook.AudiobookSession
import app.audiobook.ui.BookShelfAdapter
import com.teltavik.reader.databinding.BlActivityReadingNewBinding
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.main.application.ScreenOffMode
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryViewModel
import com.teltavik.reader.main.mvvm.local.viewmodel.BlLocalViewModel
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlRechargeOrderViewModel
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.ad.BlPageAdManager
import coroutine.ScopeBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import reader.ui.ChapterListAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.abs

/**
 * Suspend lambda shared by several call sites; [r] selects which body runs,
 * [s] and [t] hold its int arguments (or the resume state) and [u] its target.
 */
class p0_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Never reassigned after construction, and create passes it on to every copy, so an instance
     * keeps one kind for its whole life.
     */
    val r: Int
    /**
     * In kinds 0–5, 7, 9 and 10 this is the state-machine label: 0 before the first run and 1
     * after the single suspension point, and any other value makes invokeSuspend throw. Kinds 6,
     * 8, 11, 12 and 13 read it as an argument instead.
     */
    var s: Int = 0
    /**
     * For kinds 8, 12 and 13 this is the inclusive end of the range. For the other kinds it is
     * their single int argument.
     */
    var t: Int = 0
    val u: Any?

    constructor(start: Int, end: Int, adapter: y0_2, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        // Used by the range-refresh kinds 8, 12 and 13, where start and end are both inclusive
        // positions.
        r = kind
        s = start
        t = end
        u = adapter
    }

    /**
     * Sets kind 11. The chapter index may be negative, which invokeSuspend treats separately.
     */
    constructor(chapterIndex: Int, activity: BlReadingNewActivity, contentPos: Int, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        r = 11
        s = chapterIndex
        u = activity
        t = contentPos
    }

    /**
     * Sets kind 2. t stays 0 here and is filled in by create from the lambda's int parameter.
     */
    constructor(node: b1_2, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        r = 2
        u = node
    }

    /**
     * Serves kinds 0, 1, 3, 4, 5, 7, 9 and 10, which each need one target object and one int. s is
     * left at 0, the starting label.
     */
    constructor(target: Any?, value: Int, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        r = kind
        u = target
        t = value
    }

    /**
     * Sets kind 6, which saves a chapter title, index and position without suspending.
     */
    constructor(chapterTitle: String, chapterIndex: Int, contentPos: Int, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        r = 6
        u = chapterTitle
        s = chapterIndex
        t = contentPos
    }

    /**
     * Builds a new instance for every start, so the label s begins at 0 instead of carrying state
     * from an earlier run. Kind 2 takes t from value, so the int passed at call time replaces the
     * stored one. Any r above 12 falls to the else branch and is rebuilt as kind 13.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (r) {
            0 -> p0_2(u as LazyLayoutSemanticsNode, t, completion, 0)
            1 -> p0_2(u as androidx.compose.foundation.pager.w, t, completion, 1)
            2 -> {
                val lambda = p0_2(u as b1_2, completion)
                lambda.t = (value as Number).toInt()
                lambda
            }
            3 -> p0_2(u as h6_2, t, completion, 3)
            4 -> p0_2(u as androidx.compose.animation.core.c_2, t, completion, 4)
            5 -> p0_2(u as BlLocalViewModel, t, completion, 5)
            6 -> p0_2(u as String, s, t, completion)
            7 -> p0_2(u as BlTalveTixViewModel, t, completion, 7)
            8 -> p0_2(s, t, u as BookShelfAdapter, completion, 8)
            9 -> p0_2(u as BlRechargeOrderViewModel, t, completion, 9)
            10 -> p0_2(u as BlCategoryViewModel, t, completion, 10)
            11 -> p0_2(s, u as BlReadingNewActivity, t, completion)
            12 -> p0_2(s, t, u as ChapterListAdapter, completion, 12)
            else -> p0_2(s, t, u as BookShelfAdapter, completion, 13)
        }
    }

    /**
     * Kind 1 expects an l1_2 receiver, kind 2 a Number, and every other kind a CoroutineScope. A
     * receiver of the wrong type fails with a ClassCastException at the cast.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return when (r) {
            1 -> (create(receiver as l1_2, completion as Continuation<*>) as p0_2)
                .invokeSuspend(Result.success(Unit))
            2 -> (create((receiver as Number).toInt(), completion as Continuation<*>) as p0_2)
                .invokeSuspend(Result.success(Unit))
            else -> (create(receiver as CoroutineScope, completion as Continuation<*>) as p0_2)
                .invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * With label 0, a suspending branch rethrows any failure in result, sets s to 1, and makes its
     * one suspending call, passing COROUTINE_SUSPENDED back if the call parks. Setting the label
     * before the call matters: when the continuation is resumed, it enters the label 1 path, which
     * only rethrows or takes the delivered value and then finishes.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (r) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                if (s != 0) {
                    if (s != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val semanticState = (u as LazyLayoutSemanticsNode).o
                    val index = t
                    s = 1
                    if (semanticState.f(index, this) === suspended) return suspended
                }
                return Unit
            }
            1 -> {
                // The page is written only after pager.v.a returns. A resume that carries a
                // failure throws from getOrThrow and leaves the scroll state untouched.
                val pager = u as androidx.compose.foundation.pager.w
                val suspended = COROUTINE_SUSPENDED
                if (s != 0) {
                    if (s != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    s = 1
                    if (pager.v.a(this) === suspended) return suspended
                }

                // Snap to the target page with no page offset
                val pageOffsetFraction = 0.0
                if (pageOffsetFraction < -0.5 || pageOffsetFraction > 0.5) {
                    throw IllegalArgumentException("pageOffsetFraction $pageOffsetFraction is not within the range -0.5 to 0.5")
                }
                // The same page value goes to both c and f of the scroll position, d is reset to
                // 0f and e is cleared. All four are written together so they describe one
                // position.
                val page = pager.i(t)
                val scrollPosition = pager.c
                (scrollPosition.c as g3_2).g(page)
                (scrollPosition.f as h0_2).b(page)
                (scrollPosition.d as e3_2).g(0.0f)
                scrollPosition.e = null
                // k is called only when w holds a non-null value, and a null value skips that
                // step.
                val remeasurement = (pager.w as j3_2).getValue() as c1_2?
                if (remeasurement != null) {
                    (remeasurement as androidx.compose.ui.node.d0_2).k()
                }

                return Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                if (s != 0) {
                    if (s != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Only a t of 1 or -1 starts the block. Any other value, including 0, returns
                    // Unit at once without suspending.
                    if (abs(t) == 1) {
                        val inputSession = (u as b1_2).y
                        s = 1
                        val block = ScopeBlock(inputSession, null, 1) as suspend CoroutineScope.() -> Unit
                        // The block runs inside coroutineScope, so this continuation resumes only
                        // after the block and any children it launches have finished.
                        if (suspend { coroutineScope(block) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                    }
                }
                return Unit
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                if (s != 0) {
                    if (s != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scrollState = (u as h6_2).a
                    val targetOffset = t
                    val spec = u8_2.b
                    s = 1

                    // Passes the gap between target t and the current f() value. For example, t =
                    // 300 with f() = 120 gives a delta of 180f, and t below f() gives a negative
                    // delta.
                    if (k1_2.a(scrollState, (targetOffset - scrollState.f()).toFloat(), spec, this) === suspended) return suspended
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                if (s != 0) {
                    if (s != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val animatable = u as androidx.compose.animation.core.c_2
                    val spec = androidx.compose.animation.core.d_2.l(350, 0, null, 6)
                    s = 1

                    // The animation target is the int t, and this continuation resumes when c
                    // returns.
                    if (androidx.compose.animation.core.c_2.c(animatable, t, spec, null, null, this, 12) === suspended) return suspended
                }
                return Unit
            }
            8 -> {
                val adapter = u as BookShelfAdapter
                val end = t
                result.getOrThrow()
                val start = s

                // Refreshes positions start through end inclusive with payload 1, so start 2 and
                // end 5 notify 4 items. Negative starts, reversed ranges and ends beyond the
                // differ list's size are dropped without any call.
                if (start >= 0 && end <= (adapter.differ as androidx.recyclerview.widget.f_2).f.size && end >= start) {
                    adapter.notifyItemRangeChanged(start, end - start + 1, 1)
                }

                return Unit
            }
            12 -> {
                val adapter = u as ChapterListAdapter
                val end = t
                result.getOrThrow()
                val start = s

                // Same range rule as kind 8, but the bound comes from getItemCount().
                if (start >= 0 && end <= adapter.getItemCount() && end >= start) {
                    adapter.notifyItemRangeChanged(start, end - start + 1, 1)
                }

                return Unit
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                if (s != 0) {
                    if (s != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = (u as BlLocalViewModel)._requestScanFilePermissionAction
                    val value = t
                    s = 1
                    // If emit parks, COROUTINE_SUSPENDED goes back to the caller, and the later
                    // resume returns Unit without emitting again.
                    if (suspend { flow.emit(value) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
                return Unit
            }
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                if (s != 0) {
                    if (s != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = (u as BlTalveTixViewModel)._genderSelected
                    val gender = t

                    s = 1
                    // Emits the int t unchanged, following the same one-step pattern as kind 5.
                    if (suspend { flow.emit(gender) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
                return Unit
            }
            6 -> {
                result.getOrThrow()
                // When there is no current audiobook, nothing is read or saved.
                val book = AudiobookSession.currentBook ?: return Unit
                val chapterTitle = u as String
                val chapterIndex = s
                val contentPos = t
                // The record is looked up by the book's source string and cached on
                // AudiobookSession. If the lookup still yields null, the let below does nothing
                // and no record is saved.
                if (AudiobookSession.readingRecord == null) {
                    AppProvider.getMiBookManager().let {
                        AudiobookSession.readingRecord = it.recordStore.findRecord(book.getSourceString())
                    }
                }
                // The title, index and position are all set before saveReadingRecord, so the store
                // receives them together in one call.
                AudiobookSession.readingRecord?.let { reading ->
                    reading.setChapterTitle(chapterTitle)
                    reading.setChapterIndex(chapterIndex)
                    reading.setContentPos(contentPos)
                    reading.setAudiobook(1)
                    AppProvider.getMiBookManager().saveReadingRecord(book, reading)
                }
                return Unit
            }
            9 -> {
                val viewModel = u as BlRechargeOrderViewModel
                val suspended = COROUTINE_SUSPENDED
                val order: Any?
                if (s != 0) {
                    if (s != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // On resume, the order produced by the repository arrives through result, so
                    // both paths reach the same postValue with it.
                    order = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val repository = viewModel.getMDataRepository()
                    val value = t

                    s = 1
                    order = repository.request(androidx.datastore.core.x(repository, value, null, 1), this)
                    if (order === suspended) return suspended
                }

                // postValue can be called from any thread, so posting does not depend on which
                // thread resumed the coroutine.
                viewModel._mGetRechargeOrderLiveData.postValue(order as BlMiRechargeOrder?)
                return Unit
            }
            10 -> {
                val viewModel = u as BlCategoryViewModel
                val suspended = COROUTINE_SUSPENDED
                val tagList: Any?
                if (s != 0) {
                    if (s != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // On resume, the list returned by getCategoryTagList arrives here through
                    // result.
                    tagList = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val categoryIndex = t
                    s = 1

                    tagList = viewModel.getMDataRepository().getCategoryTagList(categoryIndex, this)
                    if (tagList === suspended) return suspended
                }
                viewModel._mCategoryTagListLiveData.postValue(tagList as List<Nothing>?)
                return Unit
            }
            11 -> {
                result.getOrThrow()
                var chapterIndex = s
                val activity = u as BlReadingNewActivity
                // When the activity has no reading controller, the body returns without changing
                // anything.
                val controller = activity.readingController ?: return Unit
                // A non-negative index also needs content that exists and reports isReady().
                // Otherwise the body stops before any state changes.
                if (chapterIndex >= 0) {
                    val content = controller.readingContent
                    if (content == null || !content.isReady()) return Unit
                }
                // A negative index switches the ttsView off and then continues from chapter 0, so
                // -1 becomes 0.
                if (chapterIndex < 0) {
                    (activity.getMViewBinding() as BlActivityReadingNewBinding).menuLayout.ttsView.setActive(false)
                    chapterIndex = 0
                }

                // Keeps the screen lit, stores the chapter index and the content position t on the
                // view model, and hides the menu, all before the controller is released.
                activity.setScreenOffTime(ScreenOffMode.AlwaysLight, false)
                activity.getMViewModel().setTtsChapterIndex(chapterIndex)
                activity.getMViewModel().setTtsContentPos(t)
                activity.showMenu(false)
                // readingController is read again here. Ad cursors are destroyed before release is
                // called on the controller.
                val current = activity.readingController
                if (current != null) {
                    val manager: BlPageAdManager? = current.getPageAdManager()
                    manager?.destroyPageAdCursors()
                    current.release()
                }
                return Unit
            }
            else -> {
                // Kind 13 lands here along with any unmatched r. It uses the same range check and
                // notify as kind 8.
                val adapter = u as BookShelfAdapter
                val end = t
                result.getOrThrow()
                val start = s

                if (start >= 0 && end <= (adapter.differ as androidx.recyclerview.widget.f_2).f.size && end >= start) {
                    adapter.notifyItemRangeChanged(start, end - start + 1, 1)
                }

                return Unit
            }
        }
    }
}
