/*
 * App-wide ViewModel (one per process, from AppProvider): the events every screen listens to
 * (day/night switch, deep links handed over from attribution SDKs, guest sign-up, account and
 * bonus updates) and the requests behind them. The request bodies live in ViewModelTaskLambda,
 * UserActivationLambda and refreshMiTaskAccount; failures go to ErrorResultHandlerLambda.
 */
package com.teltavik.reader.main.mvvm.ui.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.datastore.core.refreshMiTaskAccount
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.TikTokInitializer
import app.coroutine.tasks.CoroutineTask
import app.tint.MultiListener
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.applinks.AppLinkData
import com.tiktok.TikTokBusinessSdk
import com.android.billingclient.api.Purchase
import app.account.MiTaskState
import app.core.AppEnvironment
import app.viewmodel.GooglePurchaseHandler
import app.viewmodel.IoDispatchTask
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import app.viewmodel.ErrorResultHandlerLambda
import app.viewmodel.UserActivationLambda
import app.viewmodel.PayOrderPollLambda
import app.viewmodel.ViewModelTaskLambda
import com.teltavik.reader.libraries.account.response.BlExchangeMoney
import com.teltavik.reader.libraries.account.response.BlIntervalBonus
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.libraries.account.response.BlMiTaskAccount
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.application.ActivityTracker
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.mvvm.ui.repository.BlAppRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BlAppViewModel(application: Application) : AndroidViewModel(application) {

    val mDataRepository = BlAppRepository()

    /** Set once the user confirms watching dramas off Wi-Fi; the confirm dialog is then skipped for this process. */
    var watchDramaWithoutWifi = false

    /** Name of the activity to cross-fade on a day/night switch ("" for none). */
    val mUpdateNightModeLiveData = MutableLiveData<String>()
    val mUpdateReaderThemeViewLiveData = MutableLiveData<Boolean>()
    /** Whether the read-aloud service is running: posted true when it starts and false when it is released. */
    val mReadAloudServiceStartStatusLiveData = MutableLiveData<Boolean>()
    val mUpdateCommentLiveData = MutableLiveData<Boolean>()

    /** Whether the daily check-in reminder may be shown: its setting is on and notifications are allowed. */
    val mCheckInNotifyLiveData = MutableLiveData<Boolean>()

    fun updateCheckInNotify(enabled: Boolean) {
        mCheckInNotifyLiveData.postValue(enabled)
    }
    val mVipDialogWatchVideoLiveData = MutableLiveData<Boolean>()

    // Deep links that the attribution SDKs deliver after start.
    val mFacebookUriLiveData = MutableLiveData<Uri?>()
    val mTiktokUriLiveData = MutableLiveData<Uri?>()
    val _mGoogleUriLiveData = MutableLiveData<Uri?>()
    val mGoogleUriLiveData: MutableLiveData<Uri?> get() = _mGoogleUriLiveData

    /** Set once the install-referrer link has been fetched. */
    var tsDeeplinkFetch = false

    /** Play's install-referrer service, asked once by fetchGoogleAppLinkData. */
    val referrerClient: InstallReferrerClient by lazy { InstallReferrerClient.newBuilder(getApplication()).build() }

    /** Facebook deferred-link fetches retried so far (CoroutineTask 11 waits 10 s times this). */
    var facebookAppLinkDataRetries = 0

    /** Asks Facebook for the link the install came through; with none yet, asks again later, three times at most. */
    fun fetchFacebookAppLinkData() {
        AppLinkData.fetchDeferredAppLinkData(getApplication()) { data ->
            val uri = data?.targetUri
            if (uri != null) {
                mFacebookUriLiveData.postValue(uri)
            } else if (facebookAppLinkDataRetries < 3) {
                facebookAppLinkJob = viewModelScope.launch { CoroutineTask(this@BlAppViewModel, 11)(this) }
            }
        }
    }

    /** Asks Play's install referrer for the link the install came through (MultiListener handles the answer). */
    fun fetchGoogleAppLinkData() {
        referrerClient.startConnection(MultiListener(this, 0))
    }

    /** Starts the TikTok SDK, then asks it for the link the install came through. */
    fun fetchTiktokAppLinkData() {
        TikTokInitializer.getInstance().init {
            TikTokBusinessSdk.fetchDeferredDeeplinkWithCompletion { uri -> if (uri != null) mTiktokUriLiveData.postValue(uri) }
        }
    }

    /** The app link an install referrer carries: its parameters (sourceName, sourceId, gender) on the app's scheme. */
    fun buildGoogleUri(referrerUrl: String): Uri = Uri.parse("blbook://m.reader.example/reader?" + Uri.decode(referrerUrl))

    /** A book the backend asks to promote in a window on the home screen. */
    val mShowBookPromoteWindowLiveData = MutableLiveData<BlTYInitialBook?>()

    /** Asks the home screen to show the promotion window for [book]. */
    fun showBookPromoteWindow(book: BlTYInitialBook) {
        mShowBookPromoteWindowLiveData.postValue(book)
    }

    /**
     * Polls the backend for a book to promote to this install (PromoteBookLoop's app path, on the IO
     * dispatcher); the first one picked that isn't the book being read goes to the promotion window.
     */
    fun getPromoteBooks(activity: FragmentActivity, immediately: Boolean) {
        launch({ IoDispatchTask(immediately, this, activity).run() })
    }

    fun setPromoteBooksStatus(status: Int) {
        val appMgr = CommonProvider.getAppConfigManager() as AppEnvironment
        appMgr.pendingState = status
        m_2.u(appMgr.context, status, "PROMOTE_BOOKS_STATUS")
        if (status == 1) {
            appMgr.clearAdCompliance()
        }
    }

    /** A recharge order to check after a Google Play purchase. */
    val _mGooglePayLiveData = MutableLiveData<BlMiRechargeOrder?>()
    val mGooglePayLiveData: MutableLiveData<BlMiRechargeOrder?> get() = _mGooglePayLiveData

    /** True while a Google Play receipt is being sent to the server. */
    val _mGoogleReceiptLiveData = MutableLiveData<Boolean>()
    val mGoogleReceiptLiveData: MutableLiveData<Boolean> get() = _mGoogleReceiptLiveData
    private var receiptRetries = 0

    /** 2 while a VIP purchase waits for the account to turn VIP; 0 otherwise. */
    @get:JvmName("paymentStatusValue") @set:JvmName("paymentStatusValue")
    var paymentStatus: Int? = 0
    fun getPaymentStatus(): Int? = paymentStatus
    fun setPaymentStatus(status: Int?) { paymentStatus = status }

    /** Whether the last purchase was a coin recharge rather than VIP. */
    @get:JvmName("ralbeRaRechargedValue")
    var ralbeRaRecharged: Boolean? = false
    fun getRalbeRaRecharged(): Boolean? = ralbeRaRecharged

    /** Id of the recharge order being checked. */
    var roid: Int? = null
    private var orderRetries = 0

    val _mPayOrderFinishedLiveData = MutableLiveData<Boolean>()
    val mPayOrderFinishedLiveData: MutableLiveData<Boolean> get() = _mPayOrderFinishedLiveData

    val mGenderInfoLiveData = MutableLiveData<Int>()

    val _mGenGuestUserLiveData = MutableLiveData<BlMiUser?>()
    val mGenGuestUserLiveData: MutableLiveData<BlMiUser?> get() = _mGenGuestUserLiveData

    val _mMiRpAccountLiveData = MutableLiveData<MartianRPAccount?>()
    val mMiRpAccountLiveData: MutableLiveData<MartianRPAccount?> get() = _mMiRpAccountLiveData

    val _mMiTaskAccountLiveData = MutableLiveData<BlMiTaskAccount?>()
    val mMiTaskAccountLiveData: MutableLiveData<BlMiTaskAccount?> get() = _mMiTaskAccountLiveData
    val _mMiTaskAccountErrorLiveData = MutableLiveData<BlErrorResult>()
    val mMiTaskAccountErrorLiveData: MutableLiveData<BlErrorResult> get() = _mMiTaskAccountErrorLiveData

    val _mIntervalBonusLiveData = MutableLiveData<BlIntervalBonus?>()
    val mIntervalBonusLiveData: MutableLiveData<BlIntervalBonus?> get() = _mIntervalBonusLiveData
    val _mAcquireIntervalBonusLiveData = MutableLiveData<BlIntervalBonus?>()
    val mAcquireIntervalBonusLiveData: MutableLiveData<BlIntervalBonus?> get() = _mAcquireIntervalBonusLiveData
    val _mAcquireIntervalBonusErrorLiveData = MutableLiveData<BlErrorResult>()
    val mAcquireIntervalBonusErrorLiveData: MutableLiveData<BlErrorResult> get() = _mAcquireIntervalBonusErrorLiveData

    val _mGrabFreshRedPaperLiveData = MutableLiveData<BlExchangeMoney?>()
    val _mGrabFreshRedPaperErrorLiveData = MutableLiveData<BlErrorResult>()

    /** Coins earned by reading since Home last showed them; Home shows a reward or rate popup. */
    var readingBonusCoins = 0

    /** The pending Facebook deferred app-link request; Home cancels it when it closes. */
    var facebookAppLinkJob: Job? = null

    fun cancelFacebookAppLinkJob() {
        facebookAppLinkJob?.cancel()
        facebookAppLinkJob = null
    }

    /** The running speech-engine download; stopped before the TTS engine setting changes. */
    var downloadJob: Job? = null

    fun stopDownloadTask() {
        downloadJob?.cancel()
        downloadJob = null
    }

    /** True while an interval-bonus claim is under way. */
    var bonusAcquiring = false

    /** True while the account is being fetched. */
    var miRpAccountLoading = false

    /** Set after a purchase: account fetches retry until the account shows VIP. */
    var vipRetryPending = false

    fun setVipStatusRetry(retry: Boolean) {
        vipRetryPending = retry
    }

    fun retryGetMiRpAccountInfo() {
        launch({ delay(5000L); getMiRpAccountInfo(false) })
    }

    /** Set once the ad mediation SDK has finished initialising. */
    var adSdkInitialized = false
        private set

    private fun launch(block: suspend () -> Unit, error: (suspend (BlErrorResult) -> Unit)? = null): Job =
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                error?.invoke(BlErrorResult(e))
            }
        }

    fun notifyInitialAdSdk() {
        adSdkInitialized = true
    }

    /** Tells the open screens to retint; with [animate] the resumed activity cross-fades. */
    fun notifyDayNightMode(animate: Boolean = true) {
        val name = if (animate) ActivityTracker.getCurrentActivity()?.javaClass?.name ?: "" else ""
        mUpdateNightModeLiveData.postValue(name)
    }

    fun genGuestUser() {
        launch({ ViewModelTaskLambda(this, 1)() })
    }

    fun acquireIntervalBonus(context: Context? = null, source: String? = null) {
        if (bonusAcquiring) return
        launch({ ViewModelTaskLambda(this, 0)() }, { ErrorResultHandlerLambda(this, 0)(it) })
    }

    fun syncIntervalBonus() {
        launch({ ViewModelTaskLambda(this, 3)() })
    }

    fun grabFreshRedPaper() {
        launch({ ViewModelTaskLambda(this, 2)() }, { ErrorResultHandlerLambda(this, 2)(it) })
    }

    fun activateUser(fromBack: Boolean) {
        launch({ UserActivationLambda(0, this, fromBack)() })
    }

    /** Checks the order [roid]; with [fromUser] the result is posted even while it is unpaid. */
    fun checkOrderStatus(fromUser: Boolean = false) {
        val orderId = roid ?: return
        orderRetries = 0
        launch({ PayOrderPollLambda(orderId, this, fromUser)() })
    }

    /** Checks the order again after three seconds, at most five times. */
    suspend fun checkOrderStatusRetry() {
        val orderId = roid ?: return
        if (++orderRetries > 5) return
        delay(3000L)
        PayOrderPollLambda(orderId, this, false)()
    }

    /** Sends a Play purchase's receipt; with [acknowledge] the purchase is then acknowledged or consumed. */
    fun googleReceipt(context: Context, purchase: Purchase, acknowledge: Boolean) {
        receiptRetries = 0
        launch({ GooglePurchaseHandler(purchase, this, context, acknowledge).handle() })
    }

    /** Sends the receipt again after three seconds, at most three times. */
    suspend fun retryGoogleReceipt(context: Context?, purchase: Purchase?) {
        if (context == null || purchase == null || ++receiptRetries > 3) return
        delay(3000L)
        GooglePurchaseHandler(purchase, this, context, false).handle()
    }

    fun getMiTaskAccountInfo() {
        launch({ refreshMiTaskAccount() }, { ErrorResultHandlerLambda(this, 1)(it) })
    }

    /**
     * Fetches the account of the signed-in user into the task state and mMiRpAccountLiveData; with
     * [retryOnFailure] a failed fetch is tried once more after five seconds.
     */
    fun getMiRpAccountInfo(retryOnFailure: Boolean = false) {
        launch({
            val taskState = MiTaskState.current
            if (taskState != null && taskState.isActive()) {
                miRpAccountLoading = true
                val account = try {
                    mDataRepository.getMiAccountTask()
                } finally {
                    miRpAccountLoading = false
                }
                if (account != null) {
                    taskState.updateAccount(account)
                    _mMiRpAccountLiveData.postValue(account)
                } else if (retryOnFailure) {
                    delay(5000L)
                    getMiRpAccountInfo(false)
                } else {
                    _mMiRpAccountLiveData.postValue(null)
                }
            }
        })
    }

    companion object {
        /** The log line for a received uri. */
        fun describeUri(uri: Uri?): String = "app observe uri:$uri"
    }

    /**
     * Opens the book a link names by its sourceName and sourceId parameters: a drama (source "dr")
     * in the drama player, any other book in the reader, which reads the rest of the link itself.
     * False when the link names no book. A book opened from a link starts the promoted-book poll.
     */
    fun fetchBookFromUri(activity: FragmentActivity, uri: Uri): Boolean {
        val sourceName = uri.getQueryParameter("sourceName")
        val sourceId = uri.getQueryParameter("sourceId")
        if (sourceName.isNullOrEmpty() || sourceId.isNullOrEmpty()) return false
        if (sourceName == "dr") {
            app.zenvitra.NavHelper.openDramaActivityDefaults(activity, sourceName, sourceId, null, null, null, null, 0x258)
        } else {
            app.zenvitra.NavHelper.openReadingFromUri(activity, uri, false)
        }
        getPromoteBooks(activity, false)
        return true
    }

    /**
     * After a VIP payment: when the backend lists vip_payment_price among this install's promotion
     * actions, the payment is logged as that Facebook app event. A logger failure is only printed.
     */
    fun checkPromotePayment(context: Context) {
        launch({
            val actions = mDataRepository.checkPromotePayment()
            android.util.Log.d("DeeplinkAttr", (app.billing.ListSizeMessage(actions, 5).invoke() as String?) ?: "")
            if (actions?.contains("vip_payment_price") == true) {
                try {
                    com.facebook.appevents.AppEventsLogger.newLogger(context).logEvent("vip_payment_price", 1.0)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
    }

    /** VIP recharge orders by id, with the product each was created for. */
    val vipProducts = HashMap<Int, com.teltavik.reader.main.mvvm.payment.data.BlVipProduct?>()

    fun addVipProduct(roid: Int, product: com.teltavik.reader.main.mvvm.payment.data.BlVipProduct?) {
        vipProducts[roid] = product
    }

    /** Posted when the coin recharge sheet is collapsed or hidden. */
    val mRalbeRaRechargeDialogClosedLiveData = MutableLiveData<Boolean>()

    fun notifyRalbeRaRechargeDialogClosedEvent() {
        mRalbeRaRechargeDialogClosedLiveData.postValue(true)
    }
}
