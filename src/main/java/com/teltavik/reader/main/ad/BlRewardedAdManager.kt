/*
 * Runs one app-wide rewarded video ad. It preloads the ad inside a load window with
 * exponential-backoff retries, shows it for a chosen entry point, and turns the ad module's
 * callbacks into three LiveData status streams. A show request either loads and shows at once or,
 * when a load is already running, sets a flag so onAdLoaded shows the ad. Reward results go three
 * ways: member-type entry points update a willingness tracker, coin entry points trigger a
 * server-verified coin grant, and all others are posted for the caller. A daily count and a
 * next-allowed timestamp gate the coin and author-bonus video missions, and all of this state
 * lives in plain fields shared by the public methods and the suspend listener.
 */
package com.teltavik.reader.main.ad

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.ads.AdLoader2
import app.ads2.AdPositionManager
import app.api2.ReaderApi
import app.callbacks2.RvideoAdProvider
import app.dialog2.showVipBonusDialog
import app.i18n.TextConverter
import app.manager.AppConfigManagerImpl
import app.manager.AppStateManagerImpl
import app.manager.PreferenceManagerImpl
import app.network2.ApiClient
import app.popup.ActionType
import app.popup.PopupFrequencyManager
import app.scope.GroupScopes
import app.time.TimeUtil
import app.ui.common.TipDialog
import app.ads2.AdManager
import app.ui.loading.LoadingMessage
import app.util.AppUtils
import ad.cache.AdSlotHolder
import ad.cache.MixAdError
import ad.callback.MixAdListener
import com.facebook.appevents.internal.d_2
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.ad.helper.BlAdAction
import com.teltavik.reader.main.ad.helper.BlAdScenario
import com.teltavik.reader.main.ad.helper.BlSpWillingnessStorage
import com.teltavik.reader.main.ad.helper.BlWillingnessSnapshot
import com.teltavik.reader.main.ad.helper.BlWillingnessTracker
import com.teltavik.reader.main.di.AppProvider
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The constructor is private; the single instance comes from getInstance, so every screen shares
 * the same load flags, entry point and activity reference.
 */
class BlRewardedAdManager private constructor() {
    private fun createWillingnessTracker(): BlWillingnessTracker {
        // The tracker's storage is built on the application context rather than an activity, so it
        // can live as long as the singleton.
        return BlWillingnessTracker(BlSpWillingnessStorage(CommonProvider.getAppContext()))
    }

    /**
     * Because rewardedAd is lazy, this runs on first use after construction has finished, so
     * adListener, declared further down, is already initialized when it is attached here.
     */
    private fun createRewardedAd(mixManager: BlRewardedAdManager): RvideoAdProvider {
        val rewardedAdProvider = RvideoAdProvider(CommonProvider.getAppContext())
        rewardedAdProvider.mixAdView.setListener(mixManager.adListener)
        return rewardedAdProvider
    }

    /**
     * 视频广告实例,整个应用共用一个
     *
     */
    private val rewardedAd: RvideoAdProvider by lazy { createRewardedAd(this) }
    /**
     * 加载数据返回
     * status: true加载成功 false加载失败
     */
    private val _mAdLoadLiveData: MutableLiveData<RewardedStatus?> =
        MutableLiveData<RewardedStatus?>()
    /**
     * Receives true from onAdLoaded only when no show is waiting on the load. Receives false from
     * onAdLoadFailed only when a show request was made while the ad was not ready.
     */
    val mAdLoadLiveData: MutableLiveData<RewardedStatus?>
        get() = _mAdLoadLiveData
    /**
     * 视频验证奖励数据返回
     *
     */
    private val _mAdRewardedVerifyLiveData: MutableLiveData<RewardedStatus?> =
        MutableLiveData<RewardedStatus?>()
    /**
     * Receives false when the display retry has also failed. Also carries isRewardValid from
     * onUserRewarded for entry points that are neither coin nor extra-coin entry points.
     */
    val mAdRewardedVerifyLiveData: MutableLiveData<RewardedStatus?>
        get() = _mAdRewardedVerifyLiveData
    /**
     * 视频播放数据返回
     * status: true开始播放 false播放失败
     */
    private val _mAdDisplayLiveData: MutableLiveData<RewardedStatus?> =
        MutableLiveData<RewardedStatus?>()
    /**
     * Receives true from onAdDisplayed, and false only from the second display failure of a show,
     * after the refresh-and-retry attempt.
     */
    val mAdDisplayLiveData: MutableLiveData<RewardedStatus?>
        get() = _mAdDisplayLiveData
    /**
     * 广告加载截止时间,早于该时间视为加载中
     *
     */
    private var requestAvailableTime: Long = 0
    /**
     * 错误重试次数
     *
     */
    private var retryAttempt: AtomicInteger = AtomicInteger(0)
    /**
     * 入口点
     *
     */
    private var entryPoint: VideoEntryPoint? = null

    /**
     * 广告展示的实例 id
     *
     */
    private var instanceId: String = ""

    /**视频广告次数统计 */
    private val prefVideoAdsCount: String = "VIDEO_ADS_COUNT_TTBOOK" //视频广告数量
    /**
     * Together with prefVideoAdsCount this gives a daily reset: getVideoAdsCount compares the
     * stored watch time with today and clears the counter when they differ.
     */
    private val prefVideoAdsTime: String = "VIDEO_ADS_TIME_TTBOOK" //看广告的时间
    /**
     * A value of -1 means the count has not been read yet; getVideoAdsCount loads it from the app
     * state counter while it is negative.
     */
    private var videoAdsCount: Int = -1
    /**
     * A value of 0 means the time has not been read yet; getVideoAdsTime fills it on first use,
     * and -1 is the value getVideoAdsCount treats as never watched.
     */
    private var videoAdsTime: Long = 0

