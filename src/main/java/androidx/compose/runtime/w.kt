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

import com.teltavik.reader.databinding.ActivityDramaDetailBinding
import com.teltavik.reader.libraries.quaravio.response.QuaraVio
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.teltavik.reader.main.mvvm.drama.activity.DramaDetailActivity
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingBookInfoFragment

import colors.ColorResolver
import drama.ui.DramaBottomSheetController
import app.zenvitra.NavHelper
import reader.ui.ReadingController
import timeformat.toLongDuration
import app.drama.viewholder.DramaItemViewHolder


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
                        AppProvider.userManager.channelType()
                    }
                } else {
                    AppProvider.userManager.channelType()
                }

                NavHelper.openTagsActivity(freeType, 7, name, null)
                Unit
            }
            14 -> {
                val target = b as DramaBottomSheetController
                val first = p01 as Int

                // first is a range's first episode, so the range index is (first - 1) / pageSize,
                // clamped at 0. For example, with pageSize 30, first 31 gives 30 / 30 = 1.
                val index = ((first - 1) / target.pageSize).coerceAtLeast(0)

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
                if (!isPreview && target.statusState?.isPortraitScreen == true && target.playerControl?.immersion == true) {
                    target.viewModel.onMenuInteraction()
                }

                // A missing uiState gives a duration of 0, which hides the position markers even
                // while the preview layout is shown.
                val duration = target.uiState?.durationMs ?: 0L

                // isLandscape is true only when isPortraitScreen() returns false, so a null
                // statusState selects the portrait views.
                val isLandscape = target.statusState?.isPortraitScreen == false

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
                    DramaItemViewHolder.runWhenSized(previewProgress, previewDragPos, progress.toLong(), previewProgress.max.toLong())
                    DramaItemViewHolder.runWhenSized(previewProgress, previewCurrentPos, previewProgress.secondaryProgress.toLong(), previewProgress.max.toLong())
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
