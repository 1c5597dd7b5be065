/*
 * Intents for the login screen in its phone modes (bind a phone, verify the phone), for callers
 * that start it through their own ActivityResultLauncher.
 */
package phone

import android.content.Context
import android.content.Intent
import app.login.AuthType
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.login.model.BlLoginInfo

object PhoneBindIntents {
    @JvmStatic
    fun create(context: Context, mode: AuthType, autoLogin: Boolean, requestCode: Int): Intent =
        Intent(context, BlLoginActivity::class.java)
            .putExtra("INTENT_LOGIN_INFO", BlLoginInfo(mode, autoLogin, requestCode))
}
