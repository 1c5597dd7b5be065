/*
 * A running subscription: period in days, singleFee in cents per period, chargeTime (ms) of the
 * next charge, status 0 waiting and -1 cancelled.
 */
package com.teltavik.reader.main.mvvm.payment.data

data class BlPeriodRechargeInfo(
    val prid: Int? = null,
    val uid: Long? = null,
    val period: Int? = null,
    val singleFee: Int? = null,
    val chargeTime: Long? = null,
    val status: Int? = null,
)
