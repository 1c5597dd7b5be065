/*
 * Builds the feedback page address for a book or drama; hands on to ApiClient's feedback URL.
 */
package weburl

import app.network2.ApiClient

class WebUrlBuilder private constructor() {

    fun buildUrl(sourceName: String?, sourceId: String?, bookName: String?): String =
        ApiClient.getInstance().getFeedbackUrl(sourceName, sourceId, bookName, null)

    companion object {
        private val instance = WebUrlBuilder()

        @JvmStatic
        fun getInstance(): WebUrlBuilder = instance
    }
}
