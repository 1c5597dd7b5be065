/*
 * Runs a VIP purchase screen. It loads VIP goods from the repository and pairs each BlVipProduct
 * with Play Billing ProductDetails through the product's extra field. From those details it builds
 * display prices, discount labels and renewal hints. The discount and original-price helpers only
 * return something after assignProductDetailsToVipProduct has filled productDetailsMap. A purchase
 * starts with createPrepayOrder, which asks the server for an order, stores it in BillingManager's
 * pendingOrders and posts it to mGooglePrepayLiveData. Each WrappedLiveData is exposed through a
 * public alias of its private backing field.
 */
package com.teltavik.reader.main.mvvm.payment.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.vip.adapter.BenefitItem2
import app.ui.listener.PaymentMethodItem
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.payment.data.BlDiscountInfo
import com.teltavik.reader.main.mvvm.payment.data.BlPriceInfo
import com.teltavik.reader.main.mvvm.payment.data.BlVipGoodsInfo
import com.teltavik.reader.main.mvvm.payment.data.BlVipProduct
import com.teltavik.reader.main.mvvm.payment.repository.BlGooglePayRepository
import id.StringUtils
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import livedata.WrappedLiveData

class BlGooglePayViewModel : BlBaseViewModel<BlGooglePayRepository>() {

    /**
     * Payment method codes. Only payMethodGoogle is public and offered in paymentMethodItems; the
     * other two are only checked in unSupportPayProduct.
     */
    val payMethodGoogle = 0
    private val payMethodWeixin = 1
    private val payMethodAlipay = 2

    /**
     * getDiscountInfo and getOriginalPrice return null unless this equals payMethodGoogle.
     */
    var paymentMethod: Int = payMethodGoogle

    var vipProductList: List<BlVipProduct>? = null
    var currentVipProduct: BlVipProduct? = null
    var source: String? = null
    var sourceName: String? = null
    var sourceId: String? = null
    var withVideo: Boolean = false
    var orderHandling = false

    /**
     * Read from the account once, when the view model is created, unless reassigned later. It
     * decides which benefits are listed and how the hint text is worded.
     */
    var isChargeUser = AppProvider.userManager.isPaymentUser()

    /**
     * Keyed by ProductDetails.productId. The whole map is replaced on each assign, so details from
     * an earlier query are dropped. It is used both to attach details to products and to look up
     * the base product for discounts.
     */
    private var productDetailsMap: MutableMap<String?, ProductDetails> = mutableMapOf()

    val _mVipInfoLiveData = WrappedLiveData<BlVipGoodsInfo?>()
    val mVipInfoLiveData = _mVipInfoLiveData

    private val _mGooglePrepayLiveData = WrappedLiveData<BlMiRechargeOrder?>()
    val mGooglePrepayLiveData = _mGooglePrepayLiveData

    private val _mPayPendingLiveData = WrappedLiveData<BlMiRechargeOrder?>()
    val mPayPendingLiveData = _mPayPendingLiveData

    private val _mPaySuccessLiveData = WrappedLiveData<BlMiRechargeOrder?>()
    val mPaySuccessLiveData = _mPaySuccessLiveData

    private val _mPayCancelLiveData = WrappedLiveData<BlMiRechargeOrder?>()
    val mPayCancelLiveData = _mPayCancelLiveData

    private val _mPayFailureLiveData = WrappedLiveData<BlMiRechargeOrder?>()
    val mPayFailureLiveData = _mPayFailureLiveData

    fun assignProductDetailsToVipProduct(detailsList: List<ProductDetails>) {
        // associateBy keeps the last entry when two details share a productId.
        productDetailsMap = detailsList.associateBy { it.productId }.toMutableMap()
        // A product whose extra matches no loaded id keeps whatever details it already had. In
        // release builds, filterProductList hides products that still have none.
        vipProductList?.forEach { product ->
            val productDetails = productDetailsMap[product.extra]
            if (productDetails != null) {
                product.productDetails = productDetails
            }
        }
    }

    /**
     * Lazy, so the list reflects isChargeUser as it was on first access.
     */
    val benefitItems by lazy {
        initBenefitItems()
    }

