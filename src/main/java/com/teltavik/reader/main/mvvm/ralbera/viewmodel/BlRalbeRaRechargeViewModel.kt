/*
 * Loads the book-coin product list from the repository, pairs each product with Play Billing
 * ProductDetails by matching the product's extra to the details' productId, and keeps at most six
 * products. Once a product is set in currentRalbeRaProduct, createPrepayOrder asks the server for
 * a prepay order and records it in BillingManager's pendingOrders before publishing it. Results
 * reach the UI only through the WrappedLiveData pairs, and null is posted on every failure. The
 * price helpers split a store-formatted price into a currency prefix and a trimmed number. Calls
 * are expected in order: getBookCoinsProducts, then assignProductDetailsToRalbeRaProduct, then
 * createPrepayOrder.
 */
package com.teltavik.reader.main.mvvm.ralbera.viewmodel

import app.api2.ReaderApi
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.ralbera.data.BlRalbeRaProduct
import com.teltavik.reader.main.mvvm.payment.data.BlPriceInfo
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import livedata.WrappedLiveData
import logging.DebugLog
import app.ui.listener.PaymentMethodItem
import app.api.BlAppRepository2

class BlRalbeRaRechargeViewModel : BlBaseViewModel<BlAppRepository2>() {

    var ralbeRaProductList: List<BlRalbeRaProduct>? = null
    var currentRalbeRaProduct: BlRalbeRaProduct? = null
    var sourceId: String? = null
    var sourceName: String? = null
    var ralbeRaRuleAgreed = true

    var orderHandling = false

    private var roid: Int? = null

    /**
     * Payment method codes compared against paymentMethod; paymentMethodItems offers only the
     * Google entry, so the default is the one the UI can pick.
     */
    val payMethodGoogle = 0
    private val payMethodWeixin = 1
    val payMethodAlipay = 2
    var paymentMethod: Int = payMethodGoogle

    /**
     * Keyed by productId and replaced as a whole on every call to
     * assignProductDetailsToRalbeRaProduct.
     */
    private var productDetailsMap: MutableMap<String, ProductDetails> = mutableMapOf()

    val paymentMethodItems: List<PaymentMethodItem> by lazy {
        listOf(PaymentMethodItem(payMethodGoogle))
    }

    override fun initDataRepository(): BlAppRepository2 {
        return BlAppRepository2()
    }

    /**
     * 查询金币商品列表
     */
    fun getBookCoinsProducts() {
        // Any exception from the request is caught, and null is posted so observers can tell a
        // failed load from an empty list.
        viewModelScope.launch {
            try {
                val repository = mDataRepository
                var response = repository.request { repository.apiService(ReaderApi::class.java).getRalbeRaProducts(sourceName ?: "", sourceId ?: "") }.products

                // Cached so assignProductDetailsToRalbeRaProduct can attach store details to
                // these same objects later.
                ralbeRaProductList = response

                _mRalbeRaProductsLiveData.postValue(response)

            } catch (tr: Exception) {
                _mRalbeRaProductsLiveData.postValue(null)
            }
        }

    }

    /**
     * 为 ralbeRaProduct 赋值 ProductDetails
     */
    fun assignProductDetailsToRalbeRaProduct(detailsList: List<ProductDetails>) {
        // If two details share a productId, associateBy keeps the last one in the list.
        productDetailsMap = detailsList.associateBy { it.productId } as MutableMap<String, ProductDetails>

        // A product whose extra has no matching details keeps whatever productDetails it already
        // had.
        ralbeRaProductList?.forEach { ralbeRaProduct ->
            productDetailsMap[ralbeRaProduct.extra]?.let { productDetails ->
                ralbeRaProduct.productDetails = productDetails
            }
        }

        ralbeRaProductList = ralbeRaProductList?.filter { it.productDetails != null }

        // Keeps the first six in server order, so a list of eight products becomes six.
        if ((ralbeRaProductList?.size ?: 0) > 6) {
            ralbeRaProductList = ralbeRaProductList?.take(6)
        }
    }

    /**
     * For example, sourceName "shelf" and sourceId "12" give "shelf|12"; if either is null or
     * empty the extra is an empty string.
     */
    private fun getExtra() =
        if (sourceName.isNullOrEmpty() || sourceId.isNullOrEmpty()) "" else "$sourceName|$sourceId"

    fun createPrepayOrder() {
        viewModelScope.launch {
            createGooglePrepayOrder()
        }
    }