    /**
     * 保存下次可以开始视频任务的时间
     *
     */
    private val prefMissionItemWatchVideo: String = "MISSION_ITEM_WATCH_VIDEO"
    /**
     * 当前作者推荐视频任务时间
     *
     */
    private var lastAuthorVideoShowTime: Long = -1 //最后一次显示时间
    /**
     * Written together with the next mission time each time a coin reward is verified.
     */
    private val prefLastAuthorVideoShowTime: String = "LAST_AUTHOR_VIDEO_SHOW_TIME" //最后一次显示时间

    /**
     * 是否高收益 true 高收益
     */
    private var highEcpm: Boolean = true

    /**
     * 额外金币id
     */
    private var extraId: Long? = null
    /**
     * 标识“调用 load 后回调 onAdLoaded 时是否需要立即展示”
     */
    private var showAfterLoad = AtomicBoolean(false)
    /**
     * 请求展示时广告尚未就绪,加载失败时需要通知
     */
    private var pendingShowRequest = AtomicBoolean(false)
    /**
     * 激励重试采用混合重试方式:
     * 第一次显示失败,立即刷新广告后重试
     * 刷新后的重试显示失败,进入普通的重试流程
     */
    private var enableDisplayFailedRetry: AtomicBoolean = AtomicBoolean(true)

    /**
     * Set just before the refresh-and-retry in onAdDisplayFailed. The next onAdDisplayed logs a
     * retry-success event and clears the flag through compareAndSet, so the event fires at most
     * once.
     */
    private var isDisplayFailedRetry: AtomicBoolean = AtomicBoolean(false)

    /** 检查激励广告是否正在显示中 */
    fun rewardedAdShowing(): Boolean = System.currentTimeMillis() < blockAppOpenAdTime
    /** 激励广告意愿度追踪器 */
    private val willingnessTracker: BlWillingnessTracker by lazy { createWillingnessTracker() }

    /**
     * 追踪指定动作
     */
    fun onInterstitialAction() = willingnessTracker.onAction(BlAdAction.INTERSTITIAL)
    /**
     * Like onInterstitialAction, this forwards to the willingness tracker. Only the tracker
     * changes; nothing in this class is recomputed.
     */
    fun onDecayAction() = willingnessTracker.onAction(BlAdAction.NATURAL_DECAY)
    /** 获取当前激励意愿度快照 */
    val snapshot: BlWillingnessSnapshot get() = willingnessTracker.getSnapshot()
    /** 检查是否允许倒计时动画 */
    fun canShowRewardedAdCountdown(): Boolean = highEcpm
    /**
     * 获取当前广告场景
     *
     */
    val adScenario: BlAdScenario get() = willingnessTracker.getAdScenario()

    /**
     * 额外的会员时长分钟数
     *
     */
    var tempVipExtraBonusMinutes: Int = 0
        /**
         * Only updateTempVipExtraBonusMinutes writes this value; onRewardedAdEvent reads it for
         * force-type member entry points.
         */
        private set
    /**
     * Copies the tracker's value at call time. Later tracker actions are not seen here until this
     * method is called again.
     */
    fun updateTempVipExtraBonusMinutes() {
        tempVipExtraBonusMinutes = willingnessTracker.getExtraBonusMinutes()
    }

    /**
     * 请求失败后,记录下次允许激励成功的时间
     *
     */
    fun setNextFailRewardedTime() {
        // Stored inside the tracker, so failRewarded reads it back through a fresh snapshot.
        willingnessTracker.setNextFailRewardedTime()
    }

    /**
     * 是否已过激励失败时间,未过该时间时返回 false
     *
     */
    fun failRewarded(): Boolean {
        // The snapshot is taken fresh on each call, so a time set just before by
        // setNextFailRewardedTime is seen.
        val failRewardedTime = willingnessTracker.getSnapshot().nextFailRewardedTime
        // True when no time is set (zero or negative) or the time has passed. With a stored 1000
        // and a current time of 1500 it returns true; at 900 it returns false.
        return failRewardedTime <= 0 || TimeUtil.currentTimeMillis() > failRewardedTime
    }

    /** 混合广告模块的回调 */

