/*
 * A long-click listener whose type decides between consuming the gesture and, in debug builds,
 * giving the logged-in user a new uid.
 */
package app.callbacks

import android.view.View
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.application.AccountManager
import com.teltavik.reader.main.di.AppProvider
import app.core.AppEnvironment
import time.TimeUtil

class LongClickHandler(
    val type: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (type) {
            // Type 0 consumes the long click by returning true.
            0 -> {
                return true
            }

            else -> {
                // Acts only in debug builds with a logged-in user. The current user gets a uid
                // from TimeUtil.generateUid and is written back into the user repository's cache,
                // yet the click is still reported as unhandled.
                if ((CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild && AppProvider.getUserManager().isLoggedIn()) {
                    AppProvider.getAccountManager()
                    val user = AppProvider.getAccountManager().getCurrentUser()!!
                    user.setUid(
                        TimeUtil.generateUid()
                    )
                    val userManager = AppProvider.getUserManager()
                    userManager.userManager.store.saveUserInfo(user)
                }
            }
        }
        return false
    }
}
