/*
 * The audiobook screen (route /mibook/AudiobookActivity). It starts the TTS service on the book,
 * chapter and position given in the intent, or shows the book that is already playing, and drives
 * the service through MediaControllerManager: play/pause, previous and next chapter, speech speed
 * and the sleep timer. Playback states and media events reach it through the observers it holds
 * lazily; the reward prompt enforces the listening quota.
 */
package com.teltavik.reader.main.mvvm.tts.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.audiobook.ActivityEventObserver
import app.audiobook.AudiobookActionProvider
import app.audiobook.SpeechSpeedSeekListener
import app.audiobook.StartedLifecycleCollector
import app.audiobook.TtsCoroutineRunner
import app.audiobook.TtsSeekBarListener
import app.dialog.ActionClickListener
import app.media.MediaControllerManager
import app.media.PlaybackState
import app.media.PlaybackState2
import app.media.TtsEngine
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityAudioBookBinding
import com.teltavik.reader.databinding.BlAudioBookDownloadGoogleTtsEngineBinding
import com.teltavik.reader.databinding.BlFragmentAudioBookSpeedLayoutBinding
import com.teltavik.reader.databinding.BlFragmentAudioBookTimerLayoutBinding
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.data.BlClockInfo
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageClickHandler
import com.teltavik.reader.main.mvvm.local.fragment.ItemClickHandler
import com.teltavik.reader.main.mvvm.tts.dialog.BlDownloadTtsEngineDialogFragment
import com.teltavik.reader.main.mvvm.tts.dialog.BlTtsSoundSettingDialogFragment
import com.teltavik.reader.main.mvvm.tts.fragment.BlAudiobookChapterListFragment
import com.teltavik.reader.main.mvvm.tts.viewmodel.BlAudiobookViewModel
import dialog.DialogHandle
import kotlinx.coroutines.launch
import reward.ad.tts.RewardPromptObserver
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Taps, seeks and list clicks go to shared listener classes chosen by a kind number with this
 * activity passed in. The public fields below are the state kept between those calls and the
 * sheets this screen opens.
 */
class BlAudiobookActivity : BlBaseMVVMActivity<BlActivityAudioBookBinding, BlAudiobookViewModel>() {

    companion object {
        const val stability = 0
        const val stableFlags = 0

        /** Seconds as mm:ss, or hh:mm:ss from one hour on. */
        @JvmStatic
        fun formatTime(seconds: Long): String {
            // Worked example: 3725 seconds gives h = 1, m = 2, s = 5, so the result is "01:02:05".
            // 125 seconds gives h = 0, so only "02:05" is returned.
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
        }
    }

    /** Observers of the service's media events and playback states, made on first use. */
    @JvmField
    val mediaEventObserver: Lazy<Any?> = lazy(AudiobookActionProvider(this, 1))

    @JvmField
    val playbackStateObserver: Lazy<Any?> = lazy(AudiobookActionProvider(this, 2))

    /** Listening-quota prompts; made when the screen starts, so it hears the events. */
    val rewardPrompt: Lazy<RewardPromptObserver> =
        lazy { AudiobookActionProvider(this, 0).invoke() as RewardPromptObserver }

    /** The banner offering the Google speech engine, present once checkDownloadEngine added it. */
    @JvmField
    var ttsEngineBinding: BlAudioBookDownloadGoogleTtsEngineBinding? = null

    /**
     * Returns the same object as ttsEngineBinding, so both names always refer to one banner.
     */
    val downloadEngineBinding: BlAudioBookDownloadGoogleTtsEngineBinding?
        get() = ttsEngineBinding

    var downloadDialog: BlDownloadTtsEngineDialogFragment? = null

    @JvmField
    var dialogHandle: DialogHandle? = null

    /** Listening time left in seconds; -1 or less when unlimited. */
    @JvmField
    var listenTimeLeft: Long = -1L

    /**
     * Both are replaced each time showTimerSheet runs. They still hold the last sheet and its
     * adapter after that sheet is dismissed.
     */
    var timerAdapter: TimerAdapter? = null
    var timerSheet: BottomSheetDialog? = null

