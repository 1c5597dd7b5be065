/*
 * The login screen's watch on its third-party (WeChat, Facebook) login state: LOADING shows the
 * progress tip, SUCCESS hands the signed-in user on to onLoginSucceeded, ERROR shows the message
 * and CANCELLED only closes the tip. kind 2 is the login screen.
 */
package wechat

import androidx.lifecycle.Observer
import app.login.LoginResult
import app.ui.common.TipDialog
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity

class WechatStateObserver(private val activity: BlLoginActivity, private val kind: Int) : Observer<Pair<LoginResult, Any?>> {

    override fun onChanged(value: Pair<LoginResult, Any?>) {
        when (value.first) {
            LoginResult.LOADING -> TipDialog.showLoading(activity, "登录中")
            LoginResult.SUCCESS -> activity.onLoginSucceeded(value.second as? BlMiUser)
            LoginResult.ERROR -> {
                TipDialog.dismissDialog()
                TipDialog.showSystemToast(activity, value.second?.toString() ?: "")
            }
            LoginResult.CANCELLED -> TipDialog.dismissDialog()
        }
    }
}
