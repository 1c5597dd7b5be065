/*
 * Handles clicks on the recharge screen, and kind picks the action: going back, reloading
 * products, starting a recharge, checking pending orders or toggling agreement. A recharge is
 * gated on ralbeRaRuleAgreed. Until that is true, an agreement dialog opens instead, and its
 * agree button hands control to ClickHandler rather than starting payment directly.
 */
package app.ralbera.recharge

import android.app.AlertDialog
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import app.dialog.DialogUtils
import app.util.text
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlVipPopupwindowAgreementBinding

internal class RechargeClickListener(
    private val fragment: RalbeRaRechargeFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.dismissSheet()
            }

            1 -> {
                fragment.mViewModel.getBookCoinsProducts()
            }

            2 -> {
                if (fragment.mViewModel.ralbeRaRuleAgreed.not()) {
                    val view = LayoutInflater.from(fragment.activity).inflate(R.layout.bl_vip_popupwindow_agreement, null)
                    val dialog: AlertDialog = DialogUtils.showDialog(fragment.activity, view, false)
                    BlVipPopupwindowAgreementBinding.bind(view).apply {
                        privacyDescText.run {
                            setLineSpacing(0f, 1.2f)
                            text = "请先同意 ".text
                            val sourceString = SpannableString("充值服务协议".text)
                            // AgreementSpan kind 2 styles the link and opens the agreement;
                            // LinkMovementMethod is what lets the span receive taps.
                            sourceString.setSpan(AgreementSpan(fragment, 2), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            this.movementMethod = LinkMovementMethod.getInstance()
                            this.append(sourceString)
                        }
                        privacyKnownText.run {
                            text = "取消".text
                            // Cancel goes to DialogDismissListener kind 0 with the dialog, while
                            // agree goes to ClickHandler kind 0 with the fragment and the same
                            // dialog.
                            setOnClickListener(DialogDismissListener(dialog, 0))
                        }
                        privacyAgreeText.run {
                            text = "同意并充值".text
                            setOnClickListener(ClickHandler(0, fragment, dialog))
                        }

                    }
                } else {
                    fragment.startPayment()
                }
            }

            3 -> {
                fragment.checkPendingOrder(true)
            }

            else -> {
                fragment.mViewModel.run {
                    // Each click flips the flag, so two clicks bring back the first value, and
                    // then the agreement view is redrawn.
                    ralbeRaRuleAgreed = ralbeRaRuleAgreed.not()
                    fragment.refreshAgreementState()
                }
            }
        }
    }
}
