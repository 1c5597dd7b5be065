/*
 * Drives the reader's bottom control bar for two features that share it: text-to-speech playback
 * and timed automatic page turning, each with a slide-up settings panel. The bar and both panels
 * are inflated from ViewStubs the first time they are needed and kept in nullable bindings. The
 * helper observes the activity lifecycle and, on destroy, drops those bindings and releases the
 * cover animator. Automatic reading keeps a play state plus elapsedMs, resumeTime and durationMs
 * for the current page; startCountdown polls them, fills a 0–1000 progress bar and turns the page
 * when time runs out. For non-VIP users, once-per-second checks of remaining reward time can stop
 * reading and open a rewarded-video dialog. The mode field records which feature currently owns
 * the bar, and every click handler dispatches on it.
 */
package app.reader.tts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.q1_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlLayoutReadingAutoReadSettingBinding
import com.teltavik.reader.databinding.BlLayoutReadingTtsFastSettingBinding
import com.teltavik.reader.databinding.BlReadingBottomControlViewBinding
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.application.ScreenOffMode
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import app.ads.AdDeferredAction
import app.media.MediaControllerManager
import app.media.PlaybackState
import app.media.PlaybackState2
import app.ui.common.ImageLoader
import app.ui.common.TipDialog
import app.reader.ui.ReadingModeHandler
import app.reader.ui.ReadingSeekBarListener
import app.time.TimeUtil
import id.StringUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Shared controller for the bottom bar; callback supplies activity-level operations such as the
 * page controller, the VIP screen and the auto-scroll toggle, and each of the three ViewStubs is
 * inflated at most once.
 */
