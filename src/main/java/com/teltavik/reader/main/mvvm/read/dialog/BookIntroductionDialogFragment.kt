/*
 * Shows a book's introduction in a bottom sheet. The text is read from the fragment arguments in
 * onCreate and rendered when the base class asks for the content view. Each single line break is
 * doubled into a paragraph gap, and the added break is drawn at a small text size so the gap stays
 * narrow.
 */
package com.teltavik.reader.main.mvvm.read.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlDialogReadingBookIntroductionBinding
import dialog.BaseBottomSheetFragment
import java.util.regex.Pattern

class BookIntroductionDialogFragment : BaseBottomSheetFragment() {
    var introduction: String? = null

    var binding: BlDialogReadingBookIntroductionBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments leave introduction null, and initContentView then sets no text.
            introduction = it.getString("INTENT_INTRODUCTION")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createContentView(parentView: View): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.bl_dialog_reading_book_introduction, null)
        binding = BlDialogReadingBookIntroductionBinding.bind(contentView)

        return contentView
    }

    @SuppressLint("SetTextI18n")
    override fun initContentView(parentView: View) {
        super.initContentView(parentView)
        binding?.closeIcon?.setOnClickListener(DialogDismissClickListener(this, 0))
        binding?.root?.setOnClickListener(DialogDismissClickListener(this, 1))
        // A null listener still makes the content area clickable, so taps inside it are consumed
        // and do not reach the root view's dismiss listener.
        binding?.contentLayout?.setOnClickListener(null)
        binding?.exitText?.setOnClickListener(DialogDismissClickListener(this, 2))

        val formatString = introduction?.replace("\n", "\n\n")
        formatString?.let {
            val style = SpannableString(formatString)
            val matcher = Pattern.compile("\n\n").matcher(it)
            // shrink the second line break of each paragraph gap
            while (matcher.find()) {
                // For "A\nB" the text becomes "A\n\nB". The match covers indices 1 to 3, and the
                // 6dip span covers only index 2, which is the added break.
                style.setSpan(AbsoluteSizeSpan(6, true),
                    matcher.start() + 1,
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding?.introductionText?.setText(style)
        }
    }
}