    private val adListener: MixAdListener = object : MixAdListener {
        // Clearing requestAvailableTime ends the load window at once, so adLoading turns false,
        // and the retry budget starts again from zero.
        override suspend fun onAdLoaded(mixAd: AdSlotHolder) {
                requestAvailableTime = 0
                retryAttempt.set(0)
                pendingShowRequest.set(false)
                // compareAndSet consumes the flag, so a show waiting from showAd(activity, …)
                // happens once even if more loads complete.
                if (showAfterLoad.compareAndSet(true, false)) {
                    // The no-argument showAd shows only if the ad is ready and the stored activity
                    // has not been collected.
                    showAd()
                } else {
                    // A plain preload result is posted only when no show was waiting on this load.
                    _mAdLoadLiveData.postValue(RewardedStatus(entryPoint, instanceId, true))
                }
            }

            // The loading tip is dismissed first, because a waiting show would otherwise leave it
            // on screen.
            override suspend fun onAdLoadFailed(error: MixAdError) {
                TipDialog.dismissDialog()
                // Ending the load window here lets the scheduled retry, or any other caller, start
                // a new load without waiting 20 seconds.
                requestAvailableTime = 0
                showAfterLoad.set(false)
                // The failure is posted only to a caller that asked for a show before the ad was
                // ready, and the flag is cleared so it is posted once.
                if(pendingShowRequest.compareAndSet(true, false)) _mAdLoadLiveData.postValue(RewardedStatus(entryPoint, instanceId, false))
                // Retries stop after three failures in a row; only onAdLoaded resets the counter.
                if (retryAttempt.get() < MAX_RETRY_ATTEMPTS) {
                    // The factor is capped at 2. Attempts 1, 2 and 3 give factors 1, 2 and 2, so
                    // the delays are 20000×2 = 40000 ms, then 80000 ms, then 80000 ms.
                    val next = (retryAttempt.incrementAndGet()).coerceIn(0, MAX_BACKOFF_FACTOR)
                    val retryDelayMs =  RETRY_BASE_DELAY_MS * (1 shl next) // 指数退避
                    // The delay suspends rather than blocks, and the code goes back to the
                    // callback's own context before preloadAd runs.
                    withContext(Dispatchers.IO) { delay(retryDelayMs) }
                    // preloadAd may still do nothing if the ad has since become ready or the user
                    // is now a VIP.
                    preloadAd()
                }
            }

            // For three minutes after display (180000 ms), rewardedAdShowing reports true;
            // onAdHidden and onUserRewarded clear it sooner.
            override suspend fun onAdDisplayed(mixAd: AdSlotHolder) {
                blockAppOpenAdTime = System.currentTimeMillis() + 180000L
                TipDialog.dismissDialog()
                entryPoint?.let {
                    onRewardedAdEvent(it, "播放")
                    if (isDisplayFailedRetry.compareAndSet(true, false)) {
                        onRewardedAdEvent(it, "播放失败_重试成功")
                    }
                    // 会员类场景进入播放页后, 需追踪退出事件
                    if (it.isTempVipAdType()) {
                        // Paired with the false write in onUserRewarded and the check in init: if
                        // the process dies between display and the reward callback, the next
                        // construction still finds true and records KILL_PROCESS.
                        m_2.x((CommonProvider.getPreferenceManager() as PreferenceManagerImpl).context, "PREF_REWARDED_AD_EXIT", true)
                    }
                }
                _mAdDisplayLiveData.postValue(RewardedStatus(entryPoint, instanceId, true))
                onNextDisplayed?.let { callback -> onNextDisplayed = null; withActivity { it.runOnUiThread { callback() } } }
            }

            // Mixed retry: the first display failure of a show refreshes the ad and tries again,
            // and a later failure goes to the ordinary failure path.
            override suspend fun onAdDisplayFailed(mixAd: AdSlotHolder?, error: MixAdError?) {
                TipDialog.dismissDialog()
                entryPoint?.let { onRewardedAdEvent(it, "播放失败:${mixAd?.getResolvedUnion()}_${error?.toString()}") }
                // compareAndSet turns the retry off as it is used, so each show gets one immediate
                // retry; showAd and showAdOnActivity turn it back on.
                if(enableDisplayFailedRetry.compareAndSet(true, false)) {
                    // If the activity has been collected, this block does nothing and no failure
                    // status is posted for this attempt.
                    withActivity {
                        isDisplayFailedRetry.set(true)
                        AdLoader2.refreshPending(rewardedAd.mixAdView)
                        AdLoader2.loadAndShow(rewardedAd.mixAdView, it, true, "视频加载中…")
                        entryPoint?.let { point -> onRewardedAdEvent(point, "播放失败_重试") }
                    }
                }else {
                    // Ending the load window, then posting false to both display and verify, lets
                    // screens waiting on either stream stop waiting before a new preload starts.
                    requestAvailableTime = 0
                    _mAdDisplayLiveData.postValue(RewardedStatus(entryPoint, instanceId, false))
                    _mAdRewardedVerifyLiveData.postValue(RewardedStatus(entryPoint, instanceId, false))
                    preloadAd()
                }
            }

            // Clearing blockAppOpenAdTime ends the showing state. The one-second wait comes before
            // preloading the next ad.
            override suspend fun onAdHidden(mixAd: AdSlotHolder) {
                blockAppOpenAdTime = 0
                withContext(Dispatchers.IO) { delay(1000L) }
                preloadAd()
            }

            override suspend fun onAdClicked(mixAd: AdSlotHolder) {}

            // The exit flag is cleared for member types. For coin entry points a valid reward goes
            // to the server check. Extra-coin rewards are claimed with the stored extraId, and any
            // other entry point is posted to the verify stream.
            override suspend fun onUserRewarded(isRewardValid: Boolean, mixAd: AdSlotHolder?) {
                blockAppOpenAdTime = 0
                entryPoint?.let {
                    onRewardedAdEvent(it, if (isRewardValid) "完成" else "失败")
                    if (it.isTempVipAdType()) {
                        m_2.x((CommonProvider.getPreferenceManager() as PreferenceManagerImpl).context, "PREF_REWARDED_AD_EXIT", false)
                        if (isRewardValid) {
                            willingnessTracker.onAction(BlAdAction.WATCH_COMPLETE)
                        } else {
                            // An invalid reward on the automatic member entry is recorded as
                            // FORCE_FAIL; on any other member entry it counts as SKIP_CLOSE.
                            if (it == VideoEntryPoint.TEMP_VIP_AUTO) {
                                willingnessTracker.onAction(BlAdAction.FORCE_FAIL)
                            } else {
                                willingnessTracker.onAction(BlAdAction.SKIP_CLOSE)
                            }
                        }
                    }
                }
                // Coin results are never posted to the verify stream; a valid reward is confirmed
                // by finishRewardVideo, which reports back through onRewardVideoVerify. With no
                // live activity, nothing happens.
                if (isVideoCoinsEntryPoint()) {
                    val activity = weakReferenceActivity?.get()
                    activity?.let {
                        if (isRewardValid) {
                            finishRewardVideo("mibook_coins")
                        } else {
                            TipDialog.showSystemToast(it, "获取奖励失败,请重试")
                        }
                    }
                } else if (entryPoint == VideoEntryPoint.VIDEO_COINS_EXTRA) {
                    // Both a live activity and an extraId set by showAdWithExtraId are needed, or
                    // the reward is dropped without a message.
                    weakReferenceActivity?.get()?.let { activity ->
                        extraId?.let {
                            if (isRewardValid) {
                                finishExtraBonus(
                                    activity,
                                    it
                                )
                            } else {
                                TipDialog.showSystemToast(activity, "获取奖励失败")
                            }
                        }
                    }
                } else {
                    // Every other entry point, including null, gets the raw validity with the
                    // entry point and instanceId stored by the last setVideoEntryPoint.
                    _mAdRewardedVerifyLiveData.postValue(
                        RewardedStatus(
                            entryPoint,
                            instanceId,
                            isRewardValid
                        )
                    )
                }
            }

        }

