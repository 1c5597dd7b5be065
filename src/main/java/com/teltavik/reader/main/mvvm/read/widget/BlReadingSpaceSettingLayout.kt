/*
 * Lets the reader choose line spacing and paragraph spacing on two seek bars of nine steps each (0
 * to 8), shown inside a bottom sheet, and stores the choice. On creation each stored spacing is
 * read from ReadingPreferences and turned into a seek bar position. Dragging a bar vibrates and
 * refreshes the reset button, and releasing it turns the position back into a spacing, stores it
 * and tells the hosting context through BlReadActivityCallback. The close and exit buttons hide
 * the parent bottom sheet and call the ReadMenuHost, which only works once attachReadMenuHost has
 * been called.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.databinding.BlReaderSpaceSettingLayoutBinding
import com.teltavik.reader.main.application.ReadingPreferences
import database.VibrationHelper
import kotlin.ranges.coerceIn

/**
 * Panel cài đặt khoảng cách giữa các dòng và đoạn văn.
 *
 * Giá trị mặc định: progress 4/8 (line 1.65, para 0.4875)
 * Các mức progress:
 *   SeekBar từ 0 → MAX (8)
 *   Line  : 1.25 → 2.05 (step 0.1)
 *   Para  : 0.0 → 0.975 (step 0.121875)
 */
class BlReadingSpaceSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHostAttachable {

    /**
     * Both bars share the same 0..8 scale, so one progress value always maps to exactly one line
     * spacing and one paragraph spacing.
     */
    companion object {
        private const val MAX_SEEK_BAR_PROGRESS = 8
        private const val MIN_LINE_SPACING = 1.25f
        private const val LINE_SPACING_STEP = 0.1f
        private const val PARAGRAPH_MAX_SEEK_BAR_PROGRESS = 8
        private const val PARAGRAPH_MIN_SPACING = 0f    // progress 0 = 0.0
        private const val PARAGRAPH_SPACING_STEP = 0.121875f // MIN + 8*STEP = 0.975
        private const val DEFAULT_PROGRESS = 4           // line 1.65
        private const val PARAGRAPH_DEFAULT_PROGRESS = 4  // progress 4 = 0.4875 paragraph
    }

    /**
     * Inflated with attachToParent true, so the panel's root view sits inside this FrameLayout and
     * its parent is this view.
     */
    private val viewBinding = BlReaderSpaceSettingLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Stays null until attachReadMenuHost runs; before that, closing only hides the sheet.
     */
    private var readMenuHost: ReadMenuHost? = null

    init {
        // Seek bars must be filled from the stored values before the reset button state is
        // checked, because that check reads their progress.
        initView()
        initListener()
    }



