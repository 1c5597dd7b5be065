/*
 * Underlined clickable text that opens the WeChat customer-service page in the in-app web view.
 * Before opening, it puts the current user's id in place of the {{UID}} placeholder in the
 * configured URL.
 */
package app.payment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity

/**
 * WeChat service clickable span.
 * Handles clicking on WeChat service text in the UI.
 */
internal class WechatServiceSpan(
    private val activity: BlGooglePayActivity
) : ClickableSpan() {

    override fun onClick(v: View) {
        var customerServiceUrl = AppProvider.getMiOptionManager().getOptions().wechatCustomerUrl!!
        // replace swaps every occurrence of the placeholder. A URL without it is opened unchanged.
        if (customerServiceUrl.contains("{{UID}}")) {
            customerServiceUrl = customerServiceUrl.replace(
                "{{UID}}",
                AppProvider.getUserManager().getUidText()
            )
        }
        BlMiWebViewActivity.startWebViewActivity(
            activity,
            customerServiceUrl,
            false,
            "",
            false,
            "",
            false,
            true
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
