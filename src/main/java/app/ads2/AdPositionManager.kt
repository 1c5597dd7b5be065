/*
 * Loads ad slot positions from a remote mediation API and sets up the ad adapters those slots
 * need. fetchPositions allows one request per ten seconds, sends sessionId and positionLimit, and
 * saves each successful result as JSON to internal storage through saveResult. loadSdkAsync takes
 * the loaded slot ids from prefs, gets adapter instances from cache and runs their setup in
 * parallel under a time limit. It then sets the shared initialized flag and notifies the app view
 * model. The companion fields hold the latest instance and its application context, which
 * saveResult needs.
 */
package app.ads2

import android.content.Context
import api.MediationApi
import app.bridge2.MultiHelper
import com.google.gson.GsonBuilder
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdsPositionResult
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.writeToInternal
import com.teltavik.reader.main.application.AppConfigProvider
import com.teltavik.reader.main.di.AppProvider
import config.BaseConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import mix.adapter.AdapterRegistry
import network.AdClient
import app.session.SessionHolder
import storage.PositionStorage
import java.io.IOException

/** 广告位管理 */
class AdPositionManager(context: Context) {
    /** 最后一次拉取广告位时间 */
    var lastFetchTime = 0L
        private set

    private val sdkHolder = lazy { SessionHolder.counter.get() }

    var sessionId = 0L

    val storage = PositionStorage(context)

    /**
     * SupervisorJob stops one failed child coroutine from cancelling the others in this scope.
     */
    var scope: CoroutineScope? = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 远程广告位请求  */
    var repository: AdClient? = null

    /** 配置 */
    var sdkConfig: MultiHelper? = null

    var adapterConfigs: Map<*, *>? = null

    var positionLimit: Int = DEFAULT_POSITION_LIMIT

    /** 缓存 */
    val cache: AdapterRegistry by lazy { AdapterRegistry(AdManager.instance ?: AdManager(context)) }

    val prefs: AdSlotRegistry by lazy { AdSlotRegistry() }

    // region sdk initialization

    /**
     * 并发初始化各广告适配器，最多等待 [INIT_TIMEOUT_SECONDS] 秒
     */
    suspend fun loadSdkAsync() {
        try {
            BlLogger.d { "开始初始化 SDK" }
            val startTime = (config ?: BaseConfig(3)).currentTimeMillis()
            val slotIds = prefs.loadedSlots
            val newInstanceMap = cache.loadAdapters(slotIds as Map<String, String>?, adapterConfigs as Map<String, Class<*>?>?)
            // With nothing to set up, the view model is still notified when sdkConfig is set, but
            // initialized stays false and the counter is not incremented.
            if (newInstanceMap.isEmpty()) {
                // 没有需要初始化的适配器
                BlLogger.d { "newInstances is null" }
                if (sdkConfig != null) AppProvider.getAppViewModel()?.notifyInitialAdSdk()
                return
            }
            coroutineScope {
                val deAsync = newInstanceMap.map { (name, adapter) ->
                    async(Dispatchers.IO) { adapter.setupAdapter(name, slotIds, this@AdPositionManager) }
                }
                // Waits at most 20 seconds (INIT_TIMEOUT_SECONDS times 1000 ms) for all setups to
                // finish. On timeout the pending setups are cancelled, and the steps below run
                // either way.
                withTimeoutOrNull(INIT_TIMEOUT_SECONDS * 1000L) {
                    deAsync.awaitAll()
                    true
                } ?: deAsync.forEach { it.cancel() }

                // The flag lives in the companion and is shared by all instances. Once it is true,
                // later runs skip the counter increment and the notification.
                if (!initialized) {
                    initialized = true
                    SessionHolder.counter.incrementAndGet()
                    BlLogger.d { "initAdsSdk: finished, start time $startTime" }

                    if (sdkConfig != null) AppProvider.getAppViewModel()?.notifyInitialAdSdk()

                    val adapters = cache.adapters
                    if (adapters.isNotEmpty() && sdkConfig != null) {
                        adapters.keys
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BlLogger.d { "loadSdkAsync error: $e" }
        }
    }

    companion object {
        private const val DEFAULT_POSITION_LIMIT = -1

        private const val INIT_TIMEOUT_SECONDS = 20

        @JvmField
        var instance: AdPositionManager? = null

        @JvmField
        var appContext: Context? = null

        @JvmField
        var config: AppConfigProvider? = null

        @JvmField
        var tag: String? = null

        @JvmField
        var initialized = false
    }

    /**
     * Each new manager replaces the companion instance and stores the application context rather
     * than the passed one, for use by saveResult.
     */
    init {
        instance = this
        appContext = context.applicationContext
    }
    // endregion sdk initialization

    fun filterSlots(result: BlAdsPositionResult, vararg slots: String) {
        // Removes slots whose union matches any given id. A slot list that is not a MutableList at
        // runtime is left unchanged.
        result.positions?.forEach { (it.slots as? MutableList<BlAdSlot>)?.removeAll { slot -> slot.union in slots } }
    }

    fun saveResult(result: BlAdsPositionResult?) {
        // Only a non-null result with an empty positions list is skipped. A null result or null
        // positions is still written.
        if (result?.positions?.isEmpty() == true) {
            return
        }
        try {
            appContext?.let {
                val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                val adSource = gson.toJson(result)
                it.writeToInternal("ads_position_json_file", adSource)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 记录错误日志
     *
     * @param keterangan 日志内容
     */
    fun logError(keterangan: String) {
        BlLogger.e({ keterangan })
    }

    suspend fun fetchPositions(sdkStartTime: Long): BlAdsPositionResult? {
        // Example: with lastFetchTime 5_000, a call at 15_000 is refused because the gap of 10_000
        // is not greater, and a call at 15_001 goes ahead. The time is stored before the request,
        // so a failed call also blocks retries for ten seconds.
        if ((config ?: BaseConfig(3)).currentTimeMillis() - lastFetchTime > 10_000L) {
            lastFetchTime = (config ?: BaseConfig(3)).currentTimeMillis()
        } else {
            BlLogger.d { "距离上次请求不足 10 秒" }
            return null
        }
        return try {
            // A null config gives a null r, and the method then returns null without logging.
            val r = config?.createRetrofit()?.create(MediationApi::class.java)
                ?.fetchPositions(sessionId, positionLimit, true)
            if (r != null && r.isSuccess) {
                // 保存请求成功后的广告位信息，供下次启动加载
                BlLogger.d { "fetchPositions: ${r.data}" }
                saveResult(r.data)
            }
            // data is returned even when isSuccess is false, but only successful results are
            // saved.
            r?.data
        } catch (e: Exception) {
            BlLogger.d { "fetchPositions error: $e" }
            null
        }
    }
}
