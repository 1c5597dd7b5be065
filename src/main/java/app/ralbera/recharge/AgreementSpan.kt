/*
 * Makes clickable link spans for the recharge screen, and kind picks the target: feedback, the
 * coin record, or the agreement for kind 2 and every other kind. Kinds 0 and 1 also report a named
 * event through the view model before they navigate.
 */
package app.ralbera.recharge

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.navigation.BookNavigator
import app.ui.resolveColor
import com.teltavik.reader.bl.R
import com.therouter.TheRouter

internal class AgreementSpan(
    private val fragment: RalbeRaRechargeFragment,
    private val kind: Int
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            2 -> {
                ds.isUnderlineText = true
                // Kind 2 links are always underlined but take the primary text color only while
                // the fragment has a context; otherwise the paint keeps its color.
                val context = fragment.context ?: return
                ds.color = context.resolveColor(R.color.day_color_text_primary)
            }

            else -> {
                ds.isUnderlineText = true
            }
        }
    }

    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                with(fragment) {
                    mViewModel.onRalbeRaEvent(fragment.activity, "问题反馈")
                    BookNavigator.openFeedback(activity)
                }
            }

            1 -> {
                with(fragment) {
                    mViewModel.onRalbeRaEvent(fragment.activity, "书币明细")
                    TheRouter.build("/mibook/TXSCoinsRecordActivity").navigation()
                }
            }

            2 -> {
                BookNavigator.openAgreement(fragment.activity)
            }

            else -> {
                BookNavigator.openAgreement(fragment.activity)
            }
        }
    }
}
