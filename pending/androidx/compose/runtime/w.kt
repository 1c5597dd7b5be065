/*
 * Dispatches two-argument callbacks through one class. The constructor fixes a case number in a
 * and a receiver in b, and each invoke casts b and the arguments to the types that case expects,
 * then runs it. The cases record observed scopes, forward changed-state sets to a lock-guarded
 * index or a channel, and check values saved for saveable state. They also batch change
 * notifications, forward plainly to helper functions, and update views for episode lists, tag
 * clicks, reading ranges and a playback preview. A receiver or argument of the wrong type fails at
 * its cast, and any a outside 0 to 16 falls to the preview case.
 */
package androidx.compose.runtime

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.internal.ads.pa_2
import com.inmobi.media.cq_2
import com.inmobi.media.ue_2
import com.teltavik.reader.databinding.ActivityDramaDetailBinding
import com.teltavik.reader.libraries.quaravio.response.QuaraVio
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.teltavik.reader.main.mvvm.drama.activity.DramaDetailActivity
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingBookInfoFragment
import com.teltavik.reader.main.mvvm.read.widget.BlReaderBookCoverLayout
import com.teltavik.reader.main.mvvm.read.widget.MultiActionFunction0

import collection.ScatterSetWrapper
import collection.ScopeCollection
import colors.ColorResolver
import drama.ui.DramaBottomSheetController
import app.zenvitra.NavHelper
import reader.ui.ReadingController
import saving.RegistrySaveScope
import saving.SaveScope
import saving.StateSaver
import snapshots.CancelableValue
import snapshots.ChangeObserver
import snapshots.SnapshotStateValue
import timeformat.toLongDuration
import app.drama.viewholder.DramaItemViewHolder

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.future.c

/**
 * A two-argument callback whose behaviour is selected by [a]; [b] is the captured receiver.
 */
