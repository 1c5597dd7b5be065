/*
 * Callback for the privacy and permission settings screen, with two roles chosen by type. Type 0
 * takes an entered email string and, if it is non-empty, passes it to the settings view model's
 * feedbackUserInfo. Any other type takes a Boolean submit result and shows a tip. It returns null
 * only when the email was empty and Unit otherwise.
 */
package app.listener

import app.text.StringUtils
import app.ui.common.TipDialog
import app.ui.common.ToastType
import com.teltavik.reader.main.mvvm.setting.activity.BlPrivacyPermissionSettingActivity
import com.teltavik.reader.main.mvvm.setting.viewmodel.BlSettingViewModel

class FeedbackSubmitObserver : Function1<Any?, Unit?> {
    private val activity: BlPrivacyPermissionSettingActivity
    private val type: Int
    constructor(activity: BlPrivacyPermissionSettingActivity, type: Int) {
        this.type = type
        this.activity = activity
    }

    override fun invoke(result: Any?): Unit? {
        when (type) {
            0 -> {
                val trim = result as String?
                BlPrivacyPermissionSettingActivity.INITIAL_MODE
                // A null string throws here. Only length zero counts as empty, so a string of
                // spaces is passed on to the view model unchanged.
                val length = trim!!.length
                if (length == 0) {
                    TipDialog.showSystemToast(
                        activity,
                        "邮箱不能为空,请重试"
                    )
                    return null
                } else {
                    (activity.mViewModel as BlSettingViewModel).feedbackUserInfo(
                        trim
                    )
                }
            }

            else -> {
                result as Boolean?
                BlPrivacyPermissionSettingActivity.INITIAL_MODE
                // Both outcomes use the same tip call with a 1500 ms duration and only the text
                // changes; a null result throws at !!.
                TipDialog.showTip(
                    activity,
                    ToastType.ERROR,
                    StringUtils.localize(if (result!!) "提交成功" else "提交失败"),
                    true,
                    1500L,
                    null
                )
            }
        }
        return Unit
    }
}
