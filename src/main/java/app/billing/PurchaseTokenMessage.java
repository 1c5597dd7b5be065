/*
 * Builds a log message carrying a purchase token, but only when invoke runs. Kind 0 labels it for
 * Google token verification, and any other kind labels it for adding a local purchase.
 */
package app.billing;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function0;

public final class PurchaseTokenMessage implements Function0 {
    // Selects which message invoke() builds.
    public final int kind;
    public final Purchase purchase;

    public PurchaseTokenMessage(Purchase purchase, int kind) {
        this.kind = kind;
        this.purchase = purchase;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return h_2.y("googleTokenVerify:", this.purchase.getPurchaseToken());
            default:
                return h_2.y("addLocalPurchase:", this.purchase.getPurchaseToken());
        }
    }
}