    /**
     * Held weakly so the singleton does not keep a finished activity in memory. Each show request
     * replaces it.
     */
    private var weakReferenceActivity: WeakReference<FragmentActivity?>? = null
    /**
     * A deadline in milliseconds: rewardedAdShowing is true while the current time is before it,
     * and 0 means not showing.
     */
    private var blockAppOpenAdTime: Long = 0L

    /**
     * Runs once per process, on the first getInstance call. Resetting the flag afterward makes
     * KILL_PROCESS count only once for each interrupted show.
     */
    init {
        // 进程被杀前,主动播放了广告,需要标记并触发对应动作
        if (m_2.m((CommonProvider.getPreferenceManager() as PreferenceManagerImpl).context, "PREF_REWARDED_AD_EXIT", false)) {
            willingnessTracker.onAction(BlAdAction.KILL_PROCESS)
            m_2.x((CommonProvider.getPreferenceManager() as PreferenceManagerImpl).context, "PREF_REWARDED_AD_EXIT", false)
        }
    }

    /**
     * Does nothing when no activity was stored or it has been collected, so every call through it
     * may be skipped quietly.
     */
    private fun withActivity(block: (FragmentActivity) -> Unit) {
        weakReferenceActivity?.get()?.let(block)
    }

    /**
     * Called from the coroutine started by finishRewardVideo, so the UI work is posted to the
     * activity's main thread.
     */
    private fun verifyRewardOnActivity(isValid: Boolean, activity: FragmentActivity, mixManager: BlRewardedAdManager) {
        activity.runOnUiThread {
            if (!isValid) {
                TipDialog.showSystemToast(activity, "奖励领取失败")
            } else {
                // 记录本地观看次数
                mixManager.setVideoAdsCounter(activity)
                // 设置任务的下次播放时间
                mixManager.setNextMissionVideoWatchTime(activity)
                // 展示奖励弹窗
                val videoCoinsBonus = mixManager.videoCoinsBonus
                activity.showVipBonusDialog(
                    "恭喜获得奖励",
                    videoCoinsBonus
                )
                // 更新金币值
                AppProvider.getAccountManager().mergeCoins(0, videoCoinsBonus)
                // Refreshes the account after the local coin merge, so the UI shows the server's
                // values.
                AppProvider.getAppViewModel()?.getMiRpAccountInfo(false)
            }
        }
    }

    /**
     * Resets both retry flags so a show started after a load still gets its one refresh-and-retry
     * on display failure.
     */
    private fun showAdOnActivity(mixManager: BlRewardedAdManager, activity: FragmentActivity) {
        mixManager.enableDisplayFailedRetry.set(true)
        mixManager.isDisplayFailedRetry.set(false)
        AdLoader2.showAd(mixManager.rewardedAd.mixAdView, activity)
    }

    /** 广告加载完成后直接展示 */
    private fun showAd() {
        // Checked again because the ad could have been used or expired between the load callback
        // and this call.
        if (rewardedAdReady()) {
            withActivity { showAdOnActivity(this, it) }
        }
    }

    /** 奖励验证后的回调  */
    private fun onRewardVideoVerify(isValid: Boolean) = withActivity { verifyRewardOnActivity(isValid, it, this) }

    /**
     * 设置入口点,方便调用统计
     * 1、状态统计
     * 2、根据具体入口点控制逻辑
     *
     * @param videoEntryPoint 广告入口点
     */
    fun setVideoEntryPoint(videoEntryPoint: VideoEntryPoint, instanceId: String) {
        // Must be called before the show, because every later callback reads entryPoint and
        // instanceId from these fields, and the next call overwrites them.
        this.entryPoint = videoEntryPoint
        this.instanceId = instanceId
        // The ad view's scene follows the entry point, so each show is tagged with that entry's
        // scene text.
        rewardedAd.mixAdView.slotKey = entryPoint?.scene
    }