    override fun initialize(savedInstanceState: Bundle?) {
        // Reading value is what creates the prompt observer, here before startPlayback below is
        // called.
        rewardPrompt.value
        // The book's own source string wins over the intent's string. With neither, no playback is
        // started and the screen only shows what PlaybackState2 already holds.
        val book = intent.getSerializableExtra("intent_book") as Book?
        val source = book?.sourceString ?: intent.getStringExtra("intent_book_source_string")
        if (source != null) {
            // Set before startPlayback, so the flag is already in place when the first playback
            // states come back.
            mViewModel.isRestarting = intent.getBooleanExtra("intent_is_restart_audiobook", false)
            MediaControllerManager.startPlayback(
                this, source,
                intent.getIntExtra("intent_book_chapter_index", 0),
                intent.getIntExtra("intent_book_content_position", 0),
                book
            )
        }
        // With no book in the intent, this falls back to whatever PlaybackState2 holds as the
        // current book.
        mViewModel.setBook(book ?: PlaybackState2.currentBook)
        mViewBinding.tvCoverBookName.text = mViewModel.book?.bookName
        mViewBinding.tvChapter.text = PlaybackState2.getChapterTitle()
        mViewBinding.ivClose.setOnClickListener { finish() }
        // Kinds 9, 10 and 11 of HomepageClickHandler serve play/pause, previous chapter and next
        // chapter.
        mViewBinding.ivPlayerPlay.setOnClickListener(HomepageClickHandler(9))
        mViewBinding.ivPlayerPrev.setOnClickListener(HomepageClickHandler(10))
        mViewBinding.ivPlayerNext.setOnClickListener(HomepageClickHandler(11))
        mViewBinding.tvPlayerTimer.setOnClickListener { showTimerSheet() }
        mViewBinding.tvPlayerSpeechSpeed.setOnClickListener { showSpeedSheet() }
        mViewBinding.tvPlayerChapter.setOnClickListener {
            BlAudiobookChapterListFragment().show(supportFragmentManager, "BlAudiobookChapterListFragment")
        }
        mViewBinding.tvPlayerSoundSettings.setOnClickListener {
            BlTtsSoundSettingDialogFragment().show(supportFragmentManager, "BlTtsSoundSettingDialogFragment")
        }
        mViewBinding.seekBar.setOnSeekBarChangeListener(TtsSeekBarListener(this, 0))
        // When the controller is already playing, the pause icon and chapter title are shown now
        // rather than waiting for a new state.
        if (MediaControllerManager.isControllerPlaying()) onPlaybackStarted()
        // Both collectors run in lifecycleScope, so they end when the activity is destroyed.
        lifecycleScope.launch { StartedLifecycleCollector(this@BlAudiobookActivity).run() }
        lifecycleScope.launch { TtsCoroutineRunner(0, this@BlAudiobookActivity).run() }
    }

    /** Shows the Google engine banner when that engine is chosen but not installed. */
    fun checkDownloadEngine() {
        // The banner is needed only when Google is the chosen engine and its package is absent.
        // Any other engine hides an existing banner.
        val missing = app.tts.DimenUtils.getTtsEngine(this) == TtsEngine.GOOGLE &&
                !app.tts.DimenUtils.isTtsPackageInstalled(this, "com.google.android.tts")
        if (!missing) {
            ttsEngineBinding?.root?.visibility = View.GONE
            return
        }
        // The banner is inflated and attached to llContent once. Later calls reuse the stored
        // binding, so repeated checks never add a second banner.
        val banner = ttsEngineBinding
            ?: BlAudioBookDownloadGoogleTtsEngineBinding.inflate(layoutInflater, mViewBinding.llContent, true)
                .also { ttsEngineBinding = it }
        banner.root.visibility = View.VISIBLE
        // Set again on every call, replacing the previous click listener.
        banner.root.setOnClickListener { app.audiobook.ShowTtsDownloadDialog(this, 1).run() }
    }

    fun handlePlaybackState(state: PlaybackState) {
        // Only LOADING and BUFFERING show the spinner. Every state passed here sets the play icon;
        // only onPlaybackStarted sets the pause icon.
        val loading = state == PlaybackState.LOADING || state == PlaybackState.BUFFERING
        mViewBinding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
        mViewBinding.ivPlayerPlay.setImageResource(R.drawable.bl_icon_player_play)
    }

    fun onPlaybackStarted() {
        mViewBinding.pbLoading.visibility = View.GONE
        mViewBinding.ivPlayerPlay.setImageResource(R.drawable.bl_icon_player_pause)
        mViewBinding.tvChapter.text = PlaybackState2.getChapterTitle()
    }

