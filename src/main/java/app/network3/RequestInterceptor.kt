/*
 * The API client's request step between signing and the server-time reader; the signed request
 * goes on to the server as it is.
 */
package app.network3

import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
