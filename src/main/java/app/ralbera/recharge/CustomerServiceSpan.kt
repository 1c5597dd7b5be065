/*
 * Makes an underlined span that logs a customer-service event and opens the configured customer
 * URL, with the current user id filled in, in the app's web view.
 */
package app.ralbera.recharge

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity

internal class CustomerServiceSpan(private val fragment: RalbeRaRechargeFragment) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
    override fun onClick(widget: View) {
        fragment.mViewModel.onRalbeRaEvent(fragment.activity, "微信客服")
        val wechatCustomerUrl = AppProvider.getMiOptionManager().getOptions().getWechatCustomerUrl()!!
        // Every {{UID}} placeholder is replaced with the user id, so a URL ending in ?u={{UID}}
        // becomes ?u=42 for user 42; a URL without the placeholder is used unchanged.
        val targetUrl = if (wechatCustomerUrl.contains("{{UID}}")) {
            wechatCustomerUrl.replace("{{UID}}", AppProvider.getUserManager().getUidText())
        } else {
            wechatCustomerUrl
        }
        BlMiWebViewActivity.startWebViewActivity(
            fragment.activity,
            targetUrl,
            false,
            "",
            false,
            "",
            false,
            true
        )
    }
}
