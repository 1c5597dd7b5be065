/*
 * Binds one short-drama list item. bind first stores the item, status, player identity, control
 * and progress states. It then either wires every listener and redraws the whole item, or, for a
 * payload refresh, calls only the matching update methods. An item is current when its key equals
 * the player identity key. Only the current item keeps the player attached and shows buffering,
 * errors and live progress; other items use the progress saved in their own ui state. The update
 * methods read the stored states instead of taking them as arguments, so bind must assign those
 * states before it calls any of them.
 */
package app.drama.viewholder

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.widget.y_2
import androidx.compose.foundation.lazy.staggeredgrid.h_2
import androidx.compose.runtime.w
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdDeferredAction
import app.audiobook.TtsSeekBarListener
import app.dispatch2.SwitchLambda
import app.drama.ConstantTokens
import app.drama.DramaItemLogger
import app.event.OpenDrama
import app.event.LandScapeSingleClick
import app.event.TogglePlay
import app.search2.MultiActionClickListener
import app.tasks2.CallbackTask
import app.ui.common.ImageLoader
import com.bumptech.glide.Glide
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlDramaItemBinding
import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState
import com.teltavik.reader.main.mvvm.drama.data.BlDramaStatusState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerControlState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerIdentityState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerProgressState
import com.teltavik.reader.main.mvvm.drama.data.DramaPlayMode
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import drama.ui.SearchListenerAdapter
import id.StringUtils
import util.DimenUtils

/**
 * 短剧条目 UI ViewHolder。
 */
