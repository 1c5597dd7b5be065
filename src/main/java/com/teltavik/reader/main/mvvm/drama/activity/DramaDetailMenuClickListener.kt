/*
 * Handles taps on the drama detail screen's action buttons, with actionType fixed at construction
 * choosing the behavior. Action 0 opens the drama's related book, 1 returns a continue-play result
 * and closes the screen, and 2 just closes it. Any other value shows a pop-up menu anchored under
 * the activity's more button. All state comes from the passed DramaDetailActivity: its view model,
 * its view binding, and the result it finishes with.
 */
package com.teltavik.reader.main.mvvm.drama.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import colors.ColorResolver
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlBookInfoMenuBinding
import app.ralbera.recharge.ClickHandler
import up.BookNavigator

class DramaDetailMenuClickListener(
    val activity: DramaDetailActivity,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val drama = activity.mViewModel.drama
                // Nothing happens while the view model has no drama loaded. The book is opened
                // only when the tapped view's context is an Activity, so taps from views with any
                // other context are ignored.
                if (drama != null) {
                    val ctx = v.context
                    if (ctx is Activity) {
                        BookNavigator.openBook(ctx, drama.relateBookItem)
                    }
                }
            }

            1 -> {
                val resultIntent = Intent().apply {
                    putExtra("intent_drama_continue_play", true)
                }
                // The result is set before finish so the flag reaches the caller together with
                // RESULT_OK.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }

            2 -> {
                activity.finish()
            }

            else -> {
                // More
                val contentView = LayoutInflater.from(activity)
                    .inflate(R.layout.bl_book_info_menu, null)
                val menuBinding = BlBookInfoMenuBinding.bind(contentView)
                // The shared menu layout is restyled for this screen: drama pop bar background,
                // white icon tint and white report text.
                menuBinding.llContent.setBackgroundResource(R.drawable.shape_drama_pop_bar_8dp)
                menuBinding.menuIconBookImport.setImageTintList(R.color.general_color_white)
                menuBinding.tvReport.setTextColor(
                    ColorResolver.resolveColor(activity, R.color.general_color_white)
                )
                val popupWindow = PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // With a background drawable set and the window outside-touchable and focusable, a
                // tap outside the pop-up or the back key can dismiss it.
                popupWindow.setBackgroundDrawable(BitmapDrawable())
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                popupWindow.showAsDropDown(activity.mViewBinding.rlMore, 0, 0)
                // The report item is wired after showing, and the window itself is handed to the
                // handler along with action code 3.
                menuBinding.menuReport.setOnClickListener(
                    ClickHandler(3, activity, popupWindow)
                )
            }
        }
    }
}