    /**
     * 广告是否可以播放
     *
     * @return true 可以播放、false不可以
     */
    fun rewardedAdReady(): Boolean = rewardedAd.mixAdView.hasReadyAds()

    /** 加载视频数据  */
    fun preloadAd() {
        // Nothing loads for VIP users or when an ad is already ready.
        if (rewardedAdReady() || AppProvider.getUserManager().isVip()) return
        // The window lasts RETRY_BASE_DELAY_MS. If a load starts at t, a call at t+5 s is ignored,
        // but one at t+21 s starts a new load even if no callback has arrived.
        if (!adLoading()) {
            requestAvailableTime = TimeUtil.currentTimeMillis() + RETRY_BASE_DELAY_MS
            AdLoader2.loadAd(rewardedAd.mixAdView)
        }
    }

    /** 广告是否正在加载中  */
    private fun adLoading(): Boolean = TimeUtil.currentTimeMillis() < requestAvailableTime

    /**
     * 激励广告事件
     * @param videoEntryPoint 广告入口点
     * @param event 事件名
     */
    fun onRewardedAdEvent(videoEntryPoint: VideoEntryPoint?, event: String) {
        // A null entry point returns at once, so callbacks that fire without a show request log
        // nothing.
        if (videoEntryPoint == null) return
        val scene = videoEntryPoint.scene
        if (videoEntryPoint.isForceTempVipAdType()) {
            val extraBonus = tempVipExtraBonusMinutes
            if (extraBonus > 0) {
                val extraScene = "$scene-$extraBonus"
            }
        }
        CommonProvider.getAppContext()
    }

    /** 广告展示的入口方法  */
    fun showAd(activity: FragmentActivity, entryPoint: VideoEntryPoint, instanceId: String) {
        // Order matters: the entry point and activity must be stored before withActivity runs and
        // before any callback can arrive.
        onRewardedAdEvent(entryPoint, "预播放")
        setVideoEntryPoint(entryPoint, instanceId)
        enableDisplayFailedRetry.set(true)
        isDisplayFailedRetry.set(false)
        weakReferenceActivity = WeakReference(activity)
        // Set only when the ad is not ready, so onAdLoadFailed tells this caller about a failed
        // load.
        pendingShowRequest.set(!rewardedAdReady())
        val loadingTips = if(entryPoint == VideoEntryPoint.TEMP_VIP_AUTO) "自动领取会员…" else "视频加载中…"
        withActivity {
            // While a preload is in its window, this waits for it through showAfterLoad instead of
            // starting a second request; otherwise loadAndShow loads and shows in one step.
            if (adLoading()) {
                val loadingMessage = AdManager.config ?: LoadingMessage(3)
                loadingMessage.showMessage(activity, loadingTips, true)
                onRewardedAdEvent(entryPoint, "加载")
                showAfterLoad.set(true)
            } else {
                AdLoader2.loadAndShow(rewardedAd.mixAdView, it, true, loadingTips)
            }
        }
    }

    /**
     * The value is cached after the first read; because 0 marks an empty cache, a stored 0 would
     * be read again on each call.
     */
    private fun getVideoAdsTime(context: Context): Long {
        if (videoAdsTime == 0L) {
            videoAdsTime = m_2.o(context, prefVideoAdsTime, -1L)
        }
        return videoAdsTime
    }

    /**
     * Returns today's watch count. If the last recorded watch was on another day, or there is
     * none, the counter is reset and 0 is returned.
     */
    fun getVideoAdsCount(context: Context): Int {
        val showAdTime = getVideoAdsTime(context)
        if (showAdTime == -1L || !(CommonProvider.getAppStateManager() as AppStateManagerImpl).isSameDay(showAdTime)) {
            //恢复初始化
            (CommonProvider.getAppStateManager() as AppStateManagerImpl).resetCounter(prefVideoAdsCount)
            videoAdsCount = 0
        }
        // Loaded from the persisted counter only once, while the cache is still -1.
        if (videoAdsCount < 0) {
            videoAdsCount = (CommonProvider.getAppStateManager() as AppStateManagerImpl).getCounter(prefVideoAdsCount)
        }
        return videoAdsCount
    }

    /**
     * 记录广告次数
     *
     */
    private fun setVideoAdsCounter(context: Context) {
        // Updates the cached time and count and the stored values together, so getVideoAdsCount
        // sees the same day and count from either source.
        videoAdsTime = TimeUtil.currentTimeMillis()
        videoAdsCount++
        m_2.v(context, prefVideoAdsTime, videoAdsTime)
        (CommonProvider.getAppStateManager() as AppStateManagerImpl).incrementCounter(prefVideoAdsCount)
    }

    /************************************************任务***********************************************/
    /**
     * 获取任务的下次播放时间
     *
     */
    fun getNextMissionVideoWatchTime(context: Context): Long = m_2.o(
        context,
        prefMissionItemWatchVideo, -1L
    )

    /**
     * 记录最新的看作者推荐的时间
     */
    private fun setLastAuthorVideoShowTime(context: Context) {
        // Keeps the cached time and the stored time the same.
        lastAuthorVideoShowTime = TimeUtil.currentTimeMillis()
        m_2.v(context, prefLastAuthorVideoShowTime, lastAuthorVideoShowTime)
    }

