/*
 * Builds a billing log message from a BillingResult, with the text chosen by kind. Kinds 0 to 2
 * report a product query error with the response code and debug message, tagged with no prefix,
 * SUBS or INAPP. Kind 3 reports a failed connection retry, and every other kind reports a non-OK
 * response; both of these use only the debug message.
 */
package app.billing;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function0;

public final class BillingErrorMessage implements Function0 {
    // Selects which message invoke() builds.
    public final int kind;
    public final BillingResult result;

    public BillingErrorMessage(BillingResult billingResult, int kind) {
        this.kind = kind;
        this.result = billingResult;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return "Error querying products: code:" + this.result.getResponseCode() + " + msg:" + this.result.getDebugMessage();
            case 1:
                return "SUBS Error querying products: code:" + this.result.getResponseCode() + " + msg:" + this.result.getDebugMessage();
            case 2:
                return "INAPP Error querying products: code:" + this.result.getResponseCode() + " + msg:" + this.result.getDebugMessage();
            case 3:
                return h_2.y("Billing connection retry failed: ", this.result.getDebugMessage());
            default:
                return h_2.y("Billing response no OK:", this.result.getDebugMessage());
        }
    }
}
