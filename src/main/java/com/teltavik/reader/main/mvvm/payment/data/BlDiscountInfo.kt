/*
 * A subscription's discount: title is the original price shown struck through, actual the
 * discount label.
 */
package com.teltavik.reader.main.mvvm.payment.data

data class BlDiscountInfo(val title: String?, val actual: String?) {
    val originalPrice: String? get() = title
}
