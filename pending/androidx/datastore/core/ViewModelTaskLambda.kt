/*
 * Suspend extensions on DataStoreImpl, BlAppRepository2 and BlAppViewModel: one reads a store
 * state without letting a failure escape, one fetches a recharge order through ReaderApi, one
 * reports a promoted payment to the channel named by the stored media source, and two refresh
 * account data. They keep no state of their own; the payment path goes through the AdEventTracker
 * and FacebookSdkManager singletons and ends by persisting the tracker's event.
 */
package androidx.datastore.core

import android.content.Context
import android.util.Log

import com.android.billingclient.api.ProductDetails
import com.facebook.appevents.k_2
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel

import app.api.BlAppRepository2
import app.api2.ReaderApi
import billing.AdEventTracker
import app.billing.FacebookSdkManager
import app.billing.ListSizeMessage
import app.billing.AnalyticsBillingListener
import app.shim.Adapter
import app.fensatix.FensaTix
import app.ui.common.ImageLoader
import task.MiTaskState
import com.teltavik.reader.libraries.admediation.impl.sdk.event.AdEventLog

import kotlinx.coroutines.delay

/**
 * Both paths return true as the second value; a throwable from f(true) becomes an a1_2 built from
 * g().d() and that throwable rather than propagating.
 */
internal suspend fun androidx.datastore.core.DataStoreImpl.readStateOrError(): Pair<i1_2<Any?>, Boolean> {
    val dataStoreState = try {
        f(true)
    } catch (t: Throwable) {
        a1_2(g().d(), t)
    }
    return Pair(dataStoreState, true)
}
internal suspend fun BlAppRepository2.fetchRechargeOrder(orderId: Int?): Any? {
    // A null orderId is passed to getRechargeOrder unchanged.
    return apiService(ReaderApi::class.java).getRechargeOrder(orderId)
}
internal suspend fun BlAppViewModel.logPromotePayment(context: Context) {
    val checkPromotePayment = mDataRepository.checkPromotePayment()
    Log.d("DeeplinkAttr", ListSizeMessage(checkPromotePayment, 5).invoke() ?: "")
    // A null result makes this false, so nothing is reported or flagged; only a result containing
    // "vip_payment_price" goes on.
    if (checkPromotePayment?.contains("vip_payment_price") == true){

        val adEventTracker = AdEventTracker.instance
        val queryProduct = productMap?.get(roid)
        // True for a strategy value of zero or below, e.g. 0 or -1 gives true and 1 gives false;
        // it gates reportPayment in the META and TT branches, while GG always reports.
        val isFbStrategy = AppProvider.getMiOptionManager().getConfig().getFirebaseStrategy() <= 0
        // Any other media source, including null, matches no branch, so the event is neither
        // flagged nor saved.
        when(adEventTracker.getMediaSource(context)){
            "META" -> {
                val facebookSdkManager = FacebookSdkManager.instance
                val logTag = facebookSdkManager.logTag
                Log.d(logTag,"uploadPaymentEvents")
                val logger = k_2(context, null)
                // The logger call is skipped while FensaTix marks it as crashing, and a
                // throwable from it goes to handleThrowable, so the product report below still
                // runs.
                if (!FensaTix.isCrashing(logger)) {
                    try {
                        logger.e("vip_payment_price", 1.0, null)
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(logger, e)
                    }
                }
                // Skipped when productMap is null, has no entry for roid, or the entry has no
                // productDetails.
                queryProduct?.productDetails?.let {productDetails ->
                    try {
                        val sku = productDetails.productId
                        val orderId = queryProduct.pid.toString()
                        val billingParams = Adapter(context)
                        val productType = productDetails.productType
                        // Only SUBS takes the subscription report; every other product type is
                        // reported as a one-time purchase.
                        when (productType) {
                            ProductDetails.ProductType.SUBS -> {
                                facebookSdkManager.reportSubscription(productDetails, sku, orderId, billingParams)
                            }
                            else -> {
                                facebookSdkManager.reportOneTimePurchase(productDetails, sku, orderId, billingParams)
                            }
                        }
                        Log.d(logTag,"上报充值事件成功")
                    } catch (e: Exception) {
                        val errorMessage = AdEventLog(3, e)
                        if (ImageLoader.debug) {
                            Log.d(logTag,errorMessage.invoke() ?: "")
                        }
                    }
                }
                if (isFbStrategy){
                    AnalyticsBillingListener.initializer.getReporter().reportPayment()
                }
                // The flag must be set before saveAdEvent so the saved event carries it; when
                // adEvent is null only the save runs.
                adEventTracker.adEvent?.setPaymentEventUploaded()
                adEventTracker.saveAdEvent(context)
            }
            "TT" -> {
                if (isFbStrategy){
                    AnalyticsBillingListener.initializer.getReporter().reportPayment()
                }
                adEventTracker.adEvent?.setPaymentEventUploaded()
                adEventTracker.saveAdEvent(context)
            }
            "GG" -> {
                AnalyticsBillingListener.initializer.getReporter().reportPayment()
                adEventTracker.adEvent?.setPaymentEventUploaded()
                adEventTracker.saveAdEvent(context)
            }
        }
    }

}
internal suspend fun BlAppViewModel.refreshMiTaskAccount() {
    // Returns with no request when there is no task state instance or it is disabled.
    val taskState = MiTaskState.instance ?: return
    if (!taskState.isEnabled()) {
        return
    }
    val miTaskAccount = mDataRepository.getMiTaskAccountTask()
    // A null account leaves both the task state and the LiveData unchanged.
    if (miTaskAccount != null) {
        taskState.updateAccount(miTaskAccount)
        _mMiTaskAccountLiveData.postValue(miTaskAccount)
    }
}
internal suspend fun BlAppViewModel.delayThenRefreshRpAccount(delayMs: Long) {
    // If the coroutine is cancelled during the delay, getMiRpAccountInfo is never called.
    delay(delayMs)
    getMiRpAccountInfo(false)
}
