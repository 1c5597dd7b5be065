/*
 * Holds a recurring subscription's state and turns it into display text. The repository calls post
 * their results to two live data objects: the Boolean from a cancel, and the info from a fetch.
 * The serviceTitle, nextPeriodMoney and nextPeriodTime getters read periodRechargeInfo each time
 * they are accessed. This class never assigns that field, so the getters return their defaults
 * until something else sets it.
 */
package com.teltavik.reader.main.mvvm.payment.viewmodel

import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.payment.data.BlPeriodRechargeInfo
import com.teltavik.reader.main.mvvm.payment.repository.BlPeriodRechargeRepository
import id.StringUtils
import livedata.WrappedLiveData
import java.text.SimpleDateFormat
import java.util.Date

class BlPeriodRechargeModel : BlBaseViewModel<BlPeriodRechargeRepository>() {
    private val _mCancelPeriodRechargeLiveData = WrappedLiveData<Boolean>()
    val mCancelPeriodRechargeLiveData = _mCancelPeriodRechargeLiveData
    private val _mPeriodRechargeLiveData = WrappedLiveData<BlPeriodRechargeInfo>()
    val mPeriodRechargeLiveData = _mPeriodRechargeLiveData
    var periodRechargeInfo: BlPeriodRechargeInfo? = null

    val serviceTitle: String
        get() {
            // A null info or period gives the generic title. Lengths 365, 90, 30 and 7 get fixed
            // labels, and any other count, such as 14, is written into the label.
            val period = periodRechargeInfo?.period?.toInt() ?: return "连续订阅"
            return when (period) {
                365 -> StringUtils.e("连续包年")
                90 -> StringUtils.e("连续包季")
                30 -> StringUtils.e("连续包月")
                7 -> StringUtils.e("连续包周")
                else -> StringUtils.e("连续包${period}天")
            }
        }

    val nextPeriodMoney: String
        get() {
            // singleFee is divided by 100, so 1500 shows as "15元" and 1250 shows as "12.5元". A
            // null fee gives an empty string.
            return periodRechargeInfo?.singleFee?.let { formatPrice((it * 1.0) / 100) + "元" } ?: ""
        }

    val nextPeriodTime: String
        get() {
            // chargeTime is read as epoch milliseconds and shown in the default time zone. A null
            // value gives an empty string.
            return periodRechargeInfo?.chargeTime?.let { chargeTime ->
                val date = Date(chargeTime.toLong())
                val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                val strDate = format.format(date)
                val newDate =  SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(strDate)
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(newDate)
            } ?: ""
        }

    fun formatPrice(price: Double): String {
        // Whole amounts drop their decimals. Other amounts keep two places with one trailing zero
        // trimmed, so 12.50 prints as 12.5 while 12.05 stays.
        if (price % 1 == 0.0) {
            return price.toInt().toString()
        }
        return String.format("%.2f", price).removeSuffix("0")
    }

    fun cancelPeriodRecharge(prid: Int?) {
        // The failure block is empty, so a failed call posts nothing.
        launch({
            _mCancelPeriodRechargeLiveData.postValue(mRepository.cancelPeriodRecharge(prid))
        }, { })
    }

    fun getPeriodRecharge() {
        launch({
            _mPeriodRechargeLiveData.postValue(mRepository.getPeriodRecharge())
        }, { })
    }
}
