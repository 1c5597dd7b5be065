/*
 * Builds a log line after a product details query, labelled SUBS for kind 0 and INAPP otherwise.
 * It passes the BillingResult response code, the number of returned product details and the label
 * strings to h_2.g.
 */
package app.billing;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsResult;

import kotlin.jvm.functions.Function0;

public final class QueryProductsMessage implements Function0 {
    // Selects which message invoke() builds.
    public final int kind;
    public final QueryProductDetailsResult productDetailsResult;
    public final BillingResult result;

    public QueryProductsMessage(BillingResult result, QueryProductDetailsResult productDetailsResult, int kind) {
        this.kind = kind;
        this.result = result;
        this.productDetailsResult = productDetailsResult;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // The list size is read when invoke runs, not when the message object is built.
                return h_2.g(this.result.getResponseCode(), this.productDetailsResult.getProductDetailsList().size(),
                        "SUBS querying products: code:", " + size:");
            default:
                return h_2.g(this.result.getResponseCode(), this.productDetailsResult.getProductDetailsList().size(),
                        "INAPP querying products: code:", " + size:");
        }
    }
}