    private fun initBenefitItems(): List<BenefitItem2> {
        val benefits = mutableListOf(
            BenefitItem2(
                R.drawable.bl_icon_vip_opened_read_ad,
                StringUtils.localize("看书免广告"),
                StringUtils.localize("开通VIP会员即可享受阅读无广告，畅享纯净阅读")
            ),
            BenefitItem2(
                R.drawable.bl_icon_vip_opened_tts_ad,
                StringUtils.localize("听书免广告"),
                StringUtils.localize("开通VIP会员即可无广告畅享语音听书功能")
            ),
            BenefitItem2(
                R.drawable.bl_icon_vip_opened_cache,
                StringUtils.localize("离线下载"),
                "开通VIP会员即可提前缓存全本内容，就算没有网络也可畅快阅读"
            ),

            BenefitItem2(
                R.drawable.bl_icon_vip_opened_coume_slide,
                StringUtils.localize("音量键翻页"),
                "开通VIP会员即可使用音量键+-进行上/下翻页，无需屏幕翻页操作"
            ),
            BenefitItem2(
                R.drawable.bl_icon_vip_opened_auto_read,
                StringUtils.localize("自动阅读"),
                "开通VIP会员即可享受阅读完自动翻下一页，速度可调，解放双手"
            ),
            BenefitItem2(
                R.drawable.bl_icon_vip_opened_background,
                StringUtils.localize("会员主题"),
                "开通VIP会员即可享受专属阅读背景和字体，阅读更沉浸"
            ),
            BenefitItem2(
                R.drawable.bl_icon_vip_opened_exp_level,
                StringUtils.localize("等级加速"),
                "开通VIP会员即可享受1.2倍用户等级加速，升级快人一等"
            ),
            BenefitItem2(
                R.drawable.bl_icon_vip_opened_benefit_tag,
                StringUtils.localize("尊贵标识"),
                "开通VIP会员即可点击尊贵VIP标识"
            ),
            BenefitItem2(
                R.drawable.bl_icon_vip_opened_privacy_category,
                StringUtils.localize("私密分类"),
                "开通VIP会员即可使用书架私密分类，个人隐私有保障"
            ),
            BenefitItem2(
                R.drawable.bl_icon_vip_opened_service,
                StringUtils.localize("专属客服"),
                "开通VIP会员即可享受专属微信客服，及时响应遇到的问题"
            ),
        )

        // For charge users, the free-reading benefit is inserted first and the last entry is
        // dropped, so the list stays at ten items.
        if (isChargeUser) {
            benefits.add(
                0,
                BenefitItem2(
                    R.drawable.bl_icon_vip_opened_read_free,
                    StringUtils.localize("全站免费看"),
                    "开通VIP会员即可享受全站小说免费阅读"
                )
            )
            benefits.removeAt(benefits.lastIndex)
        }
        return benefits
    }


    /**
     * For example, "vip_month_promo" gives "vip_month". An id with no underscore comes back
     * unchanged, so the lookup that follows finds the product itself.
     */
    private fun getStringBeforeLastUnderscore(input: String): String {
        val lastUnderscoreIndex = input.lastIndexOf('_')
        return if (lastUnderscoreIndex != -1) {
            input.take(lastUnderscoreIndex)
        } else {
            input
        }
    }

    // 将价格转换为整数（priceAmountMicros / 1000）
    private fun getPriceInCents(productDetails: ProductDetails): Int? {
        // priceAmountMicros is the price times 1,000,000, so dividing by 1000 gives thousandths of
        // the currency unit: 4.99 becomes 4,990,000 micros, which gives 4990. Both sides of a
        // comparison use the same scale, so ratios are unaffected.
        return when (productDetails.productType) {
            BillingClient.ProductType.INAPP -> {
                // 一次性购买
                productDetails.oneTimePurchaseOfferDetails?.let {
                    (it.priceAmountMicros / 1000).toInt()
                }
            }

            // Only the first offer's first pricing phase is priced.
            BillingClient.ProductType.SUBS -> {
                // 订阅购买
                productDetails.subscriptionOfferDetails?.get(0)
                    ?.pricingPhases?.pricingPhaseList?.get(0)
                    ?.let { (it.priceAmountMicros / 1000).toInt() }
            }

            else -> null
        }
    }

    // 以去掉最后一段下划线后缀的商品作为原价商品，计算折扣
    fun getDiscountInfo(productDetails: ProductDetails?): BlDiscountInfo? {
        if (paymentMethod != payMethodGoogle) return null
        productDetails ?: return null
        // One-time products never get a discount label; only subscriptions are compared against a
        // base product.
        if (productDetails.productType == BillingClient.ProductType.INAPP) return null

        val productId = productDetails.productId
        val productInfo = getStringBeforeLastUnderscore(productId)
        // The base product is the one whose id is this id without its last underscore suffix, such
        // as "vip_month" for "vip_month_promo".
        productDetailsMap[productInfo]?.let { secondProduct ->
            val thePrice = getPriceInCents(productDetails)
            val originalPrice = getPriceInCents(secondProduct)
            if (thePrice != null && originalPrice != null && originalPrice > thePrice) {
                // The discount is expressed in tenths of the original price. For example, 3600
                // against 4800 gives 7.5, shown as "7.5"; 3500 against 5000 gives 7.0, which the
                // whole-number check turns into "7".
                val discount = (thePrice * 10.0) / originalPrice
                var discountStr = String.format("%.1f", discount)
                if (discount % 1 == 0.0) {
                    discountStr = discount.toInt().toString()
                }
                val discountInfo = BlDiscountInfo(
                    title = getProductDetailsPrice(secondProduct),
                    actual = "限时${discountStr}折"
                )
                return discountInfo
            }
        }
        return null
    }


