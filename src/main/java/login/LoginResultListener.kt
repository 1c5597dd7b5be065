/*
 * The login screen's answer to a phone-code login: kind 0 receives the signed-in user and hands it
 * to onLoginSucceeded; any other kind receives the BlErrorResult, closes the progress tip and shows
 * the error message.
 */
package login

import app.ui.common.TipDialog
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity

class LoginResultListener(private val activity: BlLoginActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.onLoginSucceeded(value as BlMiUser?)
            else -> {
                TipDialog.dismissDialog()
                TipDialog.showSystemToast(activity, (value as BlErrorResult?)?.errorMsg ?: "")
            }
        }
    }
}
