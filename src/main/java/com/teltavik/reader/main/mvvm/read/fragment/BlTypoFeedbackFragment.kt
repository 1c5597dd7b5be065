/*
 * A bottom sheet for reporting a mistyped word and entering its correction, reusing the
 * post-comment layout. onCreate decodes the BlTypoItem passed as JSON under INTENT_TYPO_ITEM and
 * calls finishWithoutItem when it gets none. onViewCreated then binds the root view and, only when
 * an item is present, turns the comment editor into the correction input. It focuses that input,
 * opens the keyboard, and hooks up text changes, submit clicks and a pre-draw listener on the
 * fragment view.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.q1_2
import androidx.fragment.app.activityViewModels
import app.callbacks.ClickDispatcher
import app.zenvitra.NavHelper
import app.tts.util.AppUtils
import com.facebook.appevents.internal.d_2
import com.google.android.material.textfield.a_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlReaderPostCommentFragmentBinding
import com.teltavik.reader.main.data.BlTypoItem
import com.teltavik.reader.main.mvvm.book.fragment.KeyboardVisibilityListener
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import dialog.BaseBottomSheetFragment

class BlTypoFeedbackFragment : BaseBottomSheetFragment() {

    val viewModelLazy : Lazy<BlReadingViewModel> = activityViewModels()

    var typoItem: BlTypoItem? = null
    var typoFlag: Boolean = false
    /**
     * Null until onViewCreated binds it, and it stays null if findRootView returns nothing.
     */
    var binding: BlReaderPostCommentFragmentBinding? = null


    /** The sheet shows the post-comment layout. */
    override fun onCreateView(container: View): View? =
        BlReaderPostCommentFragmentBinding.inflate(LayoutInflater.from(container.context)).root

    /** That layout, inside the sheet's frame, once the view exists. */
    fun findRootView(): View? = (view as? ViewGroup)?.getChildAt(0)

    /** Closes the sheet: when there is no typo to report, and after one is sent. */
    fun finishWithoutItem() = dismissSheet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val json = it.getString("INTENT_TYPO_ITEM")
            // The d_2.D check guards the Gson parse, so when it does not pass, typoItem stays null
            // and finishWithoutItem runs below.
            if (!d_2.D(json)) {
                typoItem = NavHelper.createDefaultGson()
                    .fromJson(json, BlTypoItem::class.java)
            }
        }
        if (typoItem == null) {
            finishWithoutItem()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a root view the method returns early and the sheet is left as inflated.
        val rootView = findRootView() ?: return
        binding = BlReaderPostCommentFragmentBinding.bind(rootView)
        binding?.let {
            typoItem?.let {
                binding!!.bdEditComment.requestFocus()
                binding?.let { current -> AppUtils.showKeyboard(current.bdEditComment) }
                binding!!.bdEditComment.addTextChangedListener(a_2(this, 9))
                binding!!.bdEditComment.hint = getString(R.string.wrong_words_feedback_hint)
                binding!!.postCommentButton.text = getString(R.string.submit)
                binding!!.postCommentParagraphView.visibility = View.VISIBLE
                binding!!.postCommentParagraphLine.visibility = View.GONE
                // Builds the prompt around the reported typo text before passing it through
                // q1_2.c.
                binding!!.postCommentParagraph.text =
                    q1_2.c("「${typoItem?.typo}」为错别字，正确的字是：")
                binding!!.postCommentButton.setOnClickListener(ClickDispatcher(this, 20))
                val decorView: View? = this.view
                // Registered on the fragment's own root view, so it is called before each draw of
                // that view hierarchy.
                decorView?.viewTreeObserver?.addOnPreDrawListener(
                    KeyboardVisibilityListener(decorView, this, 4)
                )
            }
        }
    }

}