    /**
     * Joins the currency symbol and the trimmed number: "$5.00" becomes "$5", and "$4.99" stays
     * "$4.99".
     */
    private fun getProductDetailsPrice(productDetails: ProductDetails): String {
        val priceInfo = getProductDetailsPriceInfo(productDetails)
        return "${priceInfo.currency}${priceInfo.price}"
    }

    /**
     * Returns the store's localized price string, or null when the type is unknown or no offer
     * data exists.
     */
    fun getFormattedPriceForRegion(productDetails: ProductDetails?): String? {
        if (productDetails == null) return null
        return when (productDetails.productType) {
            BillingClient.ProductType.INAPP -> {
                // 一次性购买
                productDetails.oneTimePurchaseOfferDetails?.formattedPrice
            }

            BillingClient.ProductType.SUBS -> {
                // 订阅购买
                val subscriptionDetails = productDetails.subscriptionOfferDetails
                if (subscriptionDetails.isNullOrEmpty()) {
                    return null
                }

                // Like getPriceInCents, this uses the first offer's first pricing phase, but it
                // checks for empty lists first.
                val pricingPhases = subscriptionDetails[0].pricingPhases.pricingPhaseList
                if (pricingPhases.isEmpty()) {
                    return null
                }
                pricingPhases[0].formattedPrice
            }

            else -> null
        }
    }

    /**
     * Returns the base product's display price. When the id has no underscore, the lookup finds
     * the product itself, so its own price comes back.
     */
    fun getOriginalPrice(productDetails: ProductDetails?): String? {
        if (paymentMethod != payMethodGoogle) return null
        productDetails ?: return null
        if (productDetails.productType == BillingClient.ProductType.INAPP) return null

        val productId = productDetails.productId
        val productInfo = getStringBeforeLastUnderscore(productId)
        val secondProduct = productDetailsMap[productInfo]
        return if (secondProduct != null) {
            getProductDetailsPrice(secondProduct)
        } else {
            null
        }
    }

    /**
     * With an original price available, it shows the renewal notice. Otherwise the wording depends
     * on the selected product's subject and on isChargeUser. Generic wording is used when no
     * product is selected.
     */
    fun getProductDetailsHint(): String {
        currentVipProduct?.let {
            if (paymentMethod == payMethodGoogle) {
                val hint = getOriginalPrice(it.productDetails)
                if (!TextUtils.isEmpty(hint)) {
                    return StringUtils.localize("到期将以${hint}续订，您随时可在Google Play取消订阅")
                }
            }
            return if (isChargeUser) {
                StringUtils.localize("${it.subject}会员，畅享全站无广告免费阅读")
            } else {
                StringUtils.localize("${it.subject}会员，畅享免广告阅读")
            }
        }
        return if (isChargeUser) {
            StringUtils.localize("开通会员，畅享全站无广告免费阅读")
        } else {
            StringUtils.localize("开通会员，畅享免广告阅读")
        }
    }

    /**
     * Falls back to an empty currency and an empty price when no formatted price is available.
     */
    fun getProductDetailsPriceInfo(productDetails: ProductDetails?): BlPriceInfo {
        return getFormattedPriceForRegion(productDetails)?.let {
            parsePriceInfo(it)
        } ?: BlPriceInfo("", "")
    }

    private fun parsePriceInfo(formattedPrice: String): BlPriceInfo {
        // 使用正则表达式提取货币符号和数字部分
        val regex = "(\\D*?)(\\d[\\d,.]*)(\\D*)".toRegex()
        val matchResult = regex.find(formattedPrice)

        return if (matchResult != null) {
            try {
                val currencySymbol = matchResult.groups[1]?.value?.takeIf { it.isNotEmpty() }
                    ?: matchResult.groups[3]?.value?.trim() ?: ""
                var priceString = matchResult.groups[2]?.value ?: ""
                // 逗号后跟一到两位数字时视为小数点
                if (Regex(",\\d{1,2}$").containsMatchIn(priceString)) {
                    priceString = priceString.replace(".", "").replace(',', '.')
                }
                val numericValue = priceString.toDouble()
                BlPriceInfo(currencySymbol, formatPrice(numericValue))
            } catch (e: Exception) {
                BlPriceInfo("", formattedPrice)
            }
        } else {
            BlPriceInfo("", formattedPrice)
        }
    }

