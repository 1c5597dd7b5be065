/*
 * Wraps the Google Play BillingClient as one shared instance. It restores purchases saved under a
 * preference key, connects to the billing service, looks up product details, starts purchase
 * flows, and acknowledges or consumes tokens. Completed purchases arrive from the client listener
 * and from restorePurchases, and both paths go through processPurchases, which hands them to
 * AppProvider.appViewModel.googleReceipt. The restored purchases list is shared state: while it is
 * non-empty, successful setup callbacks go through runWhenConnected, and restorePurchases drains
 * it. Queries and purchase flows call billingClient directly, so a connection must be started
 * first with connectStart or runWhenConnected.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.c_2
import com.facebook.appevents.internal.d_2
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.payment.data.BlVipProduct
import java.io.IOException
import app.zenvitra.NavHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.common.ImageLoader

class BillingManager {

    companion object {

        @Volatile
        internal var instance: BillingManager? = null

        /**
         * 获取公共实例
         */
        fun getInstance(): BillingManager {
            // Double-checked locking. The unlocked check skips the lock once the instance exists.
            // The check inside the lock stops two threads that both saw null from building two
            // clients. @Volatile makes the finished write visible to other threads.
            if (instance == null) {
                synchronized(BillingManager::class.java) {
                    if (instance == null) {
                        instance = BillingManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * Only PURCHASED entries are reported, so PENDING and unspecified ones are skipped until a
         * later update. Each reported purchase is passed with true as the third argument. One-time
         * purchases are passed on whether or not they are acknowledged. A null appViewModel makes
         * the call a no-op, and an empty list does nothing.
         */
        fun processPurchases(
            context: Context,
            purchases: List<Purchase>,
        ) {
            purchases.forEach { purchase ->
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return@forEach
                // 已确认的订阅无需再上报
                if (isSubscriptionPurchase(purchase) && purchase.isAcknowledged) return@forEach
                AppProvider.appViewModel?.googleReceipt(context, purchase, true)
            }
        }

        /**
         * Matching is by product id substring, not by the product type from Play. For example,
         * vip_week_subscribe counts as a subscription and vip_week1 does not.
         */
        fun isSubscriptionPurchase(purchase: Purchase): Boolean {
            return purchase.products.any { it.contains("subscribe") }
        }
    }

    val billingClient: BillingClient

    /**
     * Written from each setup result and cleared on disconnect; the connectStart retry loop reads
     * it.
     */
    var connected = false
    /**
     * Pre-incremented in the connectStart loop condition. Starting from 1, the first call can make
     * three attempts (2 and 3 pass the check, 4 stops). connectStart does not reset it, so a
     * second call makes a single attempt.
     */
    var retryCount = 1
    /**
     * Purchases restored from preferences. It stays null when nothing was stored or parsing
     * failed, and restorePurchases removes entries as it reports them.
     */
    var purchases: MutableList<Purchase>? = null
    val pendingOrders = LinkedHashMap<String, com.teltavik.reader.libraries.account.response.BlMiRechargeOrder>()

    init {
        val context = CommonProvider.appContext
        // An IOException or JsonSyntaxException while reading or parsing leaves purchases null and
        // construction continues. Any other exception escapes the constructor.
        try {
            //恢复历史的 purchase
            val json = c_2.E(context, "pref_purchases")
            if (!d_2.D(json)) {
                // The anonymous TypeToken subclass keeps the generic MutableList<Purchase> type at
                // runtime, so Gson builds Purchase objects rather than untyped maps.
                purchases = NavHelper.createDefaultGson()
                    .fromJson(json, object : TypeToken<MutableList<Purchase>>() {}.type)
            }
            if (ImageLoader.debug)
                Log.d("ooo", "pref_purchases,${purchases?.size}")
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }

        // Lets prepaid plans and one-time products come back in PENDING state; processPurchases
        // ignores them until they turn PURCHASED.
        val pendingParams = PendingPurchasesParams.newBuilder()
            .enablePrepaidPlans()
            .enableOneTimeProducts()
            .build()
        // The listener receives updates from launched purchase flows. Only an OK result with a
        // non-null list is forwarded, so cancellations and errors are dropped here.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases(pendingParams)
            .enableAutoServiceReconnection()
            .setListener { billingResult, purchases ->
                /**
                 * Purchase.PurchaseState.PURCHASED：支付成功
                 * Purchase.PurchaseState.PENDING：需要后处理，这时可以选择在app内显示pending状态，或者引导用户自己取完成后续流程
                 * Purchase.PurchaseState.UNSPECIFIED_STATE：支付失败
                 */
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    // purchases here is the listener parameter, which shadows the field, so the
                    // fresh update is processed and not the restored list.
                    processPurchases(context, purchases)
                }
            }
            .build()
    }

    fun connectStart(callback: () -> Unit) {
        // Each pass calls startConnection. The loop repeats while connected is false and the
        // incremented retryCount is at most 3.
        do {
            try {
                billingClient.startConnection(object : BillingClientStateListener {

                    override fun onBillingSetupFinished(result: BillingResult) {
                        connected = result.responseCode == BillingClient.BillingResponseCode.OK
                        val responseCode = result.responseCode
                        val debugMessage = result.debugMessage
                        // After a successful setup with restored purchases waiting, the callback
                        // goes through runWhenConnected, which checks readiness again before
                        // running it. Every other outcome, failure included, runs the callback
                        // directly, so callers cannot assume a working connection.
                        if (responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                            runWhenConnected(callback)
                        } else {
                            callback()
                        }
                        if (ImageLoader.debug) Log.i("ooo", "onBillingSetupFinished,$connected,$responseCode,$debugMessage")
                    }

                    // Only the flag is cleared here: the callback is not run and no reconnect is
                    // started in this listener.
                    override fun onBillingServiceDisconnected() {
                        connected = false
                        if (ImageLoader.debug) Log.i("ooo", "onBillingServiceDisconnected")
                    }
                })
            } catch (e: Exception) {
                // A throwing startConnection is logged in debug builds only, and the loop moves on
                // to its next attempt.
                if (ImageLoader.debug) Log.e("eee", e.message, e)
            }
        } while (++retryCount <= 3 && !connected)
    }

    /**
     * Marks the token acknowledged without consuming it. The response is only logged, so a failure
     * never reaches the caller, and the function returns once the async request is issued rather
     * than when Play answers.
     */
    suspend fun acknowledgePurchase(context: Context, token: String) {
        if (ImageLoader.debug)
            Log.d("ooo", "acknowledgePurchase")
        withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(token)
                    .build()
            ) { billingResult ->
                if (ImageLoader.debug) Log.d(
                    "ooo",
                    "acknowledgePurchaseResponse,${billingResult.responseCode},${billingResult.debugMessage}"
                )
            }
        }
    }

    /**
     * Consumes the token so the one-time product can be bought again. As with acknowledgePurchase,
     * the outcome is only logged and the function returns before Play replies.
     */
    suspend fun consumePurchase(context: Context, token: String) {
        if (ImageLoader.debug)
            Log.d("ooo", "consumePurchase")
        withContext(Dispatchers.IO) {
            billingClient.consumeAsync(
                ConsumeParams.newBuilder()
                    .setPurchaseToken(token)
                    .build()
            ) { billingResult, purchaseToken ->
                if (ImageLoader.debug) Log.d(
                    "ooo",
                    "consumePurchaseResponse,${billingResult.responseCode},${billingResult.debugMessage},$purchaseToken"
                )
            }
        }
    }

    /**
     * An empty list returns an empty result at once without touching the client; loadVipProducts
     * relies on this when one of its lists is empty. Otherwise the response code is ignored and
     * the callback gets productDetailsList as it is.
     */
    fun queryProductDetails(products: List<QueryProductDetailsParams.Product>, callback: (List<ProductDetails>) -> Unit) {
        if (products.isEmpty()) {
            callback(listOf())
            return
        }
        val queryProductDetailsParams: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsResult ->
            callback(productDetailsResult.productDetailsList)
        }
    }

    /**
     * Builds a flow for a single product. For a subscription, the token of the first offer Play
     * lists is used; with a null offer list no token is set. The launch result is discarded, so
     * outcomes arrive only through the client purchases listener.
     */
    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails) {
        if (ImageLoader.debug) Log.d("ooo", "launchPurchaseFlow")
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
        // 订阅商品需要传递.offerToken参数，
        // 一次性商品不需要传递offerToken
        if (productDetails.productType == BillingClient.ProductType.SUBS) {
            val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
            if (offerToken != null) {
                params.setOfferToken(offerToken)
            }
        }
        val productDetailsParamsList = listOf(params.build())
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Queries owned one-time products and subscriptions separately. Each non-empty result goes
     * through processPurchases, and these async replies may arrive after the loop below has
     * already finished.
     */
    fun restorePurchases(context: Context) {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, purchases ->
            if (purchases.isEmpty()) return@queryPurchasesAsync
            // purchases in these callbacks is the query result, which shadows the field.
            processPurchases(context, purchases)
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            if (purchases.isEmpty()) return@queryPurchasesAsync
            processPurchases(context, purchases)
        }
        // Drains the restored list through the iterator, which permits removal during the walk.
        // Each saved purchase is reported once, with false as the third argument. Only the
        // in-memory list shrinks; nothing here writes the preference store.
        if (!purchases.isNullOrEmpty()) {
            val it = purchases!!.iterator()
            while (it.hasNext()) {
                val purchase = it.next()
                it.remove()
                if (ImageLoader.debug) Log.d(
                    "ooo",
                    "restorePurchaseEnd,${purchase.purchaseToken}"
                )
                AppProvider.appViewModel?.googleReceipt(context, purchase, false)
            }
        }
    }

    /**
     * Non-release builds ignore products and query two fixed ids, one INAPP and one SUBS. onResult
     * is then called once per query, so twice with one list each. Release builds call onResult
     * once, with subscriptions first and then one-time products.
     */
    fun loadVipProducts(products: List<BlVipProduct>, onResult: (List<ProductDetails>) -> Unit) {
        if (CommonProvider.appConfigManager.isNonRelease) {
            val productList: List<QueryProductDetailsParams.Product> = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("vip_week1")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val queryProductDetailsParams: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsResult ->
                onResult(productDetailsResult.productDetailsList)
            }
            val productList1: List<QueryProductDetailsParams.Product> = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("vip_week_subscribe")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            val queryProductDetailsParams1: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList1)
                .build()
            billingClient.queryProductDetailsAsync(queryProductDetailsParams1) { billingResult, productDetailsResult ->
                onResult(productDetailsResult.productDetailsList)
            }
            return
        }
        // products1 is filled only inside the nested callbacks, so it is complete when onResult
        // runs.
        val products1: MutableList<ProductDetails> = mutableListOf()
        // Entries with a null or empty extra are dropped, and extra becomes the Play product id.
        // For example, two subscription entries and one other entry with extras give one SUBS
        // query with two ids and one INAPP query with one id.
        val subsList = products.filter {
            it.extra != null && it.extra.isNotEmpty() && it.isSubsType()
        }.map {
            if (ImageLoader.debug) Log.d("ooo", "loadVipProducts7:${it.extra}")
            QueryProductDetailsParams.Product.newBuilder().setProductId(it.extra!!)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
        val inappList = products.filter {
            it.extra != null && it.extra.isNotEmpty() && !it.isSubsType()
        }.map {
            if (ImageLoader.debug) Log.d("ooo", "loadVipProducts8:${it.extra}")
            QueryProductDetailsParams.Product.newBuilder().setProductId(it.extra!!)
                .setProductType(BillingClient.ProductType.INAPP).build()
        }
        if (ImageLoader.debug) Log.d("ooo", "loadVipProducts9:${products},$subsList,$inappList")
        queryProductDetails(subsList) { productDetails ->
            if (ImageLoader.debug) Log.d("ooo", "loadVipProducts5:${productDetails}")
            products1.addAll(productDetails)

            // The INAPP query starts only after the SUBS reply, which keeps the two appends in
            // order on one list.
            queryProductDetails(inappList) { productDetails ->
                if (ImageLoader.debug) Log.d("ooo", "loadVipProducts6:${productDetails}")
                products1.addAll(productDetails)
                onResult(products1)
            }
        }
    }

    /**
     * Runs onConnected at once if the client is ready, otherwise connects first. After an OK setup
     * with restored purchases waiting, it re-enters itself so the ready check runs again. On any
     * other result onConnected still runs, so the action must handle a client that is not
     * connected.
     */
    fun runWhenConnected(onConnected: () -> Unit) {
        if (billingClient.isReady) {
            onConnected()
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(result: BillingResult) {
                connected = result.responseCode == BillingClient.BillingResponseCode.OK
                val responseCode = result.responseCode
                val debugMessage = result.debugMessage
                if (responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                    runWhenConnected(onConnected)
                } else {
                    onConnected()
                }
                if (ImageLoader.debug) Log.i("ooo", "onBillingSetupFinished,$connected,$responseCode,$debugMessage")
            }

            override fun onBillingServiceDisconnected() {
                connected = false
                if (ImageLoader.debug) Log.i("ooo", "onBillingServiceDisconnected")
            }
        })
    }
}
