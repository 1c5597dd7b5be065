/*
 * A store price split into its currency symbol and its number, both as shown.
 */
package com.teltavik.reader.main.mvvm.payment.data

data class BlPriceInfo(val currency: String, val price: String)