    private fun initListener() {
        // Đóng panel này và quay lại panel cài đặt chính
        val singleAction = {
            dismiss()
            readMenuHost?.showSettingLayout()
        }
        // Both buttons do the same thing: they hide this sheet, then ask the host to show the main
        // settings panel.
        viewBinding.ivClose.setOnClickListener {  singleAction()  }
        viewBinding.tvExit.setOnClickListener {  singleAction()  }

        viewBinding.tvReset.setOnClickListener { resetToDefault() }

        viewBinding.lineSpaceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set in code, as in resetToDefault or initSpaceSeekBar, has fromUser
                // false, so it neither vibrates nor runs this block.
                if (fromUser) {
                    updateResetButtonState()
                    VibrationHelper.vibrate(context)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Saving happens only when the finger is lifted, not on every step, so the callback
            // fires once per drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                saveLineSpacing()
            }
        })

        viewBinding.paragraphSpaceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    updateResetButtonState()
                    VibrationHelper.vibrate(context)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                saveParagraphSpacing()
            }
        })
    }


    private fun initSpaceSeekBar() {
        // Line spacing: min 1.25, max 2.05, step 0.1
        // 1.65 → progress 4(mặc định)
        viewBinding.lineSpaceSeekBar.max = MAX_SEEK_BAR_PROGRESS
        // Any stored value below or above the range ends up at progress 0 or 8 through the
        // converter's clamping.
        val lineSpacing = ReadingPreferences.getInstance().getLineSpacing(getContext())
        val lineProgress = convertLineSpacingToProgress(lineSpacing)
        viewBinding.lineSpaceSeekBar.progress = lineProgress

        // Paragraph spacing: min 0, max 0.975, step 0.121875  
        // progress 4(mặc định) = 0.4875 
        viewBinding.paragraphSpaceSeekBar.max = PARAGRAPH_MAX_SEEK_BAR_PROGRESS
        val paragraphSpacing = ReadingPreferences.getInstance().getParagraphSpacing(getContext())
        val paraProgress = convertParagraphSpacingToProgress(paragraphSpacing)
        viewBinding.paragraphSpaceSeekBar.progress = paraProgress
    }

    private fun initView() {
        initSpaceSeekBar()
        updateResetButtonState()
    }

    /**
     * Đưa slider về giá trị mặc định:
     * - Line: 1.65
     * - Paragraph: 0.4875
     */
    private fun resetToDefault() {
        // Each bar is set and saved in turn, because the save methods read the current bar
        // progress rather than taking a value.
        viewBinding.lineSpaceSeekBar.progress = DEFAULT_PROGRESS
        saveLineSpacing()
        viewBinding.paragraphSpaceSeekBar.progress = PARAGRAPH_DEFAULT_PROGRESS
        saveParagraphSpacing()
        updateResetButtonState()
    }

    private fun saveLineSpacing() {
        val progress = viewBinding.lineSpaceSeekBar.progress
        val spacing = convertProgressToLineSpacing(progress)
        val prefUtils = ReadingPreferences.getInstance()
        // Kept as hundredths in an Int, for example progress 5 gives 1.25 + 0.5 = 1.75, stored as
        // 175.
        prefUtils.lineSpacingCache = (spacing * 100).toInt()
        // Passes the hundredths value and the preference key to m_2.u.
        com.facebook.appevents.m_2.u(getContext(), prefUtils.lineSpacingCache, "pref_line_spacing_multiplier")
        getReadActivityCallback()?.notifyFontSizeChanged()
    }

    private fun saveParagraphSpacing() {
        val progress = viewBinding.paragraphSpaceSeekBar.progress
        val spacing = convertProgressToParagraphSpacing(progress)
        val prefUtils = ReadingPreferences.getInstance()
        val prefContext: Context? = getContext()
        // Unlike line spacing, the cache holds the raw Float, and the default shared preferences
        // store the same Float under its own key.
        prefUtils.paragraphSpacingCache = spacing
        if (prefContext != null) {
            val editor: SharedPreferences.Editor = PreferenceManager.getDefaultSharedPreferences(prefContext).edit()
            editor.putFloat("pref_paragraph_spacing_multiplier", spacing)
            editor.apply()
        }
        // Both save paths send the same notifyFontSizeChanged callback, so the reader is relaid
        // out after either spacing change.
        getReadActivityCallback()?.notifyFontSizeChanged()
    }

    // ─── Conversion helpers ───────────────────────────────────────────────────

    /**
     * progress 0..MAX → lineSpacing [MIN_LINE_SPACING .. MAX],  step LINE_SPACING_STEP
     * progress 4 = 1.65 (mặc định)
     */
    private fun convertProgressToLineSpacing(progress: Int): Float =
        MIN_LINE_SPACING + progress * LINE_SPACING_STEP

    /**
     * lineSpacing [MIN_LINE_SPACING .. MAX] → progress 0..MAX
     */
    private fun convertLineSpacingToProgress(lineSpacing: Float): Int {
        // Values at or beyond either end skip the arithmetic and return 0 or MAX directly.
        if (lineSpacing <= MIN_LINE_SPACING) return 0
        if (lineSpacing >= MIN_LINE_SPACING + MAX_SEEK_BAR_PROGRESS * LINE_SPACING_STEP)
            return MAX_SEEK_BAR_PROGRESS
        // Works in whole hundredths and divides as integers, so a value between steps rounds down,
        // for example 1.5 gives (150 - 125) / 10 = 2.
        return (((lineSpacing * 100).toInt() - (MIN_LINE_SPACING * 100).toInt()) / (LINE_SPACING_STEP * 100).toInt())
            .coerceIn(0, MAX_SEEK_BAR_PROGRESS)
    }

    /**
     * progress 0..MAX → paragraphSpacing [0.0, 0.975]
     * progress 4 = 0.4875 (mặc định), progress 8 = 0.975
     */
    private fun convertProgressToParagraphSpacing(progress: Int): Float =
        PARAGRAPH_MIN_SPACING + progress * PARAGRAPH_SPACING_STEP

    /**
     * paragraphSpacing [0.0, 0.975] → progress 0..MAX
     */
    private fun convertParagraphSpacingToProgress(paragraphSpacing: Float): Int {
        if (paragraphSpacing <= PARAGRAPH_MIN_SPACING) return 0
        if (paragraphSpacing >= PARAGRAPH_MIN_SPACING + PARAGRAPH_MAX_SEEK_BAR_PROGRESS * PARAGRAPH_SPACING_STEP)
            return PARAGRAPH_MAX_SEEK_BAR_PROGRESS
        // Float division then truncation rounds down to the step below, for example 0.5 / 0.121875
        // ≈ 4.1 gives progress 4.
        return ((paragraphSpacing - PARAGRAPH_MIN_SPACING) / PARAGRAPH_SPACING_STEP)
            .toInt().coerceIn(0, PARAGRAPH_MAX_SEEK_BAR_PROGRESS)
    }

    // ─── UI state ─────────────────────────────────────────────────────────────

    /** Dim RESET button khi đang ở giá trị mặc định */
    private fun updateResetButtonState() {
        // The button is dimmed and disabled only when both bars sit at progress 4 together.
        val atDefault = viewBinding.lineSpaceSeekBar.progress == DEFAULT_PROGRESS &&
                viewBinding.paragraphSpaceSeekBar.progress == PARAGRAPH_DEFAULT_PROGRESS
        viewBinding.tvReset.apply {
            isEnabled = !atDefault
            alpha = if (atDefault) 0.4f else 1.0f
        }
    }

    private fun dismiss() {
        // Expects the parent to be a view managed by BottomSheetBehavior. If there is no parent,
        // nothing happens.
        val parent = viewBinding.root.parent as? View
        parent?.let {
            // Sets the parent's tag to false before the sheet is hidden.
            it.tag = false
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }

    }
    /**
     * The context is cast, so the notifications are skipped when the context does not implement
     * the callback.
     */
    private fun  getReadActivityCallback(): BlReadActivityCallback? {
        return context as? BlReadActivityCallback
    }

    /**
     * Called by the menu host to register itself, which lets the close actions return to the main
     * settings panel.
     */
    override fun attachReadMenuHost(host: ReadMenuHost) {
        this.readMenuHost = host
    }
}
