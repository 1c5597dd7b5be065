/*
 * Packs many small callbacks into one Function1. The constructor's kind picks a branch of invoke.
 * first, second and third hold the values that branch captured, and the single argument supplies
 * the value known only at call time. Several branches only unpack all four values and forward them
 * to a static helper. The others bind an archived-book menu, record a newly posted chapter
 * comment, register a keyed entry, request a media future or validate a password entry. The fields
 * are vals, so an instance can be invoked repeatedly, and a kind paired with the wrong captured
 * types fails with ClassCastException.
 */
package app.adapter

import android.os.Bundle
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.r0_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.media3.session.p4_2
import androidx.media3.session.z_2
import com.facebook.appevents.m_2
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.i
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.fp_2
import com.inmobi.media.qw
import com.inmobi.media.vt
import com.teltavik.reader.databinding.BlDialogArchiveBookMenuBinding
import com.teltavik.reader.libraries.model.data.MiArchiveBookItem
import com.teltavik.reader.main.application.ReadingCommentCache
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import app.ui.common.TipDialog
import app.ui.common.ToastType
import app.util.StringUtils
import app.media.RunOnSuccessCallback
import app.reader.adapter.Refreshable
import app.reader.adapter.PasswordPanel
import app.concurrent.FutureListenerTask
import app.concurrent.InlineExecutor
import app.saveable.RegistryEntry
import app.saveable.StateRegistryHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.tasks.TasksKt
import app.reader.adapter.PasswordDialogController

