/*
 * Lists chapter comments and their replies in one RecyclerView and holds the static helpers the
 * rows call for voting, styling the vote row, the long-press action sheet and the reply editor.
 * Votes go through the optional viewModel, so with no viewModel voting does nothing. Unsent reply
 * text is kept per target in commentTextCache and handed back to the reply editor as its draft
 * when the same comment or reply is opened again. The dialog helpers need the adapter's context to
 * be a FragmentActivity and skip their work otherwise.
 */
package reader.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.x3_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlDialogReaderCommentLongClickBinding
import com.teltavik.reader.databinding.BlItemReaderBookCommentBinding
import com.teltavik.reader.databinding.BlItemReaderBookCommentReplyBinding
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.fragment.CommentLongClickDialog
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.read.dialog.CommentLongClickListener
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import compat.ColorCompat
import id.TextConverter
import sheet.BottomSheetHelper
import app.ads2.ConstantSupplier
import time.TimeFormatter

class CommentListAdapter(
    val viewModel: BlReaderCommentViewModel?,
    val commentType: Int
) : ExpandableAdapter() {

    companion object {
        /**
         * Votes on the reply when one is given, else on the comment. A reply sends its own cid,
         * rid and hasUp, while a top-level comment is sent with rid 0. The current hasUp state
         * goes with the request, and the last argument is built from the adapter, reply, position
         * and comment.
         */
        @JvmStatic
        fun voteComment(adapter: CommentListAdapter, comment: BlComment, reply: BlCommentReply?, position: Int) {
            // rid starts at 0 rather than null, so a top-level comment vote always sends 0 as the
            // reply id.
            var rid: Int? = 0
            val cid: Int?
            val hasUp: Boolean
            if (reply != null) {
                cid = reply.cid
                rid = reply.rid
                hasUp = reply.hasUp
            } else {
                cid = comment.cid
                hasUp = comment.hasUp
            }
            val viewModel = adapter.viewModel
            if (viewModel != null) {
                val context = adapter.context
                viewModel.voteComment(
                    context as? Activity, cid, rid, hasUp,
                    androidx.compose.runtime.m0_2(adapter, reply, position, comment, 2)
                )
            }
        }

        /**
         * The time is set only when non-null, so a null time leaves the recycled view's previous
         * text in place. A count of zero or less shows an empty label, e.g. 0 gives "" and 12
         * gives "12". Icon and count take the primary item color when hasUp is true and the
         * tertiary text color otherwise.
         */
        @JvmStatic
        fun bindVoteState(
            adapter: CommentListAdapter,
            timeView: TextView,
            voteIcon: BlThemeImageView,
            voteCountView: BlThemeTextView,
            time: Long?,
            hasUp: Boolean,
            voteCount: Int
        ) {
            if (time != null) {
                timeView.text = TimeFormatter.format(time)
            }
            voteCountView.text = if (voteCount > 0) voteCount.toString() else ""
            if (hasUp) {
                voteIcon.setImageTintList(R.color.reader_theme_color_item_primary)
                voteCountView.setTextColorById(R.color.reader_theme_color_item_primary)
                return
            }
            voteIcon.setImageTintList(R.color.reader_theme_color_text_thirdly)
            voteCountView.setTextColorById(R.color.reader_theme_color_text_thirdly)
        }

        /**
         * Returns at once unless the adapter's context is a FragmentActivity. The five buttons get
         * CommentLongClickListener with indexes 0 to 4 in the order cancel, reply, like, copy,
         * report. The dialog's clickListener is built from the reply, adapter, comment, position
         * and activity, so the chosen action refers back to the pressed item.
         */
        @JvmStatic
        fun showLongClickDialog(adapter: CommentListAdapter, comment: BlComment, reply: BlCommentReply?, position: Int) {
            val activity = adapter.context as? FragmentActivity ?: return
            val onClickListener = x3_2(reply, adapter, comment, position, activity, 6)
            val dialog = CommentLongClickDialog(activity, R.style.BottomSheetDialog)
            val contentView = LayoutInflater.from(dialog.context).inflate(R.layout.bl_dialog_reader_comment_long_click, null)
            dialog.setContentView(contentView)
            dialog.binding = BlDialogReaderCommentLongClickBinding.bind(contentView)
            val bottomSheet: View? = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // ColorDrawable(0) is fully transparent, so the sheet container shows the layout's own
            // shape behind it.
            bottomSheet?.background = ColorDrawable(0)
            val group = contentView as? ViewGroup
            val context = dialog.context
            // The mask is looked up by id first and created only when the layout has none.
            // Afterwards it is only toggled between visible (0) and gone (8), so the content view
            // never gets a second overlay.
            var nightMask: View? = group?.findViewById<FrameLayout>(R.id.night_mask)
            if (AppProvider.getThemeManager().isNightMode()) {
                // Dim the dialog with a rounded overlay in night mode
                if (nightMask == null) {
                    nightMask = FrameLayout(context)
                    nightMask.id = R.id.night_mask
                    val maskColor = ColorCompat.getColor(context, R.color.general_color_transparent_alpha50)
                    val drawable = GradientDrawable()
                    drawable.setShape(0)
                    val radius = 16f
                    // Only the first four radii, the x/y pairs of the top-left and top-right
                    // corners, are 16. The overlay is therefore rounded at the top and square at
                    // the bottom.
                    drawable.setCornerRadii(floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f))
                    drawable.setColor(maskColor)
                    nightMask.background = drawable
                    // -1 by -1 is MATCH_PARENT in both directions, so the mask covers the whole
                    // content view.
                    group?.addView(nightMask, ViewGroup.LayoutParams(-1, -1))
                }
                nightMask.visibility = 0
            } else {
                nightMask?.visibility = 8
            }
            (dialog.binding as BlDialogReaderCommentLongClickBinding?)?.let {
                it.closeText.setOnClickListener(CommentLongClickListener(dialog, 0))
            }
            (dialog.binding as BlDialogReaderCommentLongClickBinding?)?.let {
                it.replyText.setOnClickListener(CommentLongClickListener(dialog, 1))
            }
            (dialog.binding as BlDialogReaderCommentLongClickBinding?)?.let {
                it.voteText.setOnClickListener(CommentLongClickListener(dialog, 2))
            }
            (dialog.binding as BlDialogReaderCommentLongClickBinding?)?.let {
                it.copyText.setOnClickListener(CommentLongClickListener(dialog, 3))
            }
            (dialog.binding as BlDialogReaderCommentLongClickBinding?)?.let {
                it.reportText.setOnClickListener(CommentLongClickListener(dialog, 4))
            }
            // System bar styling follows the theme: darkFont is the opposite of night mode, and
            // barColor is the current background color.
            val nightMode = AppProvider.getThemeManager().isNightMode()
            val barColor = AppProvider.getThemeManager().getBackgroundColor(null)
            val immersionBar = com.gyf.immersionbar.f_2.s(activity, dialog)
            val darkFont = !nightMode
            immersionBar.p(darkFont)
            immersionBar.i(darkFont)
            immersionBar.h(barColor)
            immersionBar.f()
            dialog.callback = onClickListener
            val likeText = "\u70b9\u8d5e"
            // The like label and the quoted text describe the reply when there is one, else the
            // comment. The label switches to its other string when hasUp is already true, and the
            // quote joins the nickname and content after an @ sign.
            if (reply != null) {
                (dialog.binding as BlDialogReaderCommentLongClickBinding?)?.let {
                    it.voteText.text = TextConverter.convert(if (reply.hasUp) "\u53d6\u6d88\u70b9\u8d5e" else likeText)
                }
                (dialog.binding as BlDialogReaderCommentLongClickBinding?)?.let {
                    it.commentContentText.text = "@" + reply.nickname + "\uff1a" + reply.content
                }
            } else {
                (dialog.binding as BlDialogReaderCommentLongClickBinding?)?.let {
                    it.voteText.text = TextConverter.convert(if (comment.hasUp) "\u53d6\u6d88\u70b9\u8d5e" else likeText)
                }
                (dialog.binding as BlDialogReaderCommentLongClickBinding?)?.let {
                    it.commentContentText.text = "@" + comment.nickname + "\uff1a" + comment.content
                }
            }
            dialog.show()
        }

        /**
         * Opens the full-screen reply editor in a bottom sheet. The draft key is the reply id when
         * rid is non-null, else the comment id: rid 7 with cid 3 gives "7", rid null with cid 3
         * gives "3", and both null give a null key. The cached draft becomes the editor's starting
         * text, and the key, both positions and the comment go into the post callback.
         */
        @JvmStatic
        fun showReplyInput(
            adapter: CommentListAdapter,
            comment: BlComment?,
            cid: Int?,
            rid: Int?,
            nickname: String?,
            quoteContent: String?,
            position: Int,
            subPosition: Int
        ) {
            // Drafts are cached by reply id, falling back to the comment id
            val key: String? = rid?.toString() ?: cid?.toString()
            val activity = adapter.context as? FragmentActivity
            val draft = adapter.commentTextCache[key]
            val callback = androidx.compose.foundation.lazy.layout.v0_2()
            callback.c = adapter
            callback.d = comment
            callback.a = subPosition
            callback.e = key
            callback.b = position
            // The editor is built and shown only when this check on the activity returns false.
            if (!com.facebook.appevents.j_2.m(activity)) {
                val helper = BottomSheetHelper()
                helper.setContentView(LayoutInflater.from(activity).inflate(R.layout.bl_reader_post_comment_fragment, null))
                helper.expanded = true
                helper.cancelable = true
                helper.canceledOnTouchOutside = true
                helper.dimEnabled = false
                helper.draggable = false
                helper.styleRes = R.style.BottomSheetEditFullScreen
                helper.callback = com.google.gson.internal.c_2(15)
                val fragment = ReadReplyFragment()
                val bundle = Bundle()
                // cid and rid are added only when present, leaving those keys absent otherwise.
                // The comment type is always 2.
                if (cid != null) {
                    bundle.putInt("INTENT_COMMENT_CID", cid)
                }
                if (rid != null) {
                    bundle.putInt("INTENT_COMMENT_RID", rid)
                }
                bundle.putString("INTENT_QUOTE_CONTENT_STRING", quoteContent)
                bundle.putString("INTENT_COMMENT_STRING", draft)
                bundle.putString("INTENT_SOURCE_NICKNAME", nickname)
                bundle.putInt("INTENT_COMMENT_TYPE", 2)
                fragment.arguments = bundle
                fragment.postCallback = callback
                if (activity != null) {
                    helper.show(activity, fragment, "TAG_POST_COMMENT")
                }
            }
        }
    }

    /**
     * Drafts keyed by the id string from showReplyInput. LinkedHashMap accepts a null key, so
     * replies opened with both ids null share one entry.
     */
    val commentTextCache = LinkedHashMap<String?, String>()
    val lazyFormatter = lazy(ConstantSupplier(29))

    /**
     * The type comes from the item's class: 0 for a comment, 1 for a reply, and the base adapter's
     * type for anything else.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is BlComment) 0 else if (item is BlCommentReply) 1 else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExpandableItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only type 0 gets the comment layout with CommentHolder2. Every other type, including any
        // returned by the base class, is inflated as a reply row with CommentHolder.
        return if (viewType == 0) {
            val binding = BlItemReaderBookCommentBinding.inflate(inflater, parent, false)
            CommentHolder2(this, binding)
        } else {
            val binding = BlItemReaderBookCommentReplyBinding.inflate(inflater, parent, false)
            CommentHolder(this, binding)
        }
    }

    /** The reader theme of the screen that shows this list. */
    var theme: app.theme2.ReaderTheme? = null
}