class w(@JvmField val b: Any?, @JvmField val a: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Most cases yield Unit. Cases 6, 7, 8, 10, 11, 12 and 13 return whatever their delegate or
     * saver produces, and cases 7 and 8 can return null.
     */
    override fun invoke(p01: Any?, p02: Any?): Any? {
        return when (a) {
            0 -> {
                // Case 0 ignores p01 and tests p02 against three types independently, so a value
                // that is more than one of them gets every matching treatment.
                val p1 = b as pa_2
                if (p02 is k_2) {
                    val scope = p02
                    @Suppress("UNCHECKED_CAST")
                    val set = (p1.h as androidx.collection.r0_2<Any?>?)
                        ?: androidx.collection.r0_2<Any?>().also { s -> p1.h = s }
                    // p1.h is created on first use and stored back, so later calls share one set.
                    // The scope is written into set.b at the index f returns, and is also added to
                    // the ScopeCollection held in p1.f.
                    val index = set.f(scope)
                    set.b[index] = scope
                    (p1.f as ScopeCollection).add(scope)
                }
                if (p02 is q2_2) {
                    p1.j(p02)
                }
                if (p02 is g2_2) {
                    p02.d()
                }
                Unit
            }
            1 -> {
                val p0 = b as o2_2
                // Case 1 runs the whole scan and the call to v under the lock on p0.b, and records
                // nothing unless the state in p0.t is at least Idle.
                val sets = p01 as Set<*>
                var contWithoutFrameClock: CancellableContinuation<Unit>? = null

                synchronized(p0.b) {
                    if ((p0.t.value as k2_2) >= k2_2.Idle) {
                        val index = p0.g
                        if (sets is ScatterSetWrapper<*>) {
                            // Walk the backing scatter set group by group, visiting only full slots
                            val scatterSet = sets.set
                            // b holds the elements and a the metadata words. Each Long word covers
                            // eight one-byte slots, so an element's index is its word index times
                            // eight plus its byte position.
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // The final metadata word is never scanned, so lastIndex is the last
                            // word that is; a metadata array shorter than two words leaves nothing
                            // to visit.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // count is 8 for every word before lastIndex and 7 at
                                        // lastIndex. At i == lastIndex, 0.inv() is -1, and its top
                                        // bit shifted down gives 1. For i < lastIndex the
                                        // difference is negative, so its inverse is non-negative
                                        // and gives 0.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A low byte below 0x80 marks a slot to visit.
                                            // Shifting slot right by 8 after each j brings the
                                            // next slot's byte down.
                                            if ((slot and 0xFFL) < 0x80L) {
                                                val element = elements[(i shl 3) + j]
                                                // A CancelableValue is kept only when isReadIn(1) is
                                                // true; every other element is recorded.
                                                if (element !is CancelableValue || element.isReadIn(1)) {
                                                    index.d(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // A word with fewer than eight slots is the last one
                                        // scanned, so the outer loop stops there too.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // Plain sets get the same filter through ordinary iteration.
                            for (element in sets) {
                                if (element is CancelableValue && !element.isReadIn(1)) {
                                    continue
                                }
                                index.d(element)
                            }
                        }
                        contWithoutFrameClock = p0.v()
                    }
                }

                // The continuation is only obtained while the lock is held. It is resumed after
                // the synchronized block ends, so whatever the resumption runs does not execute
                // while p0.b is locked.
                contWithoutFrameClock?.resume(Unit)
                Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val p0 = b as Channel<Any>
                // Case 2 sends the set itself, not the matching element, and sends it at most
                // once. The scan returns at the first element that is not a CancelableValue or has
                // isReadIn(4). An empty set, or one with no such element, sends nothing.
                val p1 = p01 as Set<*>
                if (p1 is ScatterSetWrapper<*>) {
                    // Walk the backing scatter set group by group, visiting only full slots
                    val scatterSet = p1.set
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xFFL) < 0x80L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is CancelableValue || element.isReadIn(4)) {
                                            // trySend does not suspend; if the channel cannot take
                                            // the set right now, this notification is not sent
                                            // again.
                                            p0.trySend(p1)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                // Plain sets use the same test through any, which stops at the first match.
                val matching = p1.any { (it !is CancelableValue) || it.isReadIn(4) }
                if (matching)
                    p0.trySend(p1)
                Unit
            }
            // Case 3 ignores p02 and discards the target's result, so this case always yields
            // Unit.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val target = b as (Any?) -> Any?
                target(p01)
                Unit
            }
            4 -> {
                val target = b as DramaDetailActivity
                val first = p01 as Int

                // first is shifted down by one and clamped so the position is never negative. For
                // example, 5 scrolls to position 4, while 1, 0 or a negative value all scroll to
                // 0, each with zero offset.
                val safePosition = (first - 1).coerceAtLeast(0)

                val layoutManager = (target.mViewBinding as ActivityDramaDetailBinding).rvEpisodes.layoutManager
                // With any other layout manager type, the list is left unscrolled.
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(safePosition, 0)
                }
                Unit
            }
            5 -> {
                val target = b as BlReadingBookInfoFragment
                val name = p01 as String
                // freeType comes from the book when it is a QuaraVio. If reading or converting it
                // throws, or the book is any other type, the user manager's default is used
                // instead.
                val freeType = if (target.mViewModel.book is QuaraVio) {
                    try {
                        val book = target.mViewModel.book as QuaraVio
                        book.freeType.toInt()
                    } catch (ignore: Exception) {
                        AppProvider.userManager.defaultFreeType()
                    }
                } else {
                    AppProvider.userManager.defaultFreeType()
                }

                NavHelper.openTagsActivity(freeType, 7, name, null)
                Unit
            }
            // Case 6 returns whatever handleTagClick returns, and p02 may be null.
            6 -> BlReaderBookCoverLayout.handleTagClick(b as BlReaderBookCoverLayout, p01 as String, p02 as Int?)
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val target = b as Function2<Any?, Any?, Any?>
                val scope = p01 as SaveScope
                @Suppress("UNCHECKED_CAST")
                val list = target(scope, p02) as List<Any?>
                // Case 7 requires every non-null item to be accepted by the scope's registry, and
                // a null registry accepts everything. The first rejected item fails require with
                // an IllegalArgumentException naming its index. For example, [x, null, y] checks x
                // at index 0 and y at index 2.
                for (index in list.indices) {
                    val item = list[index]
                    if (item != null) {
                        require((scope as RegistrySaveScope).registry?.canBeSaved(item) ?: true) {
                            "item at index $index can't be saved: $item"
                        }
                    }
                }
                // An empty list is saved as null. Otherwise an ArrayList copy is returned, so
                // later changes to the list the saver produced do not alter what was saved.
                if (list.isNotEmpty()) ArrayList(list) else null
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val target = b as StateSaver<Any?>
                val scope = p01 as SaveScope
                // Case 8 only supports SnapshotStateValue; any other p02, null included, throws
                // with the message below.
                val stateValue = p02 as? SnapshotStateValue
                    ?: throw IllegalArgumentException(
                        "If you use a custom MutableState implementation you have " +
                                "to write a custom Saver and pass it as a saver param to rememberSaveable()"
                    )
                val value = stateValue.value
                // A null result from save stays null and skips b_2.o. Otherwise the saved form is
                // passed to b_2.o together with the state's mutation policy.
                @Suppress("UNCHECKED_CAST")
                val v = target.save(scope, value)?.let {
                    b_2.o(it, stateValue.policy as SnapshotMutationPolicy<Any?>)
                }
                v
            }
            9 -> {
                val target = b as ChangeObserver
                val value = p01 as Set<*>

                // Case 9 accumulates notifications in pendingChanges without a lock. Null becomes
                // the set, a single set becomes a two-element list, and a list grows by one, so
                // S1, S2, S3 arriving before a drain leave [S1, S2, S3]. If another thread
                // replaced the reference between get and compareAndSet, the loop rebuilds from the
                // new value.
                var old: Any?
                do {
                    old = target.pendingChanges.get()
                    val new = when (old) {
                        null -> value
                        is Set<*> -> listOf(old, value)
                        is List<*> -> old + listOf(value)
                        else -> x.d("Unexpected notification")
                    }
                } while (!target.pendingChanges.compareAndSet(old, new))
                // The executor only receives MultiActionFunction0(target, 24) when drainChanges
                // returns true.
                if (target.drainChanges()) {
                    target.onChangedExecutor.invoke(MultiActionFunction0(target, 24))
                }
                Unit
            }
            10 -> {
                // Cases 10 to 13 only cast b and the arguments and return the forwarded call's
                // result unchanged; case 11 accepts a null Throwable.
                val target = b as SafeCollector<*>
                val index = p01 as Int
                val key = p02 as CoroutineContext.Element
                kotlinx.coroutines.flow.internal.a(target, index, key)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val target = b as CompletableDeferred<Any>
                val args = p02 as Throwable?
                return c(target, p01, args)
            }
            12 -> {
                val target = b as cq_2
                val s = p01 as String
                @Suppress("UNCHECKED_CAST")
                val map = p02 as Map<Any, Any?>
                return cq_2.a(target, s, map)
            }
            13 -> {
                val target = b as ue_2
                val s = p01 as String
                @Suppress("UNCHECKED_CAST")
                val map = p02 as Map<Any, Any?>
                return ue_2.a(target, s, map)
            }
            14 -> {
                val target = b as DramaBottomSheetController
                val first = p01 as Int

                val duration = target.expandDelayMs
                // Case 14 shifts first down by one, divides by expandDelayMs with truncation, and
                // clamps the result at 0. For example, first 25 with expandDelayMs 10 gives 24 /
                // 10 = 2, and first 0 gives -1 / 10, which truncates to 0.
                val index = ((first - 1) / duration).coerceAtLeast(0)

                target.selectEpisode(index, true)
                Unit
            }
            15 -> {
                val target = b as BlBookDetailActivity
                val name = p01 as String
                NavHelper.openTagsActivity(target.bookFreeType(), 7, name, null)
                Unit
            }
            16 -> {
                val target = b as ReadingController
                val first = p01 as Int
                val last = p02 as Int
                // Both bounds are stored before applyRange, so it sees the new pair together;
                // nothing here checks that first does not exceed last.
                target.rangeStart = first
                target.rangeEnd = last
                target.applyRange()
                Unit
            }
            else -> {
                // Any a not matched above, including negatives and values above 16, lands here.
                // p01 selects preview mode and p02 is the preview position.
                val target = b as DramaItemViewHolder
                val isPreview = p01 as Boolean
                val progress = p02 as Int

                val binding = target.binding

                // Outside of preview, immersive portrait playback reports a menu interaction
                if (!isPreview && target.statusState?.isPortraitScreen() == true && target.playerControl?.immersion == true) {
                    target.viewModel.onMenuInteraction()
                }

                // A missing uiState gives a duration of 0, which hides the position markers even
                // while the preview layout is shown.
                val duration = target.uiState?.durationMs ?: 0L

                // isLandscape is true only when isPortraitScreen() returns false, so a null
                // statusState selects the portrait views.
                val isLandscape = target.statusState?.isPortraitScreen() == false

                val previewLayout: View
                val bottomContainer: View
                val previewTime: TextView
                val previewProgress: ProgressBar
                val previewCurrentPos: View
                val previewDragPos: View
                val actionMenuContainer: View

                if (isLandscape) {
                    val landscapeBinding = binding.dramaLandscape
                    previewLayout = landscapeBinding.horizontalPreviewLayout
                    bottomContainer = landscapeBinding.llBottomControls
                    previewTime = landscapeBinding.tvHorizontalPreviewTime
                    previewProgress = landscapeBinding.pbHorizontalPreviewProgress
                    previewCurrentPos = landscapeBinding.vHorizontalPreviewCurrentPos
                    previewDragPos = landscapeBinding.vHorizontalPreviewDragPos
                    actionMenuContainer = landscapeBinding.horizontalActionMenuContainer
                } else {
                    val portraitBinding = binding.dramaPortrait
                    previewLayout = portraitBinding.portraitPreviewLayout
                    bottomContainer = portraitBinding.portraitBottomContainer
                    previewTime = portraitBinding.tvPortraitPreviewTime
                    previewProgress = portraitBinding.pbPortraitPreviewProgress
                    previewCurrentPos = portraitBinding.vPortraitPreviewCurrentPos
                    previewDragPos = portraitBinding.vPortraitPreviewDragPos
                    actionMenuContainer = portraitBinding.portraitActionMenuContainer
                }

                // Preview mode swaps the preview layout in for the bottom controls and the action
                // menu; all three always flip together.
                previewLayout.isVisible = isPreview
                bottomContainer.isVisible = !isPreview
                actionMenuContainer.isVisible = !isPreview

                if (isPreview && duration > 0) {
                    // max is set first because the secondaryProgress clamp and both runWhenSized
                    // calls below read it.
                    previewProgress.max = duration.toInt()

                    val currentStr = progress.toLong().toLongDuration()
                    val totalStr = duration.toLongDuration()
                    val text = "$currentStr / $totalStr"

                    val primaryColor = ColorResolver.getColor(previewTime.context, com.teltavik.reader.bl.R.color.general_color_white)

                    val spannableString = SpannableStringBuilder(text)
                    // slashIndex is the length of currentStr, so the first span colours only the
                    // current time and the second covers the " / " separator and the total. For
                    // example, a 5-character current time gives spans [0, 5) and [5, end).
                    val slashIndex = currentStr.length

                    spannableString.setSpan(
                        ForegroundColorSpan(primaryColor),
                        0, slashIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Keeps the RGB of primaryColor and replaces its alpha byte with 0x66, which
                    // is 102 of 255 or about 40 percent opacity. White 0xFFFFFFFF becomes
                    // 0x66FFFFFF.
                    val secondaryColor = (primaryColor and 0x00FFFFFF) or (0x66 shl 24)
                    spannableString.setSpan(
                        ForegroundColorSpan(secondaryColor),
                        slashIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    previewTime.text = spannableString
                    previewProgress.progress = progress
                    // Only secondaryProgress is clamped here, to [0, max]; progress is passed as
                    // given, so ProgressBar handles its range.
                    previewProgress.secondaryProgress = progress.coerceIn(0, previewProgress.max)

                    previewDragPos.isVisible = true
                    previewCurrentPos.isVisible = true

                    // The drag marker gets the raw progress and the current-position marker gets
                    // the clamped secondary value, both measured against the same max.
                    DramaItemViewHolder.runWhenSized(previewProgress, previewDragPos, progress.toLong(), previewProgress.max)
                    DramaItemViewHolder.runWhenSized(previewProgress, previewCurrentPos, previewProgress.secondaryProgress.toLong(), previewProgress.max)
                } else {
                    // Outside preview mode, or when duration is not positive, both markers are
                    // hidden.
                    previewCurrentPos.isVisible = false
                    previewDragPos.isVisible = false
                }
                Unit
            }
        }
    }
}
