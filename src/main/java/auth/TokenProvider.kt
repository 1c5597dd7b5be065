/*
 * The current Facebook access token, or null when nobody is signed in with Facebook.
 */
package auth

import com.facebook.AccessToken

object TokenProvider {
    @JvmStatic
    fun currentToken(): AccessToken? = AccessToken.getCurrentAccessToken()
}
