/*
 * Groups purchase options into two separate lists, activityProducts and products, either of which
 * may be null.
 */
package com.teltavik.reader.main.mvvm.ralbera.data

data class BlRalbeRaProductsInfo(
    var activityProducts: List<BlRalbeRaProduct>? = null,
    var products: List<BlRalbeRaProduct>? = null
)