// GROUP: Function1<Any?, Any?>
class MultiCaseFunction1(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function1<Any?, Any?> {

    /**
     * Dispatches on kind, and each branch casts the captured fields and p1 to the types it
     * expects, so the creator must pair kind with matching values. The result depends on the
     * branch: null, Unit or the forwarded helper's result. Any kind not listed falls to the
     * password branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Binds the menu for one archived book. The title shows the book name, and every
            // button gets a listener holding the adapter, the book and the passed dialog. The
            // listeners differ only by tag: 0 for delete, 1 for detail and 2 for shelf.
            0 -> {
                val adapter = first as BookArchiveAdapter
                val binding = second as BlDialogArchiveBookMenuBinding
                val bookItem = third as MiArchiveBookItem
                val dialog = p1 as i
                binding.titleView.text = bookItem.bookName
                binding.deleteButton.setOnClickListener(
                    ArchiveItemClickListener(adapter, bookItem, dialog, 0)
                )
                binding.detailButton.setOnClickListener(
                    ArchiveItemClickListener(adapter, bookItem, dialog, 1)
                )
                binding.shelfButton.setOnClickListener(
                    ArchiveItemClickListener(adapter, bookItem, dialog, 2)
                )
                null
            }

            // Kinds 1 to 4 pass the three captured values and the argument, in that order, to a
            // library helper and return whatever it returns. Nothing is checked here beyond the
            // nullable casts.
            1 -> {
                val transform = first as ((Any?) -> Any?)?
                val ref = second as Ref.ObjectRef<Any?>?
                val mediator = third as MediatorLiveData<Any?>?
                Transformations.e(transform, ref, mediator, p1)
            }

            2 -> {
                val op = first as LifecycleOwner?
                val event = second as Lifecycle.Event?
                val flag = third as p1_2?
                val observer = p1 as r0_2?
                LifecycleEffectKt.c(op, event, flag, observer)
            }

            3 -> {
                val op = first as LifecycleOwner?
                val key = second as LifecycleStartStopEffectScope?
                val onStopOrDispose = third as ((Any?) -> Any?)?
                val onStartOrNull = p1 as r0_2?
                LifecycleEffectKt.e(op, key, onStopOrDispose, onStartOrNull)
            }

            4 -> {
                val op = first as LifecycleOwner?
                val key = second as LifecycleResumePauseEffectScope?
                val onPauseOrDispose = third as ((Any?) -> Any?)?
                val onResumeOrNull = p1 as r0_2?
                LifecycleEffectKt.s(op, key, onPauseOrDispose, onResumeOrNull)
            }

            // Counts a just-posted comment for a chapter. A null comment leaves the cache
            // untouched and still returns Unit.
            5 -> {
                val comment = first as BlComment?
                val cache = second as ReadingCommentCache
                val chapterId = third as String
                val activity = p1 as FragmentActivity
                if (comment != null) {
                    // The cache is keyed by chapter id. A missing entry starts a count of type 2
                    // at one comment, and an existing entry is incremented. After three comments
                    // on a new chapter, the count reads 3.
                    var commentCount = cache.chapterCounts[chapterId] as BlCommentCount?
                    if (commentCount == null) {
                        commentCount = BlCommentCount()
                        commentCount.type = 2
                        commentCount.setChapterId(chapterId)
                        commentCount.setNComments(1)
                        commentCount.addComment(comment)
                    } else {
                        commentCount.increaseNComments()
                        commentCount.addComment(comment)
                    }
                    // The count is stored back in both cases, which is what makes a newly created
                    // count visible to later calls.
                    cache.chapterCounts[chapterId] = commentCount
                    // The activity is read through activityRef on every call. When the reference
                    // is empty nothing is refreshed, and only an activity implementing Refreshable
                    // is asked to update its displayed count.
                    val blActivity = cache.activityRef.get() as FragmentActivity?
                    if (blActivity != null) {
                        val refreshable = blActivity as? Refreshable
                        if (refreshable != null) {
                            (refreshable as BlReadingNewActivity).refreshCommentCount()
                        }
                    }
                }
                Unit
            }

            // Registers an entry under the key held in second. The check on registries runs before
            // any mutation, so a rejected key throws IllegalArgumentException and leaves
            // savedStates and registries as they were. An accepted key first loses any saved
            // state, then stores the entry, and the result is a new c_2 of kind 2 holding the
            // holder, key and entry. The argument is only cast, not used.
            6 -> {
                val meta = first as StateRegistryHolder
                val value = third as RegistryEntry?
                val map = second
                p1 as r0_2?
                val registries = meta.registries
                if (registries.a(map)) {
                    throw IllegalArgumentException("Key $map was used multiple times ")
                }
                meta.savedStates.remove(map)
                registries.k(map, value)
                androidx.compose.animation.c_2(2, meta, map, value)
            }

            // Builds parameters from an empty Bundle and wayId, asks the argument for a future
            // using the captured bundle, and returns Unit at once. onReady is only reached through
            // the listener attached to that future, never directly here.
            7 -> {
                val wayId = first as String?
                val bundle = second as Bundle?
                val onReady = third as (() -> Any?)?
                val self = p1 as z_2
                val params = p4_2(Bundle.EMPTY, wayId)
                val future = self.L(params, bundle)
                // The listener task receives the same future it is attached to, plus onReady
                // wrapped in RunOnSuccessCallback. It is run through InlineExecutor.INSTANCE.
                future.addListener(
                    FutureListenerTask(0, future, RunOnSuccessCallback(onReady)),
                    InlineExecutor.INSTANCE
                )
                Unit
            }

            // Kinds 8 to 10 forward their captured values and the argument to library helpers,
            // just as kinds 1 to 4 do.
            8 -> {
                val token = first as CancellationTokenSource?
                val deferred = second as Deferred<Any?>?
                val source = third as TaskCompletionSource<Any?>?
                val error = p1 as Throwable?
                TasksKt.a(token, deferred, source, error)
            }

            9 -> {
                val placement = first as fp_2?
                val impression = second as String?
                val expiry = third as Job?
                val error = p1 as Throwable?
                fp_2.a(placement, impression, expiry, error)
            }

            10 -> {
                val bridge = first as vt?
                val ok = second as qw?
                val error = third as AdMetaInfo?
                val meta = p1 as InMobiNative?
                vt.a(bridge, ok, error, meta)
            }

            else -> {
                // Handles one password submission. An empty original means this is the first
                // entry. Otherwise original is the first entry and the argument is its
                // confirmation.
                val adapter = first as PasswordDialogController
                val context = adapter.context
                val original = second as String
                val control = third as PasswordPanel
                val entered = p1 as String
                // Each failing check shows a tip and returns null. Only a confirmed match returns
                // Unit, so a caller can tell success by a non-null result.
                if (entered.isEmpty()) {
                    TipDialog.show(context, "密码不能为空")
                    null
                } else if (original.isEmpty()) {
                    // Exactly four characters are required before asking for the value again; a
                    // three-character entry only shows a tip. The localized prompt and the panel
                    // are passed to requestConfirmation.
                    if (entered.length == 4) {
                        adapter.requestConfirmation(entered, StringUtils.localize("请再次输入密码"), control)
                    } else {
                        TipDialog.show(context, "请输入四位数字密码")
                    }
                    null
                } else if (entered != original) {
                    TipDialog.show(context, "两次密码输入不一致，请重试")
                    null
                } else {
                    // A match shows a success toast. The context is passed only when it is a
                    // FragmentActivity; otherwise null goes in its place.
                    TipDialog.showWithType(
                        context as? FragmentActivity,
                        ToastType.SUCCESS,
                        "设置成功",
                        true,
                        1500L,
                        null
                    )
                    AppProvider.getMiBookManager()
                    // The confirmed password is handed to m_2.w under the
                    // PREF_SECRETE_CATEGORY_PWD key before the panel closes. As a result,
                    // passwordSet only becomes true after the value has been stored.
                    m_2.w(context, "PREF_SECRETE_CATEGORY_PWD", entered)
                    control.close()
                    adapter.passwordSet = true
                    Unit
                }
            }
        }
    }
}
