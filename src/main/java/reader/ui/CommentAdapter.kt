/*
 * Binds a mixed list of top-level comments and their replies as two row kinds, and runs three
 * actions from those rows: opening a bottom-sheet editor to reply, toggling an upvote through the
 * view model, and showing a long-press menu. Each action picks its ids from the reply when one is
 * given, else from the comment. Results return through callback objects built from this adapter,
 * the item and its row positions. The editor gets draft text from mContentMap, keyed the same way.
 * bindCommentStats is shared row formatting for time, vote count and vote colour.
 */
package reader.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.m0_2
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.ThemeManager
import app.flags.ToggleSource
import com.teltavik.reader.main.mvvm.book.fragment.CommentCallback
import app.ui.common.CountFormatter
import com.facebook.appevents.j_2
import com.google.android.gms.internal.ads.x3_2
import com.google.gson.internal.c_2
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlDialogCommentLongClickBinding
import com.teltavik.reader.databinding.BlItemBookCommentBinding
import com.teltavik.reader.databinding.BlItemBookCommentReplyBinding
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment2
import com.teltavik.reader.main.mvvm.book.fragment.CommentLongClickDialog
import com.teltavik.reader.main.mvvm.book.fragment.CommentMenuClickListener
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import dialog.BottomSheetBuilder
import id.StringUtils

/**
 * viewModel is nullable, and voting then sends nothing. Row context comes from ExpandableAdapter.
 */
