/*
 * The vip_info answer: whether the user is VIP, when it ends (ms) and the products on sale.
 */
package com.teltavik.reader.main.mvvm.payment.data

data class BlVipInfo(
    val vip: Boolean? = null,
    val vipEnd: Long? = null,
    val products: List<BlVipProduct>? = null,
)
