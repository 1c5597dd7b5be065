/*
 * Routes one View.OnClickListener implementation to one of many unrelated click behaviours, chosen
 * by the integer kind given at construction. The target is cast to the type each kind expects, so
 * a mismatched target and kind throw ClassCastException on the first click. Some kinds pass the
 * click to static helpers on the target's class. Others show a category popup, open user, tag,
 * category or ranking screens, toggle a purchase-hint flag, or scroll a list back to its top.
 */
package app.novel.click

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import app.search2.ArchiveItemClickListener
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlBookrackClassBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlArchiveListActivity
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.therouter.c_2
import com.therouter.router.b_2
import reader.ui.CommentHolder
import app.zenvitra.NavHelper
import app.ui.holder.SearchRankPageTabViewHolder
import app.ui.holder.SearchRankPageViewHolder
import navigator.BookNavigator
import java.util.LinkedList

/**
 * The target and kind pairing is fixed for the listener's lifetime: kind picks the branch, and
 * target is the object that branch works on.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            // Shows a popup listing the activity's tag adapter entries, anchored below the header
            // and centred on it horizontally.
            3 ->
                {
                    val activity = target as BlArchiveListActivity
                    val i = BlArchiveListActivity.INITIAL_INDEX
                    val inflater = activity.layoutInflater
                    val contentView = inflater.inflate(R.layout.bl_bookrack_class, null)
                    val classBinding = BlBookrackClassBinding.bind(contentView)
                    val listView = classBinding.classList
                    // -2 is the WRAP_CONTENT value, so the popup takes its content's size. With a
                    // transparent background and both flags set, a tap outside the popup can
                    // dismiss it.
                    val centerPopupWindow = PopupWindow(contentView, -2, -2)
                    centerPopupWindow.setBackgroundDrawable(ColorDrawable(0))
                    centerPopupWindow.isOutsideTouchable = true
                    centerPopupWindow.isFocusable = true
                    // Measuring with unspecified (0) specs gives the content's natural width
                    // before it is shown, which the centring below needs.
                    contentView.measure(0, 0)
                    val measuredWidth = contentView.measuredWidth
                    val width: Int = activity.headerBinding?.let { activity.headerBinding?.root?.width } ?: 0
                    // Example: a 1080 px header and 400 px content give an offset of 340, so the
                    // popup starts 340 px right of the header's left edge. If there is no header
                    // binding, width is 0 and the offset is negative.
                    val offsetWidth = (width - measuredWidth) / 2
                    centerPopupWindow.showAsDropDown(activity.headerBinding?.root, offsetWidth, 0)
                    listView.adapter = activity.tagAdapter
                    // The item listener gets the same popup window, so a selection can act on it.
                    listView.onItemClickListener = ArchiveItemClickListener(activity, centerPopupWindow)
                    return
                }
            // Kinds 4 and 5 run the same body: with a reply item they open its author's user page,
            // passing 1; with a null item they do nothing.
            4 ->
                {
                    val holder = target as CommentHolder
                    val data: BlCommentReply? = holder.item as BlCommentReply?
                    if (data == null) return
                    BookNavigator.openUserPage(holder.context as Activity, 1, data?.getCuid()?.toString())
                }
            5 ->
                {
                    val holder = target as CommentHolder
                    val data = holder.item as BlCommentReply?
                    if (data == null) return
                    BookNavigator.openUserPage(holder.context as Activity, 1, data?.getCuid()?.toString())
                }
            11 ->
                {
                    val holder = target as SearchRankPageViewHolder
                    val ctx = holder.context
                    val ctype = AppProvider.getUserManager().channelType()
                    val routeQueue: LinkedList<*> = c_2.a_4
                    // Builds a request for the book category route, stores the user's ctype under
                    // "intent_ctype" in its c field, and passes the request to b_2.g.
                    val request = b_2("/mibook/BookCategoryActivity")
                    request.c.putInt("intent_ctype", ctype)
                    b_2.g(request, null, 3)
                }
            else ->
                {
                    // Runs for every kind other than 0 to 11. It opens the rank screen with the
                    // user's ctype, an empty string, 80 and a fixed label.
                    val ctx = (target as SearchRankPageTabViewHolder).context
                    val ctype = AppProvider.getUserManager().channelType()
                    NavHelper.openBookRankActivity(
                        ctype,
                        "",
                        80,
                        "搜索-"
                    )
                }
        }
    }
}