class
ReadBottomControlHelper(
    val activity: FragmentActivity,
    private val viewModel: BlReadingViewModel,
    private val ttsControlStub: ViewStub,
    val ttsSettingsStub: ViewStub,
    private val autoSettingsStub: ViewStub,
    private val autoReadProgressBar: BlThemeProgressBar,
    val callback: ReadingModeHandler
) : LifecycleEventObserver {
    // Cover URL last loaded into the cover image; null until the first load. Together with
    // coverRotating it lets updateCoverImage and updateBottomControlState skip reloading an image
    // that is already shown in the wanted style.
    private var coverUrl: String? = null
    // True when the cover was loaded for the rotating TTS style and false for the static auto-read
    // style; null before any load, which forces the first load.
    private var coverRotating: Boolean? = null
    private var autoReadText: String? = null
    var bottomControlBinding: BlReadingBottomControlViewBinding? = null
    var ttsSettingsBinding: BlLayoutReadingTtsFastSettingBinding? = null
    // True while the TTS settings panel is sliding; showTtsSettings and hideTtsSettings return
    // early meanwhile, so a second tap cannot start a competing slide.
    var ttsSettingsAnimating = false
    private var autoSettingsBinding: BlLayoutReadingAutoReadSettingBinding? = null
    private var coverRotateAnimator: ObjectAnimator? = null
    // Last PlaybackState2.sleepTimer value painted into the TTS panel's timer buttons;
    // updateTtsSpeedBackgrounds skips repainting while it equals the current value.
    private var lastSpeedIndex = 0

    // Auto-read state; any value other than IDLE counts as auto reading, and the two PAUSED values
    // both count as paused.
    private var playState: AutoReadState = AutoReadState.IDLE
    // Which feature owns the bar; set to TTS by setPanelState and to AUTO_SLIDE or NONE by
    // updateBottomControlState.
    var mode: ReadMode = ReadMode.NONE
    private var panelState = TtsPanelState.HIDDEN

    // Shortest time a page may take, and the duration used when the chapter character count is
    // zero or negative.
    private val defaultDurationMs = 3000L
    // Bounds of the auto-read speed preference; computeDuration treats the speed as characters per
    // minute, and (1500 - 100) / 10 gives the 140-step seek bar.
    private val minProgress = 100
    private val maxProgress = 1500
    // Snap step for the speed preference, also reused by startCountdown as the longest wait
    // between progress updates in milliseconds.
    private val stepValue = 10
    // Full duration of the current page; 0 means not computed yet, and resume or pause computes it
    // then.
    var durationMs = 0L
    // Realtime clock value shifted back by the already elapsed time, so now minus resumeTime is
    // the elapsed time; 0 means the clock is not running.
    var resumeTime = 0L
    // Elapsed time frozen at the last pause; getElapsedMs returns it whenever the clock is
    // stopped.
    @JvmField var elapsedMs = 0L
    private var vipJob: Job? = null
    private var tickJob: Job? = null
    private var refreshJob: Job? = null
    private var progressJob: Job? = null
    // Full scale of the auto-read progress bar, matching the max set in init.
    private val maxCountdown = 1000
    // True while the auto-read settings panel is sliding; showing and hiding that panel are
    // ignored meanwhile.
    var settingsBlocked = false
    // Selected timer button: 0 unlimited, 1 the chapter button, 2 to 6 timed buttons whose lengths
    // come from timerSecondsForIndex.
    internal var timerIndex = 0
    // Remaining timer time in seconds, as returned by timerSecondsForIndex and decremented once
    // per second by the tick job; 0 means no countdown.
    internal var timerDurationMs: Long = 0L
    // Latch so the rewarded-video flow runs once; cleared when reward time is available again,
    // when the user is VIP, or by showVideoAd(true).
    private var adShown = false

    companion object {
        private const val TAG = "BlReadBottomControlHelper"

        // Remaining free auto-read time in seconds.
        fun currentRemainingMs(): Long {
            val matcherIndex = AppProvider.getUserManager().getVipEndTime()
            val vipMinutes = AppProvider.getUserManager().getMinExpireTime()
            val todayMillis = TimeUtil.currentTimeMillis()
            // Returns 0 when the expiry lies before the reward start or is already past; otherwise
            // whole seconds to expiry, truncated, so an expiry 90,500 ms away gives 90.
            return if (matcherIndex < vipMinutes || matcherIndex <= todayMillis) {
                0L
            } else {
                (matcherIndex - todayMillis) / 1000
            }
        }

        /**
         * Hours appear only when nonzero: 3725 gives 01:02:05, while 125 gives 02:05.
         */
        fun formatDuration(seconds: Long): String {
            val h = seconds / 3600
            val m = (seconds % 3600) / 60
            val s = seconds % 60
            return if (h > 0) String.format("%02d:%02d:%02d", h, m, s)
            else String.format("%02d:%02d", m, s)
        }

        /**
         * Indices 0 and 1, and any unknown index, map to 0, which the callers read as no
         * countdown.
         */
        fun timerSecondsForIndex(index: Int): Long = when (index) {
            2 -> 15 * 60L
            3 -> 30 * 60L
            4 -> 60 * 60L
            5 -> 90 * 60L
            6 -> 120 * 60L
            else -> 0L
        }

        /**
         * Asks the user manager on every call, so a change of VIP status takes effect at the next
         * check.
         */
        fun isNonVip(): Boolean {
            val loginStatus = AppProvider.getUserManager().isVip()
            return !loginStatus
        }

        /** The listening panel's video-unlock row: only users without VIP unlock by video. */
        fun isUnlockEnabled(): Boolean = isNonVip()
    }

    init {
        // Registered at construction so the helper receives every later lifecycle event, including
        // the destroy that releases its views.
        activity.lifecycle.addObserver(this)
        // Same full scale as maxCountdown, so getProgressValue results map straight onto the bar.
        autoReadProgressBar.max = 1000
    }

    // Picks the TTS panel layout from player status and whether the spoken range is where the
    // reader is. With a target cursor the chapter and range are compared against it; without one,
    // the current chapter is used and the page controller is asked whether the spoken range is
    // visible. Loading wins over everything; for example, same chapter, visible range and status
    // playing give SHOW_PLAYING_FLOATING, while a reader in another chapter gets
    // SHOW_FROM_THIS_PAGE.
    fun refreshPlayState(forceIdle: Boolean = false, targetPosition: BlMiReadingContent.MiContentCursor? = null) {
        // Forcing idle or leaving TTS mode hides the panel at once, without animation.
        if (forceIdle || !viewModel.isTtsMode) {
            setPanelState(TtsPanelState.HIDDEN, animate = false)
            return
        }

        val isSameChapter: Boolean
        val isPositionInRange: Boolean
        if (targetPosition != null) {
            isSameChapter = (targetPosition.chapterIndex == viewModel.ttsChapterIndex)
            isPositionInRange = targetPosition.isRangeIn(viewModel.ttsContentPos, viewModel.ttsEndPos)
        } else {
            isSameChapter = (viewModel.chapterIndex == viewModel.ttsChapterIndex)
            val ttsStart = viewModel.ttsContentPos
            val ttsEnd = viewModel.ttsEndPos
            // A missing page controller counts as out of range.
            isPositionInRange = (callback.activity.readingController?.currentCursor() as? BlMiReadingContent.MiContentCursor)?.isRangeIn(ttsStart, ttsEnd) == true
        }
        val isCompatible = isSameChapter && isPositionInRange
        val isPlaying = viewModel.lastPlayerStatus == PlaybackState.STATE_PLAYING
        val newState = when {
            viewModel.lastPlayerStatus == PlaybackState.STATE_LOADING -> TtsPanelState.SHOW_LOADING
            isCompatible && isPlaying -> TtsPanelState.SHOW_PLAYING_FLOATING
            isCompatible && !isPlaying -> TtsPanelState.SHOW_PAUSED_FLOATING
            else -> TtsPanelState.SHOW_FROM_THIS_PAGE
        }
        // Only the playing status asks for animation, which for SHOW_FROM_THIS_PAGE decides
        // whether the cover keeps rotating.
        setPanelState(newState, animate = isPlaying)
    }

    // Slides the auto-read panel over 300 ms while holding settingsBlocked, then runs onEnd. The
    // start offset is applied before animating so the view never shows at its resting spot first.
    fun slideViewAuto(view: View, start: Float, end: Float, onEnd: () -> Unit) {
        view.translationY = start
        view.animate()
            .translationY(end)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    settingsBlocked = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    settingsBlocked = false
                    onEnd()
                }
            }).start()
    }

    // Same slide as slideViewAuto, but guarded by ttsSettingsAnimating so the two panels block
    // independently.
    fun slideViewTts(view: View, start: Float, end: Float, onEnd: () -> Unit) {
        view.translationY = start
        view.animate()
            .translationY(end)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    ttsSettingsAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    ttsSettingsAnimating = false
                    onEnd()
                }
            }).start()
    }

    // Toggles the auto-read panel: a visible panel is hidden and reading resumed. The first
    // opening inflates the stub and wires every listener once; each opening pauses auto reading as
    // a user pause, so closing with resume restores it.
    fun showAutoReadSettings() {
        if (isAutoSettingsVisible()) {
            hideAutoSettings(resume = true)
            return
        }
        if (settingsBlocked) return

        if (autoSettingsBinding == null) {
            val stub = autoSettingsStub
            // A ViewStub leaves its parent when inflated, so a null parent means it can no longer
            // inflate and no binding can be made.
            if (stub.parent == null) return
            stub.layoutResource = R.layout.bl_layout_reading_auto_read_setting
            val inflated = stub.inflate()
            // Kept gone until the open path below makes it visible and slides it in.
            inflated.visibility = View.GONE
            val binding = BlLayoutReadingAutoReadSettingBinding.bind(inflated)
            autoSettingsBinding = binding

            var speedProgress = 0
            binding.btnTimerChapter.text = StringUtils.localize("读完本章")
            binding.seekBar.apply {
                // One seek step per 10 speed units: (1500 - 100) / 10 = 140 steps.
                val newMax = ((maxProgress - minProgress) / stepValue).coerceAtLeast(1)
                if (max != newMax) max = newMax
                val readingPrefs = ReadingPreferences.getInstance()
                // -1 marks the cached speed as not loaded yet; it is loaded once here and the same
                // lazy load appears in computeDuration.
                if (readingPrefs.pageStyleCache == -1) {
                    readingPrefs.pageStyleCache =
                        com.facebook.appevents.m_2.n(activity, 350, "PREF_AUTO_READ_SPEED")
                }
                // Snaps the stored speed down to the step grid and turns it into a seek position:
                // 357 gives raw 257, rounded 250, snapped 350 and progress 25, shown as 350 by
                // calcSpeedValue.
                val safeSpeed = readingPrefs.pageStyleCache.coerceIn(minProgress, maxProgress)
                val calcMax = maxProgress
                val calcMin = minProgress
                val calcStep = stepValue
                val clampedSpeed = safeSpeed.coerceIn(calcMin, calcMax)
                val rawValue = clampedSpeed - calcMin
                val roundedValue = (rawValue / calcStep) * calcStep
                val snapedSpeed = roundedValue + calcMin
                val normalizedProgress = (snapedSpeed - calcMin) / calcStep
                val safeProgress = normalizedProgress.coerceIn(0, max)
                speedProgress = safeProgress
            }
            binding.seekBar.setProgress(speedProgress)
            binding.seekBar.setThumbText(calcSpeedValue(binding.seekBar.max, speedProgress).toString())
            updateTimerText()
            updateTimerBackgrounds()
            // No prompt here, so merely building the panel never opens the video dialog.
            refreshRemain(showPrompt = false)
            binding.rlVip.setOnClickListener {
                callback.goToVip()
            }
            binding.rlUnlockVideo.setOnClickListener {
                showVideoAd(true)
            }
            binding.tvShowAd.text = getVipHint()
            // Speed changes from the seek bar are handled by ReadingSeekBarListener, which gets
            // this helper as well.
            binding.seekBar.setOnSeekBarChangeListener(ReadingSeekBarListener(1, binding, this))
            binding.llStopAutoSlide.setOnClickListener {
                stopAutoRead(showToast = true)
            }
            binding.btnTimerUnlimited.setOnClickListener {
                // Each timer button selects its index, then schedules a one-shot progress-bar
                // refresh a second later.
                setTimerIndex(0)
                startTimerRefresh()
            }
            binding.btnTimerChapter.setOnClickListener {
                setTimerIndex(1)
                startTimerRefresh()
            }
            binding.btnTimer15.setOnClickListener {
                setTimerIndex(2)
                startTimerRefresh()
            }
            binding.btnTimer30.setOnClickListener {
                setTimerIndex(3)
                startTimerRefresh()
            }
            binding.btnTimer60.setOnClickListener {
                setTimerIndex(4)
                startTimerRefresh()
            }
            binding.btnTimer90.setOnClickListener {
                setTimerIndex(5)
                startTimerRefresh()
            }
            binding.btnTimer120.setOnClickListener {
                setTimerIndex(6)
                startTimerRefresh()
            }
            // Tapping outside the content panel closes it and resumes reading.
            binding.vTouchOutside.setOnClickListener {
                hideAutoSettings(resume = true)
            }
        }

        val binding = autoSettingsBinding ?: return
        val root = binding.root
        // Also reached right after inflation, when the panel is still gone, so the steps below run
        // on every real opening.
        if (root.visibility == View.VISIBLE) return

        // Only one settings panel is shown at a time.
        if (isTtsSettingsVisible()) hideTtsSettings()

        root.visibility = View.VISIBLE
        pauseAutoRead(AutoReadState.PAUSED_USER)
        viewModel.setPullDownMarkFlag(true, 1)
        // Pull-down stays blocked until hideAutoSettings finishes its slide; stopAutoRead later
        // restores the bookmark flag from preferences.
        callback.setPullDownBlocked(true)
        val content = binding.llContentPanel
        // The slide waits for the pre-draw pass so the content height is measured; the listener
        // removes itself so it fires once, and starting at that height puts the panel just below
        // its resting spot.
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                content.viewTreeObserver.removeOnPreDrawListener(this)
                slideViewAuto(content, content.height.toFloat(), 0f) {}
                return true
            }
        })
        updateTimerText()
        // The tick job keeps running while the panel is visible, so the timer and remaining-time
        // text refresh even when reading is paused.
        updateTickJob()
    }

    // Choosing a timed button loads its full length, restarting the countdown; 0 and 1 clear it.
    // Backgrounds, text and the tick job are refreshed to match.
    fun setTimerIndex(index: Int) {
        timerIndex = index
        timerDurationMs = if (index > 1) timerSecondsForIndex(index) else 0L
        updateTimerBackgrounds()
        updateTimerText()
        updateTickJob()
    }

    // Inverse of the snapping in showAutoReadSettings: progress 25 gives 350, and any progress
    // above max is clamped, so 200 on a 140-step bar gives 1500.
    fun calcSpeedValue(max: Int, progress: Int): Int {
        val clampedProgress = progress.coerceIn(0, max)
        return (clampedProgress * stepValue + minProgress).coerceIn(minProgress, maxProgress)
    }

    // Shows the remaining timer as formatDuration output, or the clock label when no timer runs.
    // It also refreshes the reward text, prompting for a video only during auto reading.
    fun updateTimerText() {
        val binding = autoSettingsBinding ?: return
        val timerSeconds = timerDurationMs
        val hasTimer = timerIndex > 1 && timerSeconds > 0
        binding.tvPlayerTimer.text = if (hasTimer) formatDuration(timerSeconds) else activity.getString(R.string.ting_shu_clock)
        refreshRemain(isAutoReading())
    }

    // Cancelling the previous job first means a burst of taps produces a single refresh.
    fun startTimerRefresh() {
        refreshJob?.cancel()
        refreshJob = activity.lifecycleScope.launch {
            delay(1000L)
            updateProgressBar()
        }
    }

    // Keeps a once-per-second job while auto reading with a timed button, or while the settings
    // panel is visible. The timer only counts down while playing; reaching 0 stops reading with a
    // toast and ends the job. Index 2 gives 900 ticks, so about fifteen minutes of unpaused
    // reading.
    fun updateTickJob() {
        if ((!isAutoReading() || timerIndex <= 1) && !isAutoSettingsVisible()) {
            tickJob?.cancel()
            tickJob = null
            return
        }
        // Restores a full length when a timed button is selected but its countdown has run out.
        if (timerIndex > 1 && timerDurationMs <= 0) {
            timerDurationMs = timerSecondsForIndex(timerIndex)
        }
        tickJob?.cancel()
        tickJob = activity.lifecycleScope.launch {
            while (isActive) {
                delay(1000L)
                if (isAutoReading() && !isPaused() && timerIndex > 1 && timerDurationMs > 0L) {
                    timerDurationMs--
                    if (timerDurationMs <= 0L) {
                        stopAutoRead(showToast = true)
                        return@launch
                    }
                }
                // Runs every tick, even while paused, so the shown timer and remaining reward time
                // stay current.
                updateTimerText()
            }
        }
    }

    // VIP users get no job. For others, every unpaused second rechecks reward time with a prompt,
    // which opens the video dialog once when it reaches 0.
    fun startVipCheck() {
        vipJob?.cancel()
        if (!isNonVip()) {
            return
        }
        vipJob = activity.lifecycleScope.launch {
            while (isActive) {
                delay(1000L)
                if (!isPaused()) refreshRemain(showPrompt = true)
            }
        }
    }

    // No-op when already idle. playState becomes IDLE and autoReadMode false first, so the calls
    // below see auto reading as stopped: hideAutoSettings(resume = true) then reaches
    // resumeAutoRead, which returns at once. All four jobs are cancelled, the clocks reset, the
    // bar hidden through updatePlayState, and the activity told to leave auto-read mode.
    fun stopAutoRead(showToast: Boolean) {
        if (!isAutoReading()) return

        playState = AutoReadState.IDLE
        viewModel.autoReadMode = false
        elapsedMs = 0L
        durationMs = 0L
        resumeTime = 0L

        progressJob?.cancel()
        progressJob = null
        refreshJob?.cancel()
        refreshJob = null
        tickJob?.cancel()
        tickJob = null
        vipJob?.cancel()
        vipJob = null
        autoReadText = null

        updatePlayState()
        setProgressValue(0)
        callback.activity.mViewModel.autoReadMode = false
        callback.activity.setScreenOffTime(ScreenOffMode.Init, false)
        val isRead = ReadingPreferences.getInstance().isPullDownAddBookmark(activity)
        // Restores the bookmark flag from preferences, undoing the value set while the settings
        // panel was open.
        viewModel.setPullDownMarkFlag(isRead, 1)
        if (isAutoSettingsVisible()) hideAutoSettings(resume = true)
        callback.activity.refreshReadingPage()
        if (showToast) TipDialog.showSystemToast(activity, "已退出自动阅读")
    }

    // Runs at most once until the latch is reset; reset = true forces it. Auto reading is paused
    // and then stopped with a toast before the dialog opens, so reward time earned there applies
    // to a fresh start.
    fun showVideoAd(reset: Boolean) {
        if (reset) {
            adShown = false
        }
        if (adShown) return
        adShown = true

        pauseAutoRead(AutoReadState.PAUSED_USER)
        stopAutoRead(showToast = true)
        // Built before the dialog opens, from the reward state at this moment.
        val hint = getVipHint()

        callback.activity.showRewardedVideoDialog(
            BlRewardedAdManager.VideoEntryPoint.AUTO_SLIDE,
            callback.activity.getString(R.string.auto_sliding),
            callback.activity.getString(R.string.vip_for_auto_read),
            R.drawable.bl_icon_vip_opened_auto_read,
            hint,
        )
    }

    // The first call creates an endless 8-second linear spin starting from the saved angle in
    // PlaybackState2.progress. Later calls resume a paused animator or restart a stopped one.
    // Without an inflated bar nothing happens.
    fun startCoverRotation() {
        val binding = bottomControlBinding ?: return
        val coverView = binding.coverImageView

        if (coverRotateAnimator == null) {
            coverRotateAnimator = ObjectAnimator.ofFloat(
                coverView, View.ROTATION, PlaybackState2.progress, 359f + PlaybackState2.progress
            ).apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = 8000L
                interpolator = LinearInterpolator()
                start()
            }
            return
        }

        if (coverRotateAnimator?.isPaused == true) {
            coverRotateAnimator?.resume()
        } else if (coverRotateAnimator?.isRunning != true) {
            coverRotateAnimator?.start()
        }
    }

    // Saves the current angle into PlaybackState2.progress so updateCoverImage and a recreated
    // animator continue from it; animators that are stopped or already paused are left alone.
    fun pauseCoverAnimation() {
        val animator = coverRotateAnimator ?: return
        if (!animator.isRunning) return
        if (animator.isPaused) return
        animator.pause()
        PlaybackState2.progress = coverRotateAnimator?.animatedValue as? Float ?: 0f
    }

    // Toggles the TTS panel, inflating it once on first use. Speed text and timer backgrounds are
    // refreshed on every opening.
    private fun showTtsSettings() {
        if (isTtsSettingsVisible()) {
            hideTtsSettings()
            return
        }
        if (ttsSettingsAnimating) return

        val binding = ttsSettingsBinding ?: run {
            val stub = ttsSettingsStub
            // Null parent means the stub was already inflated elsewhere, so the panel cannot be
            // built.
            if (stub.parent == null) return
            stub.layoutResource = R.layout.bl_layout_reading_tts_fast_setting
            val inflated = stub.inflate()
            inflated.visibility = View.GONE
            BlLayoutReadingTtsFastSettingBinding.bind(inflated).also { ttsSettingsBinding = it }
        }

        binding.root.visibility = View.VISIBLE
        updateTtsSpeedText()
        updateTtsSpeedBackgrounds(binding)
        val content = binding.llContentPanel
        // Same one-shot pre-draw slide as the auto-read panel, so the measured height is known
        // before moving.
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                content.viewTreeObserver.removeOnPreDrawListener(this)
                slideViewTts(content, content.height.toFloat(), 0f) {}
                return true
            }
        })
    }

    // Ignored while sliding or when the panel is not visible. After sliding out, the panel is
    // gone, the setting icon reset and pull-down unblocked; then a user pause is requested, which
    // does nothing unless auto reading is running.
    fun hideTtsSettings() {
        if (ttsSettingsAnimating) return
        ttsSettingsBinding?.let {
            val content = it.llContentPanel
            if (it.root.visibility != View.VISIBLE) return@let
            slideViewTts(content, 0f, content.height.toFloat()) {
                AdDeferredAction(20, it, this).invoke()
                pauseAutoRead(AutoReadState.PAUSED_USER)
            }
        }
    }

    // Ignored while sliding. After the slide out, pull-down is unblocked and, with resume, reading
    // restarts, which for a non-VIP user without reward time opens the video dialog instead.
    fun hideAutoSettings(resume: Boolean) {
        if (settingsBlocked) return
        val binding = autoSettingsBinding ?: return
        val panel = binding.llContentPanel
        if (binding.root.visibility != View.VISIBLE) return

        slideViewAuto(panel, 0f, panel.height.toFloat()) {
            binding.root.visibility = View.GONE
            callback.setPullDownBlocked(false)
            if (resume) resumeAutoRead(allowVideoAd = true)
        }
    }

    // VIP users clear the latch and hide the reward text. Non-VIP users with time left clear the
    // latch, so the next run-out can prompt again; with none left a prompt is shown only when
    // requested, still subject to the latch.
    fun refreshRemain(showPrompt: Boolean) {
        if (!isNonVip()) {
            adShown = false
            updateRemainText(0L)
            return
        }
        val remainMs = currentRemainingMs()
        if (remainMs <= 0L) {
            if (showPrompt) showVideoAd(false)
        } else {
            adShown = false
        }
        updateRemainText(remainMs)
    }

    // The reward view is shown only to non-VIP users; its text is either the run-out message or
    // the countdown from formatDuration, followed by a fresh video hint.
    fun updateRemainText(remainingMs: Long) {
        val binding = autoSettingsBinding ?: return
        val showVip = isNonVip()
        val showAdOnly = !showVip

        binding.llVipView.visibility = if (showVip) View.VISIBLE else View.GONE
        if (showAdOnly) return

        binding.tvTimerRemaining.text = if (remainingMs <= 0) {
            StringUtils.localize("自动阅读时长用完了")
        } else {
            StringUtils.localize("自动阅读到期还有： ") + formatDuration(remainingMs)
        }
        binding.tvShowAd.text = getVipHint()
    }

    // Uses the same expiry test as currentRemainingMs: expiry not before the reward start and
    // still in the future. Picks one of three localized prompts, each carrying
    // viewModel.tempVipMinutes: time left, then a claimable reward, then the fallback.
    fun getVipHint(): String {
        val matcherIndex = AppProvider.getUserManager().getVipEndTime()
        val vipMinutes = AppProvider.getUserManager().getMinExpireTime()
        val reactionTimeMs = viewModel.tempVipMinutes
        val hasTimeLeft = matcherIndex >= vipMinutes && matcherIndex > TimeUtil.currentTimeMillis()
        return when {
            hasTimeLeft -> StringUtils.localize("看视频加${reactionTimeMs}分钟")
            AppProvider.getUserManager().isVipEndUnset() -> StringUtils.localize("看视频领${reactionTimeMs}分钟会员")
            else -> StringUtils.localize("看视频免${reactionTimeMs}分钟广告")
        }
    }

    // Highlights the button whose index equals timerIndex and gives the rest the plain background;
    // an index outside 0 to 6 leaves none highlighted.
    fun updateTimerBackgrounds() {
        val index = timerIndex
        autoSettingsBinding?.apply {
            btnTimerUnlimited.setBackgroundResource(
                if (index == 0) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
                else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
            )
            btnTimerChapter.setBackgroundResource(
                if (index == 1) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
                else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
            )
            btnTimer15.setBackgroundResource(
                if (index == 2) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
                else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
            )
            btnTimer30.setBackgroundResource(
                if (index == 3) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
                else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
            )
            btnTimer60.setBackgroundResource(
                if (index == 4) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
                else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
            )
            btnTimer90.setBackgroundResource(
                if (index == 5) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
                else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
            )
            btnTimer120.setBackgroundResource(
                if (index == 6) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
                else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
            )
        }
    }

    // Maps the speed percent to a seek position and a one-decimal label: 120 gives position 7 and
    // label 1.2, while 100 gives position 5, format output 1 and, after the Float round trip, the
    // label 1.0. Fractions truncate, so 125 also gives 7.
    fun updateTtsSpeedText() {
        val binding = ttsSettingsBinding ?: return
        val i = (PlaybackState2.speedPercent / 10.0f - 5).toInt()
        if (binding.seekBar.progress != i) binding.seekBar.progress = i
        val fastValue = 0.5f + i * 0.1f
        val decimal = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }
        binding.seekBar.setThumbText(decimal.format(
            fastValue
        ).toFloat().toString())
    }

    // Mirrors updateTimerBackgrounds for the TTS panel, keyed on PlaybackState2.sleepTimer and
    // skipped when that value has not changed since the last paint.
    fun updateTtsSpeedBackgrounds(binding: BlLayoutReadingTtsFastSettingBinding) {
        if (lastSpeedIndex == PlaybackState2.sleepTimer) return
        lastSpeedIndex = PlaybackState2.sleepTimer
        binding.btnTimerUnlimited.setBackgroundResource(
            if (PlaybackState2.sleepTimer == 0) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
            else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
        )
        binding.btnTimerChapter.setBackgroundResource(
            if (PlaybackState2.sleepTimer == 1) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
            else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
        )
        binding.btnTimer15.setBackgroundResource(
            if (PlaybackState2.sleepTimer == 2) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
            else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
        )
        binding.btnTimer30.setBackgroundResource(
            if (PlaybackState2.sleepTimer == 3) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
            else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
        )
        binding.btnTimer60.setBackgroundResource(
            if (PlaybackState2.sleepTimer == 4) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
            else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
        )
        binding.btnTimer90.setBackgroundResource(
            if (PlaybackState2.sleepTimer == 5) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
            else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
        )
        binding.btnTimer120.setBackgroundResource(
            if (PlaybackState2.sleepTimer == 6) R.drawable.bl_reader_theme_shape_stroke_primary_thirdly_a10_100dp
            else R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
        )
    }

    // The bar appears only in auto-slide mode; its parent is made visible too, since a gone parent
    // would hide it.
    fun updateProgressBar() {
        if (mode != ReadMode.AUTO_SLIDE) {
            autoReadProgressBar.visibility = View.GONE
            return
        }
        showProgressParent()
        autoReadProgressBar.apply {
            visibility = View.VISIBLE
            progress = getProgressValue()
        }
    }

    // Only one countdown runs; none runs when idle or paused. The loop waits at most 10 ms between
    // progress updates and recomputes the remainder each time, so a changed duration or clock is
    // honoured. A page with no time left turns at once.
    fun startCountdown() {
        progressJob?.cancel()
        if (!isAutoReading() || isPaused()) return

        val remainingMs = (durationMs - getElapsedMs()).coerceAtLeast(0L)
        progressJob = activity.lifecycleScope.launch {
            var waitMs = remainingMs
            while (waitMs > 0L) {
                delay(waitMs.coerceAtMost(stepValue.toLong()))
                setProgressValue(getProgressValue())
                waitMs = (durationMs - getElapsedMs()).coerceAtLeast(0L)
            }
            autoSlideNextPage()
        }
    }

    // With a next page, the clock restarts from zero with a duration computed from the chapter
    // character count and a new countdown begins; at the last page reading stops without a toast.
    private fun autoSlideNextPage() {
        val controller = callback.activity.readingController
        if (controller?.isHasNextPage() == true) {
            controller.turnToNextPage(true)
            elapsedMs = 0L
            durationMs = computeDuration(callback.getChapterCharCount())
            resumeTime = SystemClock.elapsedRealtime()
            setProgressValue(0)
            startCountdown()
        } else {
            stopAutoRead(false)
        }
    }

    fun setProgressValue(progress: Int) {
        // Values outside 0 to 1000 are clamped, so a late tick never overfills the bar.
        val clamped = progress.coerceIn(0, maxCountdown)
        autoReadProgressBar.progress = clamped
        updateProgressBar()
    }

    // Milliseconds per character are 60000 divided by the snapped speed. At 350, 500 characters
    // give about 171.4 ms each, so 85714 ms; 10 characters give 1714 ms, raised to the 3000 ms
    // floor. Speeds snap down, so 357 counts as 350.
    fun computeDuration(wordCount: Int): Long {
        if (ImageLoader.debug) {
            Log.d(TAG, "computeDuration wordCount=$wordCount")
        }
        if (wordCount <= 0) return defaultDurationMs
        val readingPrefs = ReadingPreferences.getInstance()
        if (readingPrefs.pageStyleCache == -1) {
            readingPrefs.pageStyleCache =
                com.facebook.appevents.m_2.n(activity, 350, "PREF_AUTO_READ_SPEED")
        }
        val rawSpeed = readingPrefs.pageStyleCache.coerceIn(minProgress, maxProgress)
        val safeSpeed = (rawSpeed - minProgress).let { (it / stepValue) * stepValue + minProgress }
        val durationPerChar = (60_000f / safeSpeed).coerceAtLeast(1f)
        return (wordCount * durationPerChar).toLong().coerceAtLeast(defaultDurationMs)
    }

    // Inflates the bar once and wires its listeners; each handler reads mode when clicked, so the
    // same views serve both features.
    fun inflateBottomControl() {
        if (bottomControlBinding != null) return
        val stub = ttsControlStub
        if (stub.parent == null) return

        stub.layoutResource = R.layout.bl_reading_bottom_control_view
        val inflated = stub.inflate()
        val binding = BlReadingBottomControlViewBinding.bind(inflated)
        bottomControlBinding = binding
        updateCoverImage(binding)

        binding.settingImageView.setOnClickListener {
            when (mode) {
                // The listening panel, its buttons wired by TtsClickListener's action 3.
                ReadMode.TTS -> TtsClickListener(this, 3).onClick(it)
                ReadMode.AUTO_SLIDE -> showAutoReadSettings()
                else -> Unit
            }
        }

        binding.backPageLayout.setOnClickListener {
            // Passes whether speech is playing now, so the previous page continues in the same
            // play state.
            callback.playPagePreviously(viewModel.lastPlayerStatus == PlaybackState.STATE_PLAYING)
        }

        // Toggles speech for the current page: pause while playing, otherwise start from
        // the page on screen.
        binding.readCurrentPageLayout.setOnClickListener {
            if (viewModel.lastPlayerStatus == PlaybackState.STATE_PLAYING)
                MediaControllerManager.sendControlCommand()
            else
                callback.playCurrentPage()
        }

        binding.coverImageView.setOnClickListener {
            when (mode) {
                ReadMode.TTS -> callback.startTtsListenBook()
                ReadMode.AUTO_SLIDE -> onPlayButtonClick()
                else -> Unit
            }
        }

        binding.playPauseImageView.setOnClickListener {
            onPlayButtonClick()
        }

        binding.playBottomStatusLayout.setOnClickListener {
            when (mode) {
                ReadMode.AUTO_SLIDE -> {
                    showAutoReadSettings()
                }

                ReadMode.TTS -> {
                    callback.startTtsListenBook()
                }

                else -> Unit
            }
        }
    }

    // In TTS mode toggles the media player. In auto-slide mode nothing happens while idle; a
    // paused state resumes, closing an open settings panel so its slide-out handles the resume,
    // and a running state pauses as a user pause.
    fun onPlayButtonClick() {
        when (mode) {
            ReadMode.TTS -> {
                if (viewModel.lastPlayerStatus == PlaybackState.STATE_PLAYING)
                    MediaControllerManager.sendControlCommand()
                else
                    MediaControllerManager.sendCommand(q1_2(17))
            }

            ReadMode.AUTO_SLIDE -> {
                val playing = isAutoReading()
                if (!playing) return
                if (isPaused()) {
                    val showAutoSettings = isAutoSettingsVisible()
                    if (showAutoSettings) hideAutoSettings(resume = true)
                    else resumeAutoRead(allowVideoAd = true)
                } else pauseAutoRead(AutoReadState.PAUSED_USER)
            }

            ReadMode.NONE -> Unit
        }
    }

    // Fraction of the page elapsed on the 0–1000 scale: 1500 ms of 3000 gives 500. No duration
    // gives 0.
    fun getProgressValue(): Int {
        if (durationMs <= 0) return 0
        val elapsed = getElapsedMs()
        val progress = (elapsed.toFloat() / durationMs) * maxCountdown
        return progress.roundToInt()
    }

    // Starts from idle once the activity has set autoReadMode, otherwise resumes only from a paused
    // state, and only when checkCanPlay allows it; otherwise the state stays as it was, possibly
    // behind a video dialog.
    fun resumeAutoRead(allowVideoAd: Boolean) {
        if (!isAutoReading() && !viewModel.autoReadMode) return
        if (isAutoReading() && !isPaused()) return
        if (!checkCanPlay(allowVideoAd)) return
        playState = AutoReadState.PLAYING
        if (durationMs <= 0L) {
            durationMs = computeDuration(callback.getChapterCharCount())
            // Keeps a stored elapsed time from exceeding a freshly computed duration.
            elapsedMs = elapsedMs.coerceAtMost(durationMs)
        }
        // Shifts the clock start back by the time already spent: 1200 ms elapsed at realtime
        // 50,000 gives resumeTime 48,800, so 300 ms later getElapsedMs returns 1500.
        resumeTime = SystemClock.elapsedRealtime() - elapsedMs
        setProgressValue(getProgressValue())
        updatePlayState()
        startVipCheck()
        updateTickJob()
        startCountdown()
    }

    // VIP users and users with reward time left may play; the latter also clear the latch.
    // Otherwise play is refused and, when allowed, the video dialog is forced open.
    fun checkCanPlay(allowVideoAd: Boolean): Boolean {
        if (!isNonVip()) return true
        if (currentRemainingMs() > 0L) {
            adShown = false
            return true
        }
        if (allowVideoAd) showVideoAd(true)
        return false
    }

    fun isPaused(): Boolean {
        return playState == AutoReadState.PAUSED_USER || playState == AutoReadState.PAUSED_LIFECYCLE
    }

    // Does nothing when idle or already paused. The elapsed time is frozen before the state
    // changes, because getElapsedMs returns the live clock only while not paused; changing the
    // state first would store a stale value. Cancelling the countdown stops the page from turning.
    fun pauseAutoRead(pauseState: AutoReadState) {
        if (!isAutoReading() || isPaused()) return
        if (durationMs <= 0L) durationMs = computeDuration(callback.getChapterCharCount())
        elapsedMs = getElapsedMs()
        playState = pauseState
        progressJob?.cancel()
        setProgressValue(getProgressValue())
        updatePlayState()
    }

    // Stored elapsed time when the clock never started or is paused; otherwise the live realtime
    // difference, never negative.
    fun getElapsedMs(): Long {
        return if (resumeTime <= 0L) elapsedMs
        else if (isPaused()) elapsedMs
        else (SystemClock.elapsedRealtime() - resumeTime).coerceAtLeast(0L)
    }

    // Applies a TTS panel layout. Hiding before anything was inflated is a no-op; any shown state
    // inflates the bar, gives TTS the mode and closes the auto-read panel without resuming. The
    // root tag records the state, and each branch sets which sub-layouts, icons and cover motion
    // are shown.
    fun setPanelState(state: TtsPanelState, animate: Boolean) {
        if (state == TtsPanelState.HIDDEN && bottomControlBinding == null) return

        inflateBottomControl()
        val binding = bottomControlBinding ?: return

        val progressBar = binding.playProgressBar
        val readCurrentPageLayout = binding.playBottomStatusLayout
        val controlLayout = binding.playControlLayout
        val currentPageLayout = binding.playCurrentPageLayout
        val pauseImageView = binding.playPauseImageView
        val bottomRoot = binding.root

        panelState = state
        val isHidden = state == TtsPanelState.HIDDEN

        if (isHidden) {
            // Hiding gives up the mode only if TTS holds it, so an auto-slide mode survives.
            if (mode == ReadMode.TTS) mode = ReadMode.NONE
        } else {
            if (mode == ReadMode.AUTO_SLIDE) hideAutoSettings(resume = false)
            mode = ReadMode.TTS
        }

        bottomRoot.tag = state
        updateProgressBar()
        if (mode == ReadMode.TTS && !isHidden) updateCoverImage(binding)

        when (state) {
            TtsPanelState.SHOW_PLAYING_FLOATING -> {
                bottomRoot.visibility = View.VISIBLE
                currentPageLayout.visibility = View.GONE
                controlLayout.visibility = View.VISIBLE
                readCurrentPageLayout.visibility = View.GONE
                pauseImageView.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                pauseImageView.setImageResource(R.drawable.bl_icon_player_pause)
                startCoverRotation()
                callback.setAutoScrollEnabled(false)
            }

            TtsPanelState.SHOW_PAUSED_FLOATING -> {
                bottomRoot.visibility = View.VISIBLE
                currentPageLayout.visibility = View.GONE
                controlLayout.visibility = View.VISIBLE
                readCurrentPageLayout.visibility = View.GONE
                pauseImageView.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                pauseImageView.setImageResource(R.drawable.bl_icon_player_play)
                pauseCoverAnimation()
                callback.setAutoScrollEnabled(false)
            }

            TtsPanelState.SHOW_LOADING -> {
                bottomRoot.visibility = View.VISIBLE
                currentPageLayout.visibility = View.GONE
                controlLayout.visibility = View.VISIBLE
                readCurrentPageLayout.visibility = View.GONE
                pauseImageView.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                pauseCoverAnimation()
                callback.setAutoScrollEnabled(false)
            }

            TtsPanelState.SHOW_FROM_THIS_PAGE -> {
                bottomRoot.visibility = View.VISIBLE
                controlLayout.visibility = View.GONE
                currentPageLayout.visibility = View.VISIBLE
                readCurrentPageLayout.visibility = View.GONE
                if (animate) startCoverRotation() else pauseCoverAnimation()
                callback.setAutoScrollEnabled(false)
            }

            TtsPanelState.HIDDEN -> {
                bottomRoot.visibility = View.GONE
                pauseCoverAnimation()
                // Auto scroll comes back only when auto reading is idle, so neither feature still
                // owns the bar.
                callback.setAutoScrollEnabled(playState == AutoReadState.IDLE)
            }
        }
    }

    fun isAutoSettingsVisible(): Boolean {
        return autoSettingsBinding?.root?.visibility == View.VISIBLE
    }

    // Skips reloading when the same cover is already shown in the rotating style. Otherwise loads
    // the book cover, falling back to the current playback book, and restores the saved rotation
    // angle.
    fun updateCoverImage(binding: BlReadingBottomControlViewBinding) {
        val matcherObj = viewModel.book?.cover ?: PlaybackState2.currentBook?.cover
        val matcherStr = coverUrl
        val applyRotation = coverRotating
        if (matcherStr == matcherObj && applyRotation == true) return
        ImageLoader.loadImageWithDefault(binding.coverImageView, matcherObj, 4)
        binding.coverImageView.rotation = PlaybackState2.progress
        coverUrl = matcherObj
        coverRotating = true
    }

    fun isTtsSettingsVisible(): Boolean {
        return ttsSettingsBinding?.root?.visibility == View.VISIBLE
    }

    fun isAutoReading(): Boolean {
        return playState != AutoReadState.IDLE
    }

    // In TTS mode the auto-read state is shown as IDLE, which hides the bar for auto reading.
    fun updatePlayState() {
        if (viewModel.isTtsMode) {
            updateBottomControlState(AutoReadState.IDLE)
            return
        }
        updateBottomControlState(playState)
    }

    // Shows the auto-read layout for any non-idle state and sets mode to AUTO_SLIDE; IDLE hides
    // the bar and clears the mode. Idle with nothing inflated is a no-op.
    fun updateBottomControlState(state: AutoReadState) {
        if (state == AutoReadState.IDLE && bottomControlBinding == null) return

        inflateBottomControl()
        val binding = bottomControlBinding ?: return

        mode = if (state != AutoReadState.IDLE) ReadMode.AUTO_SLIDE else ReadMode.NONE
        binding.root.tag = state

        when (state) {
            AutoReadState.PLAYING, AutoReadState.PAUSED_USER, AutoReadState.PAUSED_LIFECYCLE -> {
                if (isTtsSettingsVisible()) hideTtsSettings()
                binding.root.visibility = View.VISIBLE
                binding.playCurrentPageLayout.visibility = View.GONE
                binding.playControlLayout.visibility = View.VISIBLE
                binding.playBottomStatusLayout.visibility = View.GONE
                updateProgressBar()
                binding.playPauseImageView.visibility = View.VISIBLE
                binding.playProgressBar.visibility = View.GONE

                // The auto-read layout uses a static cover with rotation 0; it reloads only when
                // the URL or the style differs from what is loaded.
                val coverMatcherObj = viewModel.book?.cover ?: PlaybackState2.currentBook?.cover
                val rotateFlag = false
                if (coverUrl != coverMatcherObj || coverRotating != rotateFlag) {
                    ImageLoader.loadImageWithOptions(binding.coverImageView, coverMatcherObj, 2, 4)
                    binding.coverImageView.rotation = 0f
                    coverUrl = coverMatcherObj
                    coverRotating = rotateFlag
                }
                binding.playPauseImageView.setImageResource(
                    if (state == AutoReadState.PLAYING) R.drawable.bl_icon_player_pause
                    else R.drawable.bl_icon_player_play
                )
                pauseCoverAnimation()
                callback.setAutoScrollEnabled(false)
            }

            AutoReadState.IDLE -> {
                binding.root.visibility = View.GONE
                autoReadProgressBar.visibility = View.GONE
                pauseCoverAnimation()
                // Auto scroll comes back only when the TTS panel is hidden, matching the check in
                // setPanelState.
                callback.setAutoScrollEnabled(panelState == TtsPanelState.HIDDEN)
            }
        }
    }

    fun showProgressParent() {
        val parentView = (autoReadProgressBar.parent as? View) ?: return
        parentView.visibility = View.VISIBLE
    }

    // On resume, refreshes the speed label, the reward view and the reward text without prompting,
    // and restarts cover rotation only while TTS is playing in a layout that rotates it. On pause
    // the cover stops. On destroy the animator is released and bindings and the tick and VIP jobs
    // dropped; jobs in lifecycleScope are also cancelled by the scope itself.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                updateTtsSpeedText()
                ttsSettingsBinding?.llVipView?.visibility = if (isNonVip()) View.VISIBLE else View.GONE
                refreshRemain(showPrompt = false)
                val isPlaying = viewModel.lastPlayerStatus == PlaybackState.STATE_PLAYING
                if (mode == ReadMode.TTS && isPlaying && (panelState == TtsPanelState.SHOW_PLAYING_FLOATING || panelState == TtsPanelState.SHOW_FROM_THIS_PAGE)) {
                    startCoverRotation()
                }
            }

            Lifecycle.Event.ON_PAUSE -> pauseCoverAnimation()

            Lifecycle.Event.ON_DESTROY -> {
                coverRotateAnimator?.cancel()
                coverRotateAnimator?.removeAllListeners()
                coverRotateAnimator = null
                bottomControlBinding = null
                ttsSettingsBinding = null
                autoSettingsBinding = null
                tickJob?.cancel()
                tickJob = null
                vipJob?.cancel()
                vipJob = null
            }

            else -> Unit
        }
    }
}