    /** 设置任务的下次播放时间 */
    private fun setNextMissionVideoWatchTime(context: Context) {
        // Non-release builds use a fixed 30-second cooldown in place of the configured interval.
        if ((CommonProvider.getAppConfigManager() as AppConfigManagerImpl).isNonRelease) {
            m_2.v(
                context,
                prefMissionItemWatchVideo,
                TimeUtil.currentTimeMillis() + (30 * 1000).toLong()
            )
            //记录最近观看时间
            this.setLastAuthorVideoShowTime(context)
            return
        }
        // The interval is in minutes: a value of 30 gives 30 × 60 × 1000 = 1,800,000 ms added to
        // now. The `!!` throws if the option is null.
        val videoMissionInterval = AppProvider.getMiOptionManager().getOptions().videoMissionInterval
        m_2.v(
            context,
            prefMissionItemWatchVideo,
            TimeUtil.currentTimeMillis() + videoMissionInterval!! * 60 * 1000L
        )
        //记录最近观看时间
        this.setLastAuthorVideoShowTime(context)
    }

    /**是否超过每日观看视频的限制*/
    private fun videoFinished(context: Context): Boolean =
        this.getVideoAdsCount(context) >= AppProvider.getMiMissionManager().getDailyVideoLimit(); // 每日视频广告观看次数

    /**
     * Read from the mission manager on every access, so it follows config changes without caching.
     */
    private val videoCoinsBonus: Int
        /**
         * 获取激励视频奖励
         *
         */
        get() = AppProvider.getMiMissionManager().getMissionBonus(106)

    /**
     * 作者红包弹窗是否展示判断
     *
     * @param context 上下文
     * @return true 可以展示任务；false 不展示
     */
    fun canShowAuthorBonusDialog(context: Context): Boolean =
        enableMissionRewardedAd(context) && PopupFrequencyManager.shouldShow(context, ActionType.AUTHOR_BONUS)

    /**
     * 作者推荐视频任务的时间的控制
     *
     */
    fun showAuthorBonusVideo(mActivity: FragmentActivity, instanceId: String) {
        // The daily limit is checked before the cooldown, so a used-up day shows the quota message
        // rather than a countdown.
        if (this.videoFinished(mActivity)) {
            TipDialog.showSystemToast(mActivity, "今日额度已用完，明天再来吧");
            return
        }
        if (this.delayWatchMissionVideo(mActivity)) {
            showTimeDiffHint(mActivity);
            return
        }
        this.showAd(mActivity, VideoEntryPoint.AUTHOR_BONUS, instanceId);
    }

    /**
     * 任务视频广告是否可以展示
     */
    fun enableMissionRewardedAd(context: Context): Boolean {
        // Needs an eligible account, quota left today and no active cooldown, the same checks the
        // show methods make before showing.
        return enableVideoCoinsMission() && !this.videoFinished(context) && !this.delayWatchMissionVideo(context)
    }

    /**
     * 领取金币视频任务的时间的控制
     */
    fun showMissionCoinsVideo(mActivity: FragmentActivity, entryPoint: VideoEntryPoint) {
        if (this.videoFinished(mActivity)) {
            TipDialog.showSystemToast(mActivity, "今日额度已用完，明天再来吧");
            return;
        }
        if (this.delayWatchMissionVideo(mActivity)) {
            showTimeDiffHint(mActivity);
            return;
        }
        // Set here, and showAd sets it again; instanceId is the entry point's scene text.
        weakReferenceActivity = WeakReference<FragmentActivity?>(mActivity);
        showAd(mActivity, entryPoint, entryPoint.scene);
    }

    /**
     * 显示时间差
     *
     * @param act 上下文
     */
    private fun showTimeDiffHint(act: Context) {
        // The remaining time is split into whole minutes and seconds. 125400 ms gives 125 s, which
        // is 2 minutes and 5 seconds, shown as 2分5秒; exactly 120000 ms shows only 2分.
        val timeCount = this.getNextMissionVideoWatchTime(act)
        val moment = timeCount - TimeUtil.currentTimeMillis()
        val second = (moment / 1000).toInt()
        val minute = second / 60
        val realSecond = second % 60

        var hintTime = ""
        if (minute > 0) {
            hintTime += "${minute}分"
        }

        if (realSecond > 0) {
            hintTime += "${realSecond}秒"
        }
        if (d_2.D(hintTime)) {
            hintTime = "倒计时结束"
        }
        TipDialog.showSystemToast(act, "${hintTime}后可继续观看");
    }

    /**
     * 延时看视频
     *
     * @return  true 任务延时中
     */
    fun delayWatchMissionVideo(context: Context): Boolean {
        // True while the current time is before the stored next-allowed time.
        val timeCount = m_2.o(
            context,
            prefMissionItemWatchVideo, -1L
        )
        return TimeUtil.currentTimeMillis() < timeCount
    }

    /**
     * 是否允许展示任务控制
     *
     * @return 是否允许展示
     */
    private fun enableVideoCoinsMission(): Boolean {
        // Requires a task account with coinsRate of exactly 10000 and a positive coin bonus.
        val account = AppProvider.getUserManager().getTaskAccount()
        return account != null && account.coinsRate == 10000 && videoCoinsBonus > 0
    }

