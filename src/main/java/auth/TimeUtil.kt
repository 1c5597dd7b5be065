/*
 * The current Facebook access token, read and replaced through the SDK.
 */
package auth

import com.facebook.AccessToken

object TimeUtil {
    @JvmStatic
    fun getCurrentAccessToken(): AccessToken? = AccessToken.getCurrentAccessToken()

    @JvmStatic
    fun setCurrentAccessToken(token: AccessToken?) {
        AccessToken.setCurrentAccessToken(token)
    }
}
