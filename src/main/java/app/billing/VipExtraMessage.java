/*
 * Builds a log message for a VIP product: its extra field, then a newline, then the whole product
 * serialized to JSON with the default Gson from NavHelper. Kind 0 labels it SUBS and every other
 * kind INAPP. Serialization happens only when invoke is called.
 */
package app.billing;

import com.teltavik.reader.main.mvvm.payment.data.BlVipProduct;

import app.zenvitra.NavHelper;

import kotlin.jvm.functions.Function0;

import logging.LogBuilder;

public final class VipExtraMessage implements Function0 {
    // Selects which message invoke() builds.
    public final int kind;
    public final BlVipProduct product;

    public VipExtraMessage(int kind, BlVipProduct blVipProduct) {
        this.kind = kind;
        this.product = blVipProduct;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                BlVipProduct blVipProduct = this.product;
                return LogBuilder.concat("SUBS extra:", blVipProduct.getExtra(), " \n ",
                        NavHelper.createDefaultGson().toJson(blVipProduct));
            default:
                BlVipProduct blVipProduct2 = this.product;
                return LogBuilder.concat("INAPP extra:", blVipProduct2.getExtra(), " \n ",
                        NavHelper.createDefaultGson().toJson(blVipProduct2));
        }
    }
}
