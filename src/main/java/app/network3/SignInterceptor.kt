/*
 * Adds the common parameters to every request URL and signs them together with the request's own
 * parameters. Business parameters come from the query string for GET and from a form body
 * otherwise, and only feed the signature. The sent URL keeps its original query plus the common
 * parameters and a sign parameter.
 */
package app.network3

import app.config.ConfigHolder
import app.util.AppUtils
import com.teltavik.reader.common.common.CommonProvider
import java.io.IOException
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class SignInterceptor(private val paramProvider: ConfigHolder) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val urlBuilder = originRequest.url.newBuilder()

        // 公共参数
        val requestParams = paramProvider.buildCommonParams(true)
        for ((key, value) in requestParams) {
            urlBuilder.addQueryParameter(key, value)
        }

        // 业务参数
        if (originRequest.method == "GET") {
            for (param in originRequest.url.queryParameterNames) {
                if (param.isEmpty()) {
                    continue
                }
                // Only the first value of a repeated key is signed, e.g. ?a=1&a=2 signs a=1; a
                // request key equal to a common key overwrites it in the signed map.
                val value = originRequest.url.queryParameterValues(param).getOrNull(0) ?: continue
                requestParams[param] = value
            }
        } else {
            // A body that is not a FormBody adds nothing to the signature.
            val formBody = originRequest.body as? FormBody
            if (formBody != null) {
                for (i in 0 until formBody.size) {
                    val key = formBody.name(i)
                    if (key.isNotEmpty()) {
                        requestParams[formBody.name(i)] = formBody.value(i)
                    }
                }
            }
        }

        // 生成签名参数
        val sign = AppUtils.signParams(
            CommonProvider.getAppKey().secret,
            requestParams
        )!!
        urlBuilder.addQueryParameter("sign", URLEncoder.encode(sign, Charsets.UTF_8.name()))

        val request = originRequest.newBuilder().url(urlBuilder.build()).build()

        return chain.proceed(request)
    }
}