    /**
     * 5.0 gives "5"; 4.5 is formatted as "4.50" and trimmed to "4.5"; 4.99 stays "4.99".
     * String.format uses the default locale.
     */
    fun formatPrice(price: Double): String {
        // 检查是否为整数
        if (price % 1 == 0.0) {
            return price.toInt().toString() // 返回整数字符串
        } else {
            // 使用 String.format 保留两位小数
            val formattedPrice = String.format("%.2f", price)

            // 如果结尾是 "0"，去掉
            return if (formattedPrice.endsWith("0")) {
                formattedPrice.dropLast(1)
            } else {
                formattedPrice
            }
        }
    }


    /**
     * Posts the repository result as is, including null.
     */
    fun getVipInfo() {
        viewModelScope.launch {
            _mVipInfoLiveData.postValue(mDataRepository.getVipInfo(getJoinSource()))
        }
    }

    /**
     * Only Google Play is offered as a payment method.
     */
    val paymentMethodItems by lazy {
        listOf(PaymentMethodItem(payMethodGoogle))
    }

    fun createPrepayOrder() {
        viewModelScope.launch {
            createGooglePrepayOrder()
        }
    }

    /**
     * Each missing piece (product, details or productId) posts null so that observers stop
     * waiting. The product price is truncated with toInt, and a null price becomes 0. Any
     * exception also posts null.
     */
    suspend fun createGooglePrepayOrder() {
        try {
            val product = currentVipProduct
            if (product == null) {
                _mGooglePrepayLiveData.postValue(null)
                return
            }
            val price = product.price?.toInt() ?: 0
            val productDetails = product.productDetails
            if (productDetails == null) {
                _mGooglePrepayLiveData.postValue(null)
                return
            }
            val productId = productDetails.productId
            if (productId == null) {
                _mGooglePrepayLiveData.postValue(null)
                return
            }
            val order = mDataRepository.createGooglePrepayOrder(
                productId,
                price,
                getJoinSource()
            )
            val billingManager = BillingManager.getInstance()
            if (order != null) {
                // Stored under productId so the billing side can match a later purchase to its
                // server order. A null order is posted but not stored.
                billingManager.pendingOrders[productId] = order
            }
            _mGooglePrepayLiveData.postValue(order)
        } catch (_: Exception) {
            _mGooglePrepayLiveData.postValue(null)
        }
    }

    /**
     * For example, sourceName "shelf", sourceId "12" and source "banner" give "shelf|12-banner".
     * If either the name or the id is empty, source is returned alone, possibly null.
     */
    fun getJoinSource(): String? {
        if (TextUtils.isEmpty(sourceName) || TextUtils.isEmpty(sourceId)) {
            return source
        }
        return sourceName + "|" + sourceId + "-" + source
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels coroutines still running in this scope, such as an unfinished prepay order
        // request.
        val context = viewModelScope.coroutineContext
        context.cancelChildren()
    }

    /**
     * Returns true only when a product is selected and it lacks support for the given method. No
     * selection or an unknown method code gives false.
     */
    fun unSupportPayProduct(method: Int): Boolean {
        if (method == payMethodGoogle) {
            return currentVipProduct != null && !currentVipProduct!!.supportGooglePay()
        } else if (method == payMethodWeixin) {
            return currentVipProduct != null && !currentVipProduct!!.supportWeixinPay()
        } else if (method == payMethodAlipay) {
            return currentVipProduct != null && !currentVipProduct!!.supportAliPay()
        }
        return false
    }

    override fun initDataRepository(): BlGooglePayRepository {
        return BlGooglePayRepository()
    }

    /**
     * Non-release builds list every product, even those without store details. Release builds list
     * only products that have ProductDetails attached. A null product list gives an empty list.
     */
    fun filterProductList(): List<BlVipProduct> {
        vipProductList?.let {
            return if (CommonProvider.getAppConfigManager().isNonRelease) {
                it
            } else {
                val result = mutableListOf<BlVipProduct>()
                it.forEach { product ->
                    if (product.productDetails != null) {
                        result.add(product)
                    }
                }
                result
            }
        } ?: return emptyList()

    }

}
