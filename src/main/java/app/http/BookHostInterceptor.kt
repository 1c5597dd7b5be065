/*
 * Passes every request on unchanged; for URLs containing the given text it also sets
 * BarcodeWriter.enabled to true whenever the status is outside 200, 302, 304 and 500, and never
 * sets it back.
 */
package app.http

import app.barcode.BarcodeWriter
import okhttp3.Interceptor
import okhttp3.Response

class BookHostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.toString().contains("bookhost.example/library")) {
            val proceed = chain.proceed(request)
            if (proceed.code !in setOf(200, 302, 304, 500)) {
                BarcodeWriter.enabled = true
            }
            return proceed
        }
        return chain.proceed(request)
    }
}