class DramaItemViewHolder(
    val binding: BlDramaItemBinding,
    val viewModel: BlDramaViewModel,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Latest item state, assigned only by bind. Methods that need it return early while it is
     * null.
     */
    var uiState: BlDramaItemUiState? = null
        internal set

    /**
     * Screen-level status. While it is null, needsVipUnlock is false and the checks against
     * isPortraitScreen take their false branches.
     */
    var statusState: BlDramaStatusState? = null
        internal set

    /**
     * Identifies the item the shared player currently plays. Comparing its key with uiState.key
     * decides whether this holder is current.
     */
    var playerIdentity: BlPlayerIdentityState? = null
        internal set

    /**
     * Play, buffering, immersion and error flags of the player. updateBuffering does nothing while
     * this is null.
     */
    var playerControl: BlPlayerControlState? = null
        internal set

    /**
     * Live position and duration of the player. Its own key is checked again in updateOrientation,
     * because this progress may belong to a different item.
     */
    var playerProgress: BlPlayerProgressState? = null
        internal set

    /**
     * Returns a captured frame for an item. A non-null result is shown as the cover instead of the
     * cover URL.
     */
    var lastFrameGetter: SwitchLambda? = null
    /**
     * Hides the orientation layer while it is true. updateEpisodeControls clears it whenever the
     * screen is in portrait.
     */
    var orientationLocked: Boolean = false

    /**
     * Created once per holder and kept across rebinds. Its fields c and d are later set to the
     * portrait and landscape seek bars, and f holds the seek listener that both bars share.
     */
    val progressSeekController = y_2().apply {
            a = binding.root.context
            b = viewModel
            f = TtsSeekBarListener(this, 2)
            e = w(this@DramaItemViewHolder, 17)
        }
    val doubleClickTracker = DoubleTapTracker({ uiState?.let { viewModel.dispatchUiAction(LandScapeSingleClick(it.key)) } }, { dispatchUnlock() })
    /**
     * Full bind when payloads is empty, partial refresh otherwise. getLastFrame is stored on every
     * call, so later cover lookups use the newest supplier.
     */
    fun bind(
        uiState: BlDramaItemUiState,
        statusState: BlDramaStatusState,
        playerIdentityState: BlPlayerIdentityState,
        playerControlState: BlPlayerControlState,
        playerProgressState: BlPlayerProgressState,
        payloads: List<Any?>,
        getLastFrame: SwitchLambda
    ) {
        // All states are stored before any update call, because the update methods read these
        // fields and not the parameters.
        this.lastFrameGetter = getLastFrame
        this.statusState = statusState
        this.playerIdentity = playerIdentityState
        this.playerControl = playerControlState
        this.playerProgress = playerProgressState
        this.uiState = uiState

        val isCurrent = uiState.key == playerIdentityState.key
        // A recycled holder may still hold the player from another item. Detaching it keeps video
        // on the current item's view only.
        if (!isCurrent && binding.playerView.player != null) {
            binding.playerView.player = null
        }

        if (payloads.isEmpty()) {
            val playerView = binding.playerView
            val coverImage = binding.cover
            val landscapeControls = binding.dramaLandscape
            val portraitControls = binding.dramaPortrait
            val diamondUnlockView = binding.episodeUnlock
            val videoUnlockView = binding.rewardedUnlock

            // Listeners are attached only on a full bind. Payload refreshes keep the ones set
            // here, and each listener receives this holder.
            playerView.setOnClickListener(DramaItemClickListener(this, 15))
            binding.tipErrorView.setOnClickListener(DramaItemClickListener(this, 16))
            videoUnlockView.setOnClickListener(DramaItemClickListener(this, 0))
            diamondUnlockView.setOnClickListener(DramaItemClickListener(this, 1))
            binding.vipUnlock.setOnClickListener(DramaItemClickListener(this, 2))
            portraitControls.dramaDesc.setOnExpandListener(SearchListenerAdapter(this, 13))
            binding.dramaDirView.setOnClickListener(DramaItemClickListener(this, 9))
            portraitControls.llDramaDir.setOnClickListener(DramaItemClickListener(this, 10))
            binding.llOrientation.setOnClickListener(DramaItemClickListener(this, 11))
            portraitControls.dramaOriginBook.setOnClickListener(DramaItemClickListener(this, 12))
            portraitControls.llOriginBookTag.setOnClickListener(DramaItemClickListener(this, 13))
            portraitControls.rlComment.setOnClickListener(DramaItemClickListener(this, 14))
            landscapeControls.rlComment.setOnClickListener(DramaItemClickListener(this, 3))
            landscapeControls.tvSelectEpisode.setOnClickListener(DramaItemClickListener(this, 4))
            landscapeControls.llRecommendFull.setOnClickListener(DramaItemClickListener(this, 5))
            landscapeControls.landscapeActionbarBack.setOnClickListener(DramaItemClickListener(this, 6))
            landscapeControls.btnPause.setOnClickListener(DramaItemClickListener(this, 7))
            landscapeControls.btnNext.setOnClickListener(DramaItemClickListener(this, 8))

            val isCurrentNow = uiState.key == this.playerIdentity?.key
            val portraitProgressBar = portraitControls.dramaProgress
            val landscapeProgressBar = landscapeControls.dramaProgress
            // The same listener instance is attached to both bars. Touches in either orientation
            // therefore go through one controller.
            val seekBarListener = progressSeekController.f as TtsSeekBarListener
            progressSeekController.c = portraitProgressBar
            progressSeekController.d = landscapeProgressBar
            portraitProgressBar.setOnSeekBarChangeListener(seekBarListener)
            (progressSeekController.d as SeekBar?)?.setOnSeekBarChangeListener(seekBarListener)
            portraitProgressBar.tag = "playing"
            landscapeProgressBar.tag = "playing"

            // A preview item shows a full-series label with the episode count. Any other item
            // shows the episode-selection label built from its status.
            val tabTitle = if (uiState.isPreview) {
                val episodeCount = uiState.drama?.chapterSize ?: uiState.chapterCount
                "观看全集·${episodeCount}集"
            } else {
                h_2.y("选集 ·", uiState.status)
            }
            binding.dramaDirTitle.text = StringUtils.toDisplayText(tabTitle)
            if (uiState.isPreview) {
                binding.ivArrow.rotation = 270.0f
            }
            // The daily count is read from the view model each time the item fully binds.
            diamondUnlockView.text = StringUtils.toDisplayText(
                "看视频免费解锁(${viewModel.dailyUnlockedCount.value}/10)"
            )

            videoUnlockView.text = StringUtils.toDisplayText(
                "看视频领${uiState.adsHideIntervalMinutes}分钟会员解锁"
            )
            updateCommentCount(uiState)
            // A captured frame takes priority over the cover URL, so the cover matches where
            // playback stopped.
            val capturedFrame = this.lastFrameGetter?.invoke(uiState) as Bitmap?
            if (capturedFrame != null) {
                val coverLog = DramaItemLogger(uiState, 3)
                if (ImageLoader.debug) {
                    Log.d("drama_cover", (coverLog.invoke() as String?) ?: "")
                }
                // Glide's pending load for this view is cleared first, so a URL load that is still
                // in flight cannot replace the bitmap afterwards.
                Glide.with(coverImage).clear(coverImage)
                coverImage.setImageBitmap(capturedFrame)
                coverImage.visibility = View.VISIBLE
            } else {
                val coverLog = DramaItemLogger(uiState, 4)
                if (ImageLoader.debug) {
                    Log.d("drama_cover", (coverLog.invoke() as String?) ?: "")
                }
                ImageLoader.loadCover(coverImage, uiState.coverUrl)
                coverImage.visibility = View.VISIBLE
            }

            // The resize mode follows isPortraitResizeMode, and the view's value is written only
            // when it differs.
            val targetResizeMode = if (uiState.isPortraitResizeMode) 4 else 0
            if (targetResizeMode != playerView.resizeMode) {
                playerView.resizeMode = targetResizeMode
            }
            updateUnlockViews()
            val targetScaleType = if (uiState.isPortraitResizeMode) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            // Layout params are changed only when the scale type must switch. In portrait mode the
            // cover fills the parent height (-1, MATCH_PARENT) and is cropped. Otherwise it wraps
            // its content (-2, WRAP_CONTENT), and adjustViewBounds keeps the image's aspect ratio.
            if (targetScaleType != coverImage.scaleType) {
                val coverParams = coverImage.layoutParams
                if (uiState.isPortraitResizeMode) {
                    coverImage.adjustViewBounds = false
                    coverParams.height = -1
                    coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
                } else {
                    coverImage.adjustViewBounds = true
                    coverParams.height = -2
                    coverImage.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                coverImage.layoutParams = coverParams
            }
            // updateOrientation runs after updateEpisodeControls, so its llOrientation visibility
            // is the one that remains.
            updateEpisodeControls(uiState, isCurrentNow)
            updateOrientation(isCurrentNow)
            updateBuffering(isCurrent)
            updateProgress(isCurrent)
        } else {
            // Partial refresh: each payload updates only its part of the item
            for (payload in payloads) {
                // A player change can switch which item is current, so the current state is
                // recomputed from the new identity.
                if (payload == ConstantTokens.PAYLOAD_PLAYER) {
                    val isCurrentNow = uiState.key == playerIdentityState.key
                    updateBuffering(isCurrentNow)
                    updateProgress(isCurrentNow)
                    updateOrientation(isCurrentNow)
                } else if (payload == ConstantTokens.PAYLOAD_PROGRESS) {
                    // Progress and control payloads pass true directly, so they treat this item as
                    // the current one.
                    updateProgress(true)
                } else if (payload == ConstantTokens.PAYLOAD_CONTROL) {
                    updateBuffering(true)
                } else if (payload == ConstantTokens.PAYLOAD_STATUS) {
                    val isCurrentNow = uiState.key == playerIdentityState.key
                    updateEpisodeControls(uiState, isCurrentNow)
                    updateOrientation(isCurrentNow)
                } else if (payload == ConstantTokens.PAYLOAD_UNLOCK) {
                    // Unlock changes also refresh buffering, because that calls updatePlayButton,
                    // and the play button and seek enablement depend on the lock.
                    updateUnlockViews()
                    updateBuffering(uiState.key == playerIdentityState.key)
                } else if (payload == ConstantTokens.PAYLOAD_EPISODE) {
                    updateEpisodeControls(uiState, uiState.key == playerIdentityState.key)
                } else if (payload == ConstantTokens.PAYLOAD_ORIENTATION) {
                    updateOrientation(uiState.key == playerIdentityState.key)
                } else if (payload == ConstantTokens.PAYLOAD_COMMENT) {
                    updateCommentCount(uiState)
                } else if (payload == ConstantTokens.PAYLOAD_IGNORED) {
                }
            }
        }
    }

    /**
     * Locked items show the unlock overlay and disable both seek bars and both play controls. The
     * rewarded-video button is always hidden here and the episode-unlock button always shown.
     */
    fun updateUnlockViews() {
        val locked = needsVipUnlock()
        binding.unlockView.visibility = if (locked) View.VISIBLE else View.GONE
        binding.rewardedUnlock.visibility = View.GONE
        binding.episodeUnlock.visibility = View.VISIBLE
        binding.dramaPortrait.dramaProgress.isEnabled = !locked
        binding.dramaLandscape.dramaProgress.isEnabled = !locked
        binding.playButton.isEnabled = !locked
        binding.dramaLandscape.btnPause.isEnabled = !locked
    }

    /**
     * Both the chapter flag and the screen status flag must be true. A null state on either side
     * gives false.
     */
    fun needsVipUnlock(): Boolean {
        return uiState?.needVipUnlockChapter == true && statusState?.needVipUnlock == true
    }

    /**
     * If this item is current, the start position comes from the live player, with 0 when that
     * progress is missing. Otherwise it comes from the item's saved progress. For example, a
     * current item at 42000 ms opens at 42000 even if its stored progress is 0. Nothing is
     * dispatched when drama is null.
     */
    fun dispatchPlay(uiState: BlDramaItemUiState, isImmersive: Boolean) {
        val drama = uiState.drama ?: return
        val progressMs = if (uiState.key == playerIdentity?.key) playerProgress?.progressMs ?: 0L else uiState.progressMs
        viewModel.dispatchUiAction(
            OpenDrama(
                drama,
                uiState.chapterIndex,
                isImmersive,
                progressMs,
                viewModel.dramaIntent.playMode
            )
        )
    }

    /**
     * Sends TogglePlay for this item's key only when no VIP unlock is required. With no bound
     * state it does nothing.
     */
    fun dispatchUnlock() {
        val uiState = uiState ?: return
        if (!needsVipUnlock()) viewModel.dispatchUiAction(TogglePlay(uiState.key, null))
    }

    /**
     * Example: 1500 shows "999+", 42 shows "42", and 0 shows "0". With 0, the landscape count is
     * hidden and both icons take their inactive form.
     */
    fun updateCommentCount(uiState: BlDramaItemUiState) {
        val isActive = uiState.commentCount > 0
        val countText = when {
            uiState.commentCount > 999 -> "999+"
            uiState.commentCount > 0 -> uiState.commentCount.toString()
            else -> "0"
        }
        binding.dramaPortrait.tvComment.text = countText
        binding.dramaPortrait.ivComment.isSelected = isActive

        val landscapeCommentText = binding.dramaLandscape.tvComment
        landscapeCommentText.text = countText
        landscapeCommentText.visibility = if (isActive) View.VISIBLE else View.GONE
        binding.dramaLandscape.ivComment.setImageResource(
            if (isActive) R.drawable.icon_drama_comment_landscape else R.drawable.icon_drama_comment
        )
    }

    /**
     * Controls the orientation layer and the cover. The layer needs a current landscape video on a
     * portrait screen, no lock, and either a rendered first frame or progress above 0.
     */
    fun updateOrientation(isCurrent: Boolean) {
        val uiState = uiState ?: return
        // Live progress is trusted only when the progress state belongs to this same item.
        // Otherwise the saved progress is used.
        val isMatchingPlayer = isCurrent && playerProgress?.key == uiState.key
        val hasFrame = statusState?.renderedFirstFrame == true && isMatchingPlayer
        val effectiveProgress = if (isMatchingPlayer) (playerProgress?.progressMs ?: 0L) else uiState.progressMs
        val showOrientationLayer = isCurrent && statusState?.isPortraitScreen == true &&
                !orientationLocked &&
                uiState.isLandscapeVideo &&
                (hasFrame || effectiveProgress > 0L)
        binding.llOrientation.visibility = if (showOrientationLayer) View.VISIBLE else View.GONE
        // The cover is removed only after the first frame has rendered for this item on the
        // player, so a black view is never exposed.
        binding.cover.visibility = if (isCurrent && hasFrame) View.GONE else View.VISIBLE
        // While the layer is hidden its vertical offset is reset to 0, and the deferred action
        // runs only when the layer is shown.
        if (!showOrientationLayer) {
            binding.llOrientation.translationY = 0f
            return
        }

        // Run now, then once more when the player view handles the posted task
        val orientationAction = AdDeferredAction(14, this, uiState)
        orientationAction.invoke()
        binding.playerView.post(CallbackTask(orientationAction, 11))
    }

    /**
     * Chooses between the portrait and landscape control sets. A null status counts as portrait,
     * because isImmersive requires isPortraitScreen to be exactly false.
     */
    fun updateEpisodeControls(uiState: BlDramaItemUiState, isCurrent: Boolean) {
        val status = statusState
        val isImmersive = status?.isPortraitScreen == false
        val showLandscapeMenu = isCurrent && isImmersive && status?.showLandScapeMenu == true
        if (!isImmersive) {
            orientationLocked = false
        }
        // On a portrait screen, a current landscape video shows the orientation entry once live
        // progress for this item, or saved progress, is above 0.
        val hasProgressInPlayer = if (isCurrent && !isImmersive && uiState.isLandscapeVideo) {
            val currentProgress = playerProgress?.progressMs ?: 0L
            (playerProgress?.key == uiState.key && currentProgress > 0L) || uiState.progressMs > 0L
        } else {
            false
        }
        val context = binding.root.context
        val portraitControls = binding.dramaPortrait
        val landscapeControls = binding.dramaLandscape
        // True only on the homepage activity in recommend-flow mode for a preview item. It hides
        // the shared directory entry and shows the portrait full-series row instead.
        val shouldHideEpisodeActionLayout = context is BlHomepageActivity &&
                viewModel.dramaIntent.playMode == DramaPlayMode.RECOMMEND_FLOW &&
                uiState.isPreview

        portraitControls.root.visibility = if (isImmersive) View.GONE else View.VISIBLE
        landscapeControls.root.visibility = if (showLandscapeMenu) View.VISIBLE else View.GONE
        binding.dramaDirView.visibility = if (isImmersive || shouldHideEpisodeActionLayout) View.GONE else View.VISIBLE
        binding.llOrientation.visibility = if (hasProgressInPlayer) View.VISIBLE else View.GONE
        updatePlayButton(isCurrent)

        if (!isImmersive) {
            val portraitActionMenuContainer = portraitControls.llDramaDir
            portraitActionMenuContainer.visibility = if (shouldHideEpisodeActionLayout) View.VISIBLE else View.GONE
            if (shouldHideEpisodeActionLayout) {
                val titleText = "观看完整漫剧·全${uiState.drama?.chapterSize ?: uiState.chapterCount}集"
                portraitControls.dramaDirTitle.text = StringUtils.toDisplayText(titleText)
                portraitControls.ivArrow.rotation = 270.0f
            }

            val bookTagText = StringUtils.toDisplayText("原著《${uiState.relatedTitle}》")
            // The two book tags are exclusive. The plain link appears outside the recommend
            // preview case and the tag row appears inside it, and only when a related book exists.
            portraitControls.dramaOriginBook.visibility = if (uiState.withRelatedBook && !shouldHideEpisodeActionLayout) View.VISIBLE else View.GONE
            portraitControls.llOriginBookTag.visibility = if (uiState.withRelatedBook && shouldHideEpisodeActionLayout) View.VISIBLE else View.GONE
            portraitControls.dramaOriginBookName.text = bookTagText
            portraitControls.dramaOriginBookTagName.text = bookTagText
            val portraitRoot = portraitControls.root
            // The top padding equals the status bar height, so the portrait controls start below
            // it.
            portraitRoot.setPadding(portraitRoot.paddingStart, uiState.statusBarHeight, portraitRoot.paddingEnd, 0)

            portraitControls.dramaTitle.text = StringUtils.toDisplayText(uiState.bookName)
            portraitControls.dramaTitleContainer.setOnClickListener(MultiActionClickListener(19, this, uiState))

            // The description is reset to fold state 0 on each refresh, so a recycled holder does
            // not keep another item's expansion.
            portraitControls.dramaDesc.foldState = 0
            portraitControls.dramaDesc.text = StringUtils.toDisplayText(uiState.portraitDramaDesc)

            // Seek bar maximums are set in milliseconds. updateProgress later overwrites the
            // active bar's maximum with the player duration.
            val durationMs = uiState.durationMs.toInt()
            portraitControls.dramaProgress.max = durationMs
            portraitControls.pbPortraitPreviewProgress.max = durationMs
        } else {
            val titleLabel = landscapeControls.dramaTitle
            titleLabel.text = StringUtils.toDisplayText("${uiState.bookName} ${uiState.chapterTitle}")
            val selectEpisodeButton = landscapeControls.tvSelectEpisode
            val fullWatchLayout = landscapeControls.llRecommendFull
            if (uiState.isPreview) {
                selectEpisodeButton.visibility = View.GONE
                fullWatchLayout.visibility = View.VISIBLE
                val episodeCount = uiState.drama?.chapterSize ?: uiState.chapterCount
                landscapeControls.tvRecommendFullText.text = StringUtils.toDisplayText("观看全集·${episodeCount}集")
            } else {
                selectEpisodeButton.visibility = View.VISIBLE
                fullWatchLayout.visibility = View.GONE
            }
            val progressMax = uiState.durationMs.toInt()
            landscapeControls.dramaProgress.max = progressMax
            landscapeControls.dramaProgress.max = progressMax
            // Landscape side padding comes from the status state, with 28 dp as the fallback when
            // status is null.
            val leftPadding = statusState?.landscapeLeftPadding ?: DimenUtils.dpToPx(28)
            val rightPadding = statusState?.landscapeRightPadding ?: DimenUtils.dpToPx(28)
            landscapeControls.root.setPadding(leftPadding, 0, rightPadding, 0)
        }
    }

    /**
     * The centre play button appears only when the item is current and paused (playWhenReady
     * false), statusState reports a portrait screen, and the item is unlocked. The landscape
     * button shows a play icon while paused and a pause icon otherwise.
     */
    fun updatePlayButton(isCurrent: Boolean) {
        val showPlayButton = isCurrent && playerControl?.playWhenReady == false
        val isImmersive = statusState?.isPortraitScreen == true
        val locked = needsVipUnlock()
        val landscapeActionBtn = binding.dramaLandscape.btnPause
        binding.playButton.visibility = if (showPlayButton && isImmersive && !locked) View.VISIBLE else View.GONE
        landscapeActionBtn.visibility = if (locked) View.GONE else View.VISIBLE
        val iconResId = if (showPlayButton) R.drawable.bl_icon_player_play else R.drawable.bl_icon_player_pause
        landscapeActionBtn.setImageResource(iconResId)
        // Seeking is disabled while paused or locked. The same flag goes to both bars, with a
        // third argument of false for the portrait bar and true for the landscape bar.
        val seekEnabled = !showPlayButton && !locked
        progressSeekController.P(progressSeekController.c as SeekBar?, seekEnabled, false)
        progressSeekController.P(progressSeekController.d as SeekBar?, seekEnabled, true)
    }

    /**
     * Buffering spinners, text dimming and the error view apply only to the current item. Other
     * items always get alpha 1 and no error view.
     */
    fun updateBuffering(isCurrent: Boolean) {
        val state = playerControl ?: return
        val showBuffering = isCurrent && state.buffering
        val portraitBtn = binding.dramaPortrait
        val errorLayout = binding.tipErrorView

        portraitBtn.progressBar.visibility = if (showBuffering) View.VISIBLE else View.GONE
        binding.dramaLandscape.progressBar.visibility = if (showBuffering) View.VISIBLE else View.GONE
        updatePlayButton(isCurrent)

        // In immersion mode the current item's portrait texts fade to 0.4 alpha while staying
        // visible.
        val alphaValue = if (isCurrent && state.immersion) 0.4f else 1.0f
        portraitBtn.dramaTitle.alpha = alphaValue
        portraitBtn.dramaTitleArrow.alpha = alphaValue
        portraitBtn.dramaDesc.alpha = alphaValue
        portraitBtn.dramaOriginBook.alpha = alphaValue
        portraitBtn.llOriginBookTag.alpha = alphaValue
        portraitBtn.llDramaDir.alpha = alphaValue
        portraitBtn.portraitActionMenuContainer.alpha = alphaValue

        if (isCurrent && state.isError) {
            errorLayout.visibility = View.VISIBLE
            binding.tipErrorTitle.text = StringUtils.toDisplayText(state.errorMsg)
        } else {
            errorLayout.visibility = View.GONE
        }
    }

    /**
     * Only the seek bar for the active orientation is updated. A non-current item uses its saved
     * values, and its duration falls back to 100 when uiState is null.
     */
    fun updateProgress(isCurrent: Boolean) {
        val state = playerProgress ?: return
        val isImmersive = statusState?.isPortraitScreen == false
        val currentProgress = if (isCurrent) state.progressMs else uiState?.progressMs ?: 0L
        val totalDuration = if (isCurrent) state.durationMs else uiState?.durationMs ?: 100L
        val progressInt = currentProgress.toInt()
        val activeSeekBar = (if (isImmersive) progressSeekController.d else progressSeekController.c) as SeekBar?

        val originalMax = activeSeekBar?.max ?: 0
        // The maximum is set before the progress, so the progress is not clamped against an older,
        // smaller maximum.
        activeSeekBar?.max = totalDuration.toInt()
        activeSeekBar?.progress = progressInt

        // The preview progress bar's maximum is changed only when it differs from the duration.
        // Time labels exist only on the landscape controls.
        if (!isImmersive) {
            val portraitThumbProgress = binding.dramaPortrait.pbPortraitPreviewProgress
            if (totalDuration != portraitThumbProgress.max.toLong()) {
                portraitThumbProgress.max = totalDuration.toInt()
            }
        } else {
            val landscapeBtn = binding.dramaLandscape
            val horizontalThumbProgress = landscapeBtn.pbHorizontalPreviewProgress
            if (totalDuration != horizontalThumbProgress.max.toLong()) {
                horizontalThumbProgress.max = totalDuration.toInt()
            }

            val currentTimeStr = if (isCurrent) state.progressTime else uiState?.progressTime ?: ""
            val totalTimeStr = if (isCurrent) state.durationTime else uiState?.durationTime ?: ""
            landscapeBtn.tvCurrentTime.text = currentTimeStr
            landscapeBtn.tvTotalTime.text = totalTimeStr
        }
    }

    companion object {
        /**
         * Runs the deferred action at once when both views already have a nonzero width. Otherwise
         * it posts the action to view1, so it runs after the pending layout work on the UI thread.
         */
        fun runWhenSized(view1: ProgressBar, view2: View, previousWidth: Long, previousHeight: Long) {
            val deferredAction = AdLogMessageSupplier(view1, view2, previousHeight, previousWidth)
            if (view1.width != 0 && view2.width != 0) {
                deferredAction.invoke()
            } else {
                view1.post(CallbackTask(deferredAction, 12))
            }
        }
    }
}