    /** The speed label for the bar's position: progress × 0.1 + 0.5. */
    fun updateProgressText(seekBar: SeekBar, speedText: TextView) {
        // With Locale.US the decimal separator is a dot, which toFloat below can parse.
        val formatter = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        formatter.roundingMode = RoundingMode.HALF_UP
        // Example: progress 7 gives 0.7 + 0.5 = 1.2, formatted as "1.2", so the label ends in
        // "1.2x". Progress 30 gives the top value, 3.5.
        val speed = formatter.format(seekBar.progress * 0.1f + 0.5f).toFloat()
        speedText.text = getString(R.string.speech_speed_setting) + "·" + speed + "x"
        // Every label update also applies the speed, not only the end of a drag.
        applySpeedSeek(seekBar, speedText)
    }

    /** Stores the chosen speed and sends it to the service. */
    fun applySpeedSeek(seekBar: SeekBar?, speedText: TextView) {
        // Calls the stop-tracking step of a kind-3 TtsSeekBarListener directly, with the label as
        // its target. seekBar may be null and is passed on unchanged.
        TtsSeekBarListener(speedText, 3).onStopTrackingTouch(seekBar)
    }

    private fun showSpeedSheet() {
        val sheetBinding = BlFragmentAudioBookSpeedLayoutBinding.inflate(layoutInflater)
        val root = sheetBinding.root
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(root)
        val seekBar = root.findViewById<SeekBar>(R.id.seekBar)!!
        val title = root.findViewById<TextView>(R.id.tv_speed_title)!!
        val reset = root.findViewById<TextView>(R.id.tv_reset)!!
        // Progress 0 to 30 maps to speeds 0.5 to 3.5 in steps of 0.1.
        seekBar.max = 30
        seekBar.setOnSeekBarChangeListener(SpeechSpeedSeekListener(title, this, reset))
        // This is the inverse of the label formula: speedPercent 150 gives (1.5 - 0.5) × 10 = 10.
        // The listener is attached first, so this assignment reaches it whenever the value differs
        // from the bar's current progress.
        seekBar.progress = Math.round((PlaybackState2.speedPercent / 100f - 0.5f) * 10f)
        reset.setOnClickListener(ActionClickListener(4, seekBar, this, title))
        root.findViewById<View>(R.id.tv_close)!!.setOnClickListener { sheet.dismiss() }
        sheet.show()
    }

    private fun showTimerSheet() {
        val sheetBinding = BlFragmentAudioBookTimerLayoutBinding.inflate(layoutInflater)
        val root = sheetBinding.root
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(root)
        // Builds seven entries with idx 0 to 6, and checks the one equal to
        // PlaybackState2.sleepTimer. A sleepTimer outside 0..6 leaves every entry unchecked.
        val items = (0..6).map { idx -> BlClockInfo().also { it.idx = idx; it.isChecked = idx == PlaybackState2.sleepTimer } }
        val adapter = TimerAdapter(items)
        timerAdapter = adapter
        timerSheet = sheet
        val list = root.findViewById<ListView>(R.id.timing_listview)!!
        list.adapter = adapter
        // Clicks on rows go to ItemClickHandler kind 2, which is given this activity.
        list.onItemClickListener = ItemClickHandler(this, 2)
        root.findViewById<View>(R.id.tv_close)!!.setOnClickListener { sheet.dismiss() }
        sheet.show()
    }

    /** The sleep timer choices: off, end of chapter, then 15, 30, 60, 90 and 120 minutes. */
    inner class TimerAdapter(val items: List<BlClockInfo>) : BaseAdapter() {
        override fun getCount() = items.size
        override fun getItem(position: Int) = items[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused as it is. The cast holds because every row is inflated from
            // the single-choice layout, whose root is a CheckedTextView.
            val view = (convertView ?: layoutInflater.inflate(
                android.R.layout.simple_list_item_single_choice, parent, false
            )) as CheckedTextView
            val info = items[position]
            view.text = when (info.idx) {
                0 -> getString(R.string.ting_shu_clock)
                1 -> getString(R.string.listened_current_chapter)
                else -> "${intArrayOf(15, 30, 60, 90, 120)[info.idx - 2]}min"
            }
            view.isChecked = info.isChecked
            return view
        }
    }
}