    /**
     * 通知服务端视频任务完成并验证奖励
     *
     * @param extra 标识
     */
    fun finishRewardVideo(extra: String) {
        // Runs off the caller's thread. The time parameter is an AES token built from extra, the
        // platform and the current time; an encryption exception is swallowed and the request
        // still goes out.
        GroupScopes.launchInDefaultGroup {
            var time: String = ""
            try {
                time = AppUtils.encryptAes("${extra}_android_${TimeUtil.currentTimeMillis()}", "YOUR_AES_KEY_16B")
            }catch (e: Exception){}
            try {
                // Double-checked creation: the fallback Retrofit is built once under a lock on the
                // client and then reused by later calls.
                val client = ApiClient.getInstance()
                var retrofit = client.fallbackRetrofit
                if (retrofit == null) {
                    synchronized(client) {
                        retrofit = client.fallbackRetrofit
                        if (retrofit == null) {
                            retrofit = client.buildRetrofit(ApiClient.getMainBaseUrl(), null)
                            client.fallbackRetrofit = retrofit
                        }
                    }
                }
                val api = retrofit!!.create(ReaderApi::class.java)
                val result = api.finishRewardVideo(extra, "android", time)
                // Only a successful result with data equal to true counts as verified; a false or
                // null body, or any exception, reports failure.
                if (result.isSuccess && result.data == true) {
                    onRewardVideoVerify(true)
                }else{
                    onRewardVideoVerify(false)
                }
            }catch (e: Exception){
                onRewardVideoVerify(false)
            }
        }
    }

    /**
     * 是否为金币视频入口点
     */
    private fun isVideoCoinsEntryPoint(): Boolean = entryPoint ==
            VideoEntryPoint.VIDEO_COINS || entryPoint ==
            VideoEntryPoint.VIDEO_COINS_DIALOG || entryPoint ==
            VideoEntryPoint.VIDEO_COINS_ACTIVITY || entryPoint ==
            VideoEntryPoint.AUTHOR_BONUS

    /** Runs on the main thread when the next ad is displayed, then is cleared. */
    private var onNextDisplayed: (() -> Unit)? = null

    /** Shows the ad for [entryPoint] (an empty [instanceId] stands for its scene); [onDisplayed] runs once it is on screen. */
    fun showRewardedAd(activity: android.app.Activity, entryPoint: VideoEntryPoint, instanceId: String, onDisplayed: () -> Unit) {
        if (activity !is FragmentActivity) return
        onNextDisplayed = onDisplayed
        showAd(activity, entryPoint, instanceId.ifEmpty { entryPoint.scene })
    }

    /**
     * extraId is kept for onUserRewarded to claim; showAd replaces the activity reference again
     * with the same activity.
     */
    fun showAdWithExtraId(activity: FragmentActivity, extraId: Long) {
        this.extraId = extraId
        weakReferenceActivity = WeakReference(activity)
        showAd(activity, VideoEntryPoint.VIDEO_COINS_EXTRA, VideoEntryPoint.VIDEO_COINS_EXTRA.scene)
    }

    /**
     * The coins are merged and the dialog shown only when the server reports success with a
     * positive coin amount; otherwise the error message is shown.
     */
    private fun finishExtraBonus(activity: FragmentActivity, extraId: Long) {
        GroupScopes.launchInDefaultGroup {
            try {
                val api = ApiClient.getInstance().getService(ReaderApi::class.java)
                val result = api.finishExtraTask(extraId)
                val data = result.data
                if (result.isSuccess && data != null && data.coins.toInt() > 0) {
                    AppProvider.getAccountManager().mergeCoins(0, data.coins.toInt())
                    activity?.let { ctx ->
                        ctx.runOnUiThread { ctx.showVipBonusDialog(TextConverter.convert("恭喜获得奖励"), data.coins.toInt(), null) }
                    }
                    AppProvider.getAppViewModel()?.getMiRpAccountInfo(false)
                } else {
                    activity.runOnUiThread { TipDialog.showSystemToast(activity, "获取奖励失败:${result.errorMsg}") }
                }
            }catch (e: Exception){
                activity.runOnUiThread { TipDialog.showSystemToast(activity, "获取奖励失败:${e.message}") }
            }
        }
    }
    /**
     * scene is the entry's label: it tags the ad view, and mission and extra-coin shows also use
     * it as their instanceId.
     */
    enum class VideoEntryPoint(val scene: String) {
        TEMP_VIP_PAGE_AD("插页领会员"),
        TEMP_VIP_BANNER("底通领会员"),
        TEMP_VIP_MENU("菜单领会员"),
        TEMP_VIP_PAY_CENTER("会员中心"),
        TEMP_VIP_DIALOG_FIRST("领会员弹窗-首次"),
        TEMP_VIP_DIALOG_FIRST_COUNTDOWN("领会员弹窗-倒计时"),
        TEMP_VIP_DIALOG_EXPIRED("领会员弹窗-到期"),
        TEMP_VIP_DIALOG_AGAIN("领会员弹窗-再看一次"),
        TEMP_VIP_AUTO("自动领会员"),
        TEMP_VIP_NEW_USER("新用户首次会员"),
        TEMP_VIP_DIALOG_BOTTOM_FIRST("底部领会员弹窗-首次"),
        TEMP_VIP_DIALOG_BOTTOM_AGAIN("底部领会员弹窗-非首次"),
        TEMP_VIP_MORE("领更久会员"),
        TEMP_VIP_LINK("文字链"),
        TEMP_VIP_INTERSTITIAL("插屏领会员"),
        TEMP_VIP_BLOCK_AD_DIALOG_FIRST("免广告弹窗-首次"),
        TEMP_VIP_BLOCK_AD_DIALOG_EXPIRED("免广告弹窗-到期"),
        TEMP_VIP_BLOCK_AD_DIALOG_AGAIN("免广告弹窗-再看一次"),
        TEMP_VIP_HOMEPAGE("首页领会员"),
        TEMP_VIP_DRAMA("短剧领会员"),
        TEMP_VIP_TALVETIX("书城领会员"),
        TEMP_VIP_HOMEPAGE_EXPIRED("首页到期弹窗-"),
        TEMP_VIP_HOMEPAGE_AGAIN("首页领会员-再看一次"),
        CACHE_CHAPTERS("缓存章节"),
        AUTO_SLIDE("自动阅读"),
        UNLOCK_CHAPTER("解锁章节"),
        ADD_QUOTA("增加配额"),
        ADD_QUOTA_SECOND("增加配额-弹窗"),
        BOOK_ACTIVATE("解锁本书"),
        AUTHOR_BONUS("作者红包"),
        AUDIO_TTS("听书时长"),
        AUDIO_TTS_TIME_EXPIRED("听书时长耗尽"),
        AUDIO_TTS_TIME_AUTO_ADD("每日听书时长"),
        AUDIO_TTS_CACHE("听书章节缓存"),
        READ_TTS("阅读-听书时长"),
        READ_TTS_TIME_EXPIRED("阅读-听书时长耗尽"),
        READ_TTS_TIME_AUTO_ADD("阅读-每日听书时长"),
        VIDEO_COINS_DIALOG("领金币-弹窗"),
        VIDEO_COINS("领金币-福利"),
        VIDEO_COINS_ACTIVITY("领金币-活动弹窗"),
        VIDEO_COINS_EXTRA("领额外金币"),
        WEBVIEW("网页");