    suspend fun createGooglePrepayOrder() {
        try {
            // The amount falls back to 0 when no product or price is set.
            val amount: Int = currentRalbeRaProduct?.price?.toInt() ?: 0
            val productId = currentRalbeRaProduct?.productDetails?.productId
            // Without ProductDetails there is no store product to buy, so no server order is
            // created and observers get null.
            if (productId == null) {
                _mGooglePrepayLiveData.postValue(null)
                return
            }
            if (DebugLog.enabled) {
                Log.d("ooo", "productId:$productId")
            }
            val repository = mDataRepository
            val extra = getExtra()
            val response =
                repository.request {
                    repository.apiService(ReaderApi::class.java).prepayGoogleRecharge(
                        productId,
                        amount,
                        extra
                    )
                }
            if (response != null) {
                // Stored in the shared BillingManager map under the product id, so the purchase
                // flow can find the order for that product; a later order for the same product
                // replaces it.
                BillingManager.getInstance().pendingOrders[productId] = response
            }
            _mGooglePrepayLiveData.postValue(response)
        } catch (tr: Exception) {
            if (DebugLog.enabled) {
                Log.d("ooo", "Error:${tr.message}")
            }
            _mGooglePrepayLiveData.postValue(null)
        }
    }

    @JvmField
    val _mRalbeRaProductsLiveData = WrappedLiveData<List<BlRalbeRaProduct>?>()
    val mRalbeRaProductsLiveData: WrappedLiveData<List<BlRalbeRaProduct>?> =
        _mRalbeRaProductsLiveData

    private val _mGooglePrepayLiveData = WrappedLiveData<BlMiRechargeOrder?>()
    val mGooglePrepayLiveData: WrappedLiveData<BlMiRechargeOrder?> = _mGooglePrepayLiveData

    private val _mPayPendingLiveData = WrappedLiveData<String>()
    val mPayPendingLiveData: WrappedLiveData<String> = _mPayPendingLiveData

    private val _mPaySuccessLiveData = WrappedLiveData<String>()
    val mPaySuccessLiveData: WrappedLiveData<String> = _mPaySuccessLiveData

    private val _mPayCancelLiveData = WrappedLiveData<String>()
    val mPayCancelLiveData: WrappedLiveData<String> = _mPayCancelLiveData

    private val _mPayFailureLiveData = WrappedLiveData<String>()
    val mPayErrorLiveData: WrappedLiveData<String> = _mPayFailureLiveData

    override fun onCleared() {
        super.onCleared()
        // Cancels product or order requests that are still running in viewModelScope.
        viewModelScope.coroutineContext.cancelChildren()
    }

    /**
     * 获取 金币充值商品 默认价格
     * @param productDetails ProductDetails?
     * @return String?
     */
    fun getFormattedPriceForRegion(productDetails: ProductDetails?): String? {
        if (productDetails == null) {
            return null
        }
        // One-time products have a single price, while subscriptions take the first pricing phase
        // of the first offer; other types and missing offers yield null.
        return when (productDetails.productType) {

            BillingClient.ProductType.INAPP ->
                // 对于一次性产品，直接返回价格
                productDetails.oneTimePurchaseOfferDetails?.formattedPrice

            BillingClient.ProductType.SUBS ->
                // 对于订阅类产品，可能有多个阶段，取第一个报价的第一个阶段
                productDetails.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }?.let { offerDetails ->
                    offerDetails[0].pricingPhases.pricingPhaseList.firstOrNull()?.formattedPrice
                }

            else -> null // 对于未知的产品类型返回null
        }
    }

    /**
     * When no price can be read, both prefix and value are empty strings.
     */
    fun getProductPriceInfo(productDetails: ProductDetails?): BlPriceInfo {
        val formattedPriceForRegion = getFormattedPriceForRegion(productDetails)
        if (formattedPriceForRegion != null) {
            return parsePriceInfo(formattedPriceForRegion)
        }
        return BlPriceInfo("", "")
    }

    // 拆分为货币前缀和数值部分，解析失败时原样返回
    private fun parsePriceInfo(priceString: String): BlPriceInfo {
        // The first group is the non-digit prefix and the second is the number; "$4.99" gives "$"
        // and "4.99", while "4,99 €" has no prefix before its digits, so it does not match and is
        // returned whole.
        val regex = Regex("(\\D+)([\\d,.]+)")
        val matchResult = regex.find(priceString)

        if (matchResult != null) {
            try {
                val prefix = matchResult.groups[1]?.value ?: ""
                val priceValue = matchResult.groups[2]?.value ?: ""
                val value = priceValue.toDouble()
                val price = formatPrice(value)
                return BlPriceInfo(prefix, price)
            } catch (e: Exception) {
            }
        }
        return BlPriceInfo("", priceString)
    }

    fun formatPrice(price: Double): String {
        // Whole values drop the decimals, so 5.0 gives "5"; 4.5 is formatted to "4.50" and a
        // single trailing zero is removed, giving "4.5"; 4.99 stays "4.99".
        return if (price % 1.0 == 0.0) {
            price.toInt().toString()
        } else {
            val pattern = "%.2f"
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            val formatted = String.format(pattern, price)
            if (formatted.endsWith("0")) formatted.dropLast(1) else formatted
        }
    }

    fun onRalbeRaEvent(context: Context?, event: String) {
        context ?: return

        val sourceId = getExtra()
        TextUtils.isEmpty(sourceId)
    }
}
