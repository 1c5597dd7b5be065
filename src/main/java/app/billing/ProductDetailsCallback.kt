/*
 * Turns a product-details query response into a plain list that is handed to a callback, and logs
 * along the way when ImageLoader.debug is set. The mode chosen at construction only changes which
 * log messages are built: mode 0 logs only failures, while mode 1 and any other value log both
 * outcomes with different message variants. Every path calls the callback exactly once per
 * response, so a caller waiting on it always gets an answer.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import app.ui.common.ImageLoader

class ProductDetailsCallback(
    private val callback: (List<ProductDetails>) -> Unit,
    private val mode: Int
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        queryResult: QueryProductDetailsResult
    ) {
        when (mode) {
            0 -> {
                val responseCode = billingResult.responseCode
                // Response code 0 is the Billing library's OK; any other code is treated as a
                // failure.
                if (responseCode == 0) {
                    val productDetailsList = queryResult.productDetailsList
                    callback(productDetailsList)
                } else {
                    // The message object is built on every failure but is only invoked, and so
                    // only formatted, when debug logging is on.
                    val sendEventOrLog2 = BillingErrorMessage(billingResult, 0)
                    if (ImageLoader.debug) {
                        val message2 = sendEventOrLog2.invoke() as String?
                        Log.d("ooo", message2 ?: "")
                    }
                    // A failure delivers an empty list rather than null, so callers can iterate
                    // the result without a null check.
                    callback(emptyList())
                }
            }
            1 -> {
                val responseCode2 = billingResult.responseCode
                if (responseCode2 == 0) {
                    // On success this branch also logs the query result before it passes on the
                    // product list.
                    val sendEventOrLog4 = QueryProductsMessage(billingResult, queryResult, 1)
                    if (ImageLoader.debug) {
                        val message4 = sendEventOrLog4.invoke() as String?
                        Log.d("ooo", message4 ?: "")
                    }
                    val productDetailsList2 = queryResult.productDetailsList
                    callback(productDetailsList2)
                } else {
                    val sendEventOrLog3 = BillingErrorMessage(billingResult, 2)
                    if (ImageLoader.debug) {
                        val message3 = sendEventOrLog3.invoke() as String?
                        Log.d("ooo", message3 ?: "")
                    }
                    callback(emptyList())
                }
            }
            else -> {
                val responseCode3 = billingResult.responseCode
                if (responseCode3 == 0) {
                    val sendEventOrLog6 = QueryProductsMessage(billingResult, queryResult, 0)
                    if (ImageLoader.debug) {
                        val message6 = sendEventOrLog6.invoke() as String?
                        Log.d("ooo", message6 ?: "")
                    }
                    val productDetailsList3 = queryResult.productDetailsList
                    callback(productDetailsList3)
                } else {
                    val sendEventOrLog5 = BillingErrorMessage(billingResult, 1)
                    if (ImageLoader.debug) {
                        val message5 = sendEventOrLog5.invoke() as String?
                        Log.d("ooo", message5 ?: "")
                    }
                    callback(emptyList())
                }
            }
        }
    }
}
