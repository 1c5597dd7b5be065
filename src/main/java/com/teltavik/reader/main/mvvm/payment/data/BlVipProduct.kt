/*
 * Holds one VIP purchase option from the vip_info answer; extra is the Play product id that the
 * billing query uses, and productDetails is attached once Play has answered for it.
 */
package com.teltavik.reader.main.mvvm.payment.data

import com.android.billingclient.api.ProductDetails

data class BlVipProduct(
    val productId: String? = null,
    val title: String? = null,
    var price: Int? = null,
    val days: Int? = null,
    val extra: String? = null,
    val subject: String? = null,
    val tag: String? = null,
    // true for a subscription, queried as SUBS; otherwise a one-time INAPP product
    val subscribe: Boolean? = null,
    val weixinPay: Boolean? = null,
    val aliPay: Boolean? = null,
    // Google Play 产品信息
    var productDetails: ProductDetails? = null,
) {
    fun isSubsType(): Boolean = subscribe == true

    // Play can sell only what has a Play product id.
    fun supportGooglePay(): Boolean = !extra.isNullOrEmpty()

    fun supportWeixinPay(): Boolean = weixinPay == true

    fun supportAliPay(): Boolean = aliPay == true
}
