/*
 * The app's clock in milliseconds (hands on to time.TimeUtil) and the signed-in Facebook token.
 */
package app.util

import com.facebook.AccessToken

object TimeUtil {
    @JvmStatic
    fun now(): Long = time.TimeUtil.now()

    @JvmStatic
    fun currentTimeMillis(): Long = now()

    @JvmStatic
    fun currentAccessToken(): AccessToken? = AccessToken.getCurrentAccessToken()
}
