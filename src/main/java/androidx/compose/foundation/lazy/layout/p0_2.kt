/*
 * Packs fourteen small coroutine bodies into one suspend lambda class, with the kind code choosing
 * which body runs. A caller builds an instance with one of the constructors. create copies the
 * kind, target and int arguments into a fresh instance for each start. invoke casts the receiver,
 * calls create and runs invokeSuspend with a unit result. The suspending bodies keep their resume
 * label in s, while the non-suspending bodies read s as a plain argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package androidx.compose.foundation.lazy.layout

import app.audiobook.ui.BookShelfAdapter
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryViewModel
import com.teltavik.reader.main.data.book.BlTYCategoryTagGroup
import com.teltavik.reader.main.mvvm.local.viewmodel.BlLocalViewModel
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlRechargeOrderViewModel
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import kotlinx.coroutines.CoroutineScope
import reader.ui.ChapterListAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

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

    constructor(start: Int, end: Int, adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>, completion: Continuation<*>?, kind: Int) :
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
            8 -> {
                val adapter = u as BookShelfAdapter
                val end = t
                result.getOrThrow()
                val start = s

                // Refreshes positions start through end inclusive with payload 1, so start 2 and
                // end 5 notify 4 items. Negative starts, reversed ranges and ends beyond the
                // differ list's size are dropped without any call.
                if (start >= 0 && end <= (adapter.items as androidx.recyclerview.widget.AsyncListDiffer<*>).currentList.size && end >= start) {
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

                    tagList = suspend { viewModel.mDataRepository.getCategoryTagList(categoryIndex) }.startCoroutineUninterceptedOrReturn(this)
                    if (tagList === suspended) return suspended
                }
                viewModel._mCategoryTagListLiveData.postValue(tagList as MutableList<BlTYCategoryTagGroup>?)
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
            else -> {
                // Kind 13 lands here along with any unmatched r. It uses the same range check and
                // notify as kind 8.
                val adapter = u as BookShelfAdapter
                val end = t
                result.getOrThrow()
                val start = s

                if (start >= 0 && end <= (adapter.items as androidx.recyclerview.widget.AsyncListDiffer<*>).currentList.size && end >= start) {
                    adapter.notifyItemRangeChanged(start, end - start + 1, 1)
                }

                return Unit
            }
        }
    }
}