        /**
         * Member-type entries, plus AUTO_SLIDE, drive willingness tracking and the process-exit
         * flag. A new set is built on each call.
         */
        fun isTempVipAdType() = this in setOf(
            TEMP_VIP_DIALOG_FIRST,
            TEMP_VIP_DIALOG_FIRST_COUNTDOWN,
            TEMP_VIP_DIALOG_EXPIRED,
            TEMP_VIP_DIALOG_AGAIN,
            TEMP_VIP_BLOCK_AD_DIALOG_FIRST,
            TEMP_VIP_BLOCK_AD_DIALOG_EXPIRED,
            TEMP_VIP_BLOCK_AD_DIALOG_AGAIN,
            TEMP_VIP_DIALOG_BOTTOM_FIRST,
            TEMP_VIP_DIALOG_BOTTOM_AGAIN,
            TEMP_VIP_LINK,
            TEMP_VIP_PAGE_AD,
            TEMP_VIP_MORE,
            TEMP_VIP_BANNER,
            TEMP_VIP_INTERSTITIAL,
            TEMP_VIP_MENU,
            TEMP_VIP_PAY_CENTER,
            TEMP_VIP_AUTO,
            TEMP_VIP_NEW_USER,
            AUTO_SLIDE,
        )

        /**
         * A subset of the member types; onRewardedAdEvent checks it to read
         * tempVipExtraBonusMinutes.
         */
        fun isForceTempVipAdType() = this in setOf(
            TEMP_VIP_DIALOG_FIRST,
            TEMP_VIP_DIALOG_FIRST_COUNTDOWN,
            TEMP_VIP_AUTO
        )
        /**
         * Groups the listen-book time entries under the audio TTS type.
         */
        fun isAudioTtsRewardedType() = this in setOf(
            AUDIO_TTS,
            AUDIO_TTS_TIME_AUTO_ADD,
            AUDIO_TTS_TIME_EXPIRED
        )
        /**
         * The same grouping for time entries opened from the reading screen.
         */
        fun isReadTtsRewardedType() = this in setOf(
            READ_TTS,
            READ_TTS_TIME_AUTO_ADD,
            READ_TTS_TIME_EXPIRED
        )
    }

    /**
     * One value type serves all three LiveData streams; success means loaded, displayed or
     * rewarded depending on the stream.
     */
    class RewardedStatus(val entryPoint: VideoEntryPoint?, val instanceId: String, val success: Boolean) {
        /** True until an observer that consumes statuses once has handled this one. */
        var isOnSyncSuccess = true
    }
    companion object {
        @Volatile private var instance: BlRewardedAdManager? = null
        /** 激励加载重试的基础延迟时间 */
        private const val RETRY_BASE_DELAY_MS = 20000L
        /** 最大重试次数 */
        private const val MAX_RETRY_ATTEMPTS = 3
        private const val LOADING_TIMEOUT_MS = RETRY_BASE_DELAY_MS
        /** 最大重试延迟时间因子,用于对RETRY_BASE_DELAY_MS * (1 shl next)的时间动态调整 */
        private const val MAX_BACKOFF_FACTOR = 2
        /**
         * Double-checked locking: the lock is taken only while instance is null, and the second
         * check inside stops two threads from each building a manager.
         */
        @JvmStatic
        fun getInstance(): BlRewardedAdManager {
            return instance ?: synchronized(this) {
                instance ?: BlRewardedAdManager().also { instance = it }
            }
        }
    }
}
