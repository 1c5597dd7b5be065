/*
 * Holds one book-coin purchase option; every field defaults to null, and pid, price, oriPrice and
 * productDetails are var so they can be reassigned after construction.
 */
package com.teltavik.reader.main.mvvm.ralbera.data

import com.android.billingclient.api.ProductDetails

data class BlRalbeRaProduct(
    var pid: Int?=null,
    var price: Int?=null,
    val content: String?=null,
    val addition:String?=null,
    val extra: String?=null,
    var oriPrice: Int?=null,
    val subject: String?=null,
    val tag: String?=null,
    // Google Play 产品信息
    var productDetails: ProductDetails?=null,
)