class CommentAdapter(
    val viewModel: BlReaderCommentViewModel?,
    val host: CommentCallback
) : ExpandableAdapter() {

    /**
     * Draft text keyed by the reply id if there is one, else the comment id, both as strings.
     * openPostComment reads it with the same rule. Insertion order is kept.
     */
    val mContentMap: MutableMap<String?, String?> = LinkedHashMap()
    var mPinPosition = 0
    var mPinCid: Int? = null
    val lazyValue: Lazy<*> = lazy(app.ads2.ConstantSupplier(28))

    /**
     * Type 0 is a top-level comment and type 1 is a reply. Any other item keeps the type
     * ExpandableAdapter gives it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is BlComment -> {
                0
            }
            is BlCommentReply -> {
                1
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableItemHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Only type 0 gets the comment layout. Every other type, including ones from the
        // superclass, gets the reply layout.
        return if (viewType == 0) {
            val binding = BlItemBookCommentBinding.inflate(layoutInflater, parent, false)
            CommentHolder2(this, binding)
        } else {
            val binding = BlItemBookCommentReplyBinding.inflate(layoutInflater, parent, false)
            CommentHolder(this, binding)
        }
    }

    fun openPostComment(
        comment: BlComment,
        cid: Int?,
        rid: Int?,
        sourceNickname: String?,
        quote: String?,
        groupPosition: Int,
        childPosition: Int
    ) {
        // A reply id wins over a comment id. For example, cid 7 and rid 12 give "12", cid 7 and no
        // rid give "7", and both null give a null key, which the map accepts.
        val key = rid?.toString() ?: cid?.toString()

        val activity = context as? FragmentActivity

        val content = mContentMap[key]

        val sendListener = androidx.compose.ui.text.input.w(
            this,
            comment,
            childPosition,
            groupPosition
        )

        // When this check returns true, no editor opens. If it does not return and context is not
        // a FragmentActivity, the activity!! below throws.
        if (j_2.m(activity)) {
            return
        }

        val dialog = BottomSheetBuilder()

        val view: View =
                LayoutInflater.from(activity!!).inflate(R.layout.bl_post_comment_fragment, null)

        dialog.setContentView(view)

        dialog.cancelable = true
        dialog.fullWidth = true
        dialog.isExpanded = true

        dialog.isCacelOutside = false
        dialog.isWrapHeight = false
        dialog.themeId = R.style.BottomSheetEdit
        dialog.cornerSize = c_2(10)
        val fragment = BookCommentFragment2()
        val bundle = Bundle()
        // cid and rid are put only when non-null, so the fragment sees a missing key rather than
        // 0. Quote, draft and nickname may be null strings. The comment type is always 2.
        cid?.let {
            bundle.putInt("INTENT_COMMENT_CID", it)
        }
        rid?.let {
            bundle.putInt("INTENT_COMMENT_RID", it)
        }
        bundle.putString("INTENT_QUOTE_CONTENT_STRING", quote)
        bundle.putString("INTENT_COMMENT_STRING", content)
        bundle.putString("INTENT_SOURCE_NICKNAME", sourceNickname)
        bundle.putInt(
                "INTENT_COMMENT_TYPE",
                2
            )
        fragment.arguments = bundle
        // The send listener is built from this adapter, the comment and both positions. It is
        // attached before the dialog is shown.
        fragment.mSendCommentFragmentListener = sendListener
        dialog.show(activity, fragment, "TAG_POST_COMMENT")
    }

    /**
     * With a reply, its cid, rid and hasUp are used. Without one, rid is 0 and the comment's cid
     * and hasUp are used. For example, a top-level comment with cid 40 that is already upvoted
     * sends (40, 0, true).
     */
    fun voteComment(comment: BlComment, reply: BlCommentReply?, position: Int) {
        val cid: Int?
        val rid: Int?
        val isVote: Boolean
        if (reply != null) {
            cid = reply.cid
            rid = reply.rid
            isVote = reply.hasUp
        } else {
            rid = 0
            cid = comment.cid
            isVote = comment.hasUp
        }

        // If context is not an Activity, null is passed. A null viewModel skips the call entirely.
        viewModel?.voteComment(context as? Activity, cid, rid, isVote, m0_2(this, reply, position, comment, 1))

    }

    fun bindCommentStats(
        timeView: TextView,
        iconView: BlThemeImageView,
        voteView: BlThemeTextView,
        timeForDisplay: Long?,
        isUp: Boolean,
        upCount: Int
    ) {
        // The time text is only written when a timestamp is given.
        timeForDisplay?.let {
            timeView.text = CountFormatter.format(it)
        }
        // Counts of zero or below show nothing. For example, 0 gives "" and 5 gives "5".
        val upCountText = if (upCount > 0) "$upCount" else ""
        voteView.text = upCountText
        // Icon and count share one colour: accent when upvoted, the third text colour otherwise.
        if (isUp) {
            iconView.setImageTintList(R.color.theme_color_accent)
            voteView.setTextColorById(R.color.theme_color_accent)
        } else {
            iconView.setImageTintList(R.color.theme_color_text_thirdly)
            voteView.setTextColorById(R.color.theme_color_text_thirdly)
        }
    }

    fun showLongClickMenu(comment: BlComment, reply: BlCommentReply?, position: Int) {
        val activity = context as? FragmentActivity
        // Nothing happens unless context is a FragmentActivity.
        if (activity != null) {
            val mode = CommentLongClickDialog.DEFAULT_MODE
            val callback = x3_2(reply, this, comment, position, activity, 5)
            val dialog = CommentLongClickDialog(activity, R.style.BottomSheetDialog)
            val contentView =
                    LayoutInflater.from(dialog.context).inflate(R.layout.bl_dialog_comment_long_click, null)
            dialog.setContentView(contentView)
            dialog.binding = BlDialogCommentLongClickBinding.bind(contentView)
            (dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet))?.apply {
                background = ColorDrawable(Color.TRANSPARENT)
            }
            (dialog.binding as BlDialogCommentLongClickBinding?)?.run {
                // Each button gets the dialog plus its own index: close 0, reply 1, vote 2, copy
                // 3, report 4.
                tvClose.setOnClickListener(CommentMenuClickListener(dialog, 0))
                tvReply.setOnClickListener(CommentMenuClickListener(dialog, 1))
                tvVote.setOnClickListener(CommentMenuClickListener(dialog, 2))
                tvCopy.setOnClickListener(CommentMenuClickListener(dialog, 3))
                tvReport.setOnClickListener(CommentMenuClickListener(dialog, 4))
            }
            val isDayMode =
                    (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()
            // Both the first and second calls receive the negated day/night value.
            f_2.s(activity, dialog).run {
                p(!isDayMode)
                i(!isDayMode)
                h(ToggleSource.readFlag(CommonProvider.getThemeManager()))
                f()
            }
            // The callback is set before show.
            dialog.callback = callback
            // A reply takes precedence over its comment. The vote label picks one of two localized
            // strings by hasUp, and the quoted text reads "@nickname：content".
            if (reply != null) {
                (dialog.binding as BlDialogCommentLongClickBinding?)?.tvVote?.text = StringUtils.localize(if (reply.hasUp) "取消点赞" else "点赞")
                (dialog.binding as BlDialogCommentLongClickBinding?)?.tvCommentContent?.text = "@" + reply.nickname + "：" + reply.content
            } else {
                (dialog.binding as BlDialogCommentLongClickBinding?)?.tvVote?.text = StringUtils.localize(if (comment.hasUp) "取消点赞" else "点赞")
                (dialog.binding as BlDialogCommentLongClickBinding?)?.tvCommentContent?.text = "@" + comment.nickname + "：" + comment.content
            }
            dialog.show()
        }
    }
}
