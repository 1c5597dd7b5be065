/*
 * Builds the app's HTTP stack: one OkHttp setup with timeouts, a small thread pool and a chain of
 * interceptors, and Retrofit instances on top of it from which service interfaces are created.
 * getInstance gives one shared client. getRetrofit, getCachedService and getRetrofitWithTimeout
 * each build their Retrofit once under a lock and reuse it, while createService and
 * createDefaultService build a fresh one per call. buildRetrofit rebases every base URL onto
 * API_BASE, and the cookieRetrofits holder feeds both the signing interceptor and the web page URL
 * builders.
 */
package app.network2

import app.barcode.BarcodeWriter
import app.billing.SwitchFunction0
import app.bridge2.MultiHelper
import app.callback.CallbackDispatcher
import app.config.ConfigHolder
import app.core.AppEnvironment
import app.core.ThemeManager
import app.dns.DnsResolver
import app.http.BookHostInterceptor
import app.network3.RequestInterceptor
import app.network3.ServerTimeInterceptor
import app.network3.SignInterceptor
import app.theme.ThemeColorProvider
import app.url.MediaController2
import com.bumptech.glide.d_2
import com.teltavik.reader.common.common.CommonProvider
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiClient {

    /**
     * Built by the SwitchFunction0 on first access, then shared by every Retrofit that
     * buildRetrofit makes without a custom timeout.
     */
    private val defaultClient by lazy(SwitchFunction0(this, 26) as () -> OkHttpClient)

    /**
     * Its lazyConfig is computed once, under a lock, by the ThemeColorProvider on first use. The
     * same holder goes to SignInterceptor and to the web page URL builders below.
     */
    private val cookieRetrofits: ConfigHolder = ConfigHolder().also {
        it.lazyConfig = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ThemeColorProvider(it))
    }

    // Volatile Retrofit instances for caching
    @Volatile private var mainRetrofit: Retrofit? = null
    @Volatile private var timeoutRetrofit: Retrofit? = null
    var cachedRetrofit: Retrofit? = null
    @Volatile private var altRetrofit: Retrofit? = null
    var fallbackRetrofit: Retrofit? = null
    private var serviceRetrofit: Retrofit? = null

    /**
     * Debug state seen when the client was created or last reset; getService compares against it
     * to notice a change.
     */
    private var cachedDebugFlag = (CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild


    companion object {
        val sHelper = MultiHelper(14)
        /** The backend every base URL points at: system property reader.api.base, read once (stubs/server). */
        @JvmField val API_BASE: String = System.getProperty("reader.api.base", "http://127.0.0.1:8787/")

        @Volatile
        private var instance: ApiClient? = null

        /**
         * Double-checked locking: the volatile field is read without a lock, and only a null
         * result takes the lock and checks again, so concurrent first calls still create a single
         * ApiClient.
         */
        fun getInstance(): ApiClient = instance ?: synchronized(this) { instance ?: ApiClient().also { instance = it } }
        /**
         * Both factories call buildRetrofit again on every call, so neither shares the cached
         * Retrofit instances kept below.
         */
        fun <T> createDefaultService(client: ApiClient, cls: Class<T>): T = client.buildRetrofit(getAltBaseUrl()).create(cls)
        fun <T> createService(client: ApiClient, cls: Class<T>): T = client.buildRetrofit(getServiceBaseUrl()).create(cls)

        /**
         * Every branch returns API_BASE, so the result is the same in debug, beta and release
         * builds, and the same holds for the other base URL getters.
         */
        fun getAltBaseUrl(): String {
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild) {
                return API_BASE
            }
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isBetaBuild) {
                return API_BASE
            }
            return API_BASE
        }

        fun getMainBaseUrl(): String {
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild) {
                return API_BASE
            }
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isBetaBuild) {
                return API_BASE
            }
            return API_BASE
        }

        fun getServiceBaseUrl(): String {
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild) {
                return API_BASE
            }
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isBetaBuild) {
                return API_BASE
            }
            return API_BASE
        }

        fun getDramaBaseUrl(): String {
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild) {
                return API_BASE
            }
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isBetaBuild) {
                return API_BASE
            }
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild) {
                return API_BASE
            }
            return API_BASE
        }

        fun getFeedbackBaseUrl(): String {
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild) {
                return API_BASE
            }
            if ((CommonProvider.getAppConfigManager() as AppEnvironment).isBetaBuild) {
                return API_BASE
            }
            return API_BASE
        }
    }

    /**
     * 构建OkHttpClient
     */
    fun buildClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            // A connect fails after 5 s, reads and writes after 30 s each, and the whole call
            // after 35 s.
            connectTimeout(5000, TimeUnit.MILLISECONDS)
            readTimeout(30000, TimeUnit.MILLISECONDS)
            writeTimeout(30000, TimeUnit.MILLISECONDS)
            callTimeout(35000, TimeUnit.MILLISECONDS)
            // Each builder gets its own fixed pool of 4 threads, so every client built from it,
            // including each custom-timeout one, runs at most 4 calls at once.
            dispatcher(Dispatcher(Executors.newFixedThreadPool(4)))
            connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
            // Application interceptors run in the order they are added, so the logger, added last,
            // sees the request after the earlier interceptors have changed it.
            addInterceptor(BookHostInterceptor())
            addInterceptor(SignInterceptor(cookieRetrofits))
            addInterceptor(RequestInterceptor())
            addInterceptor(ServerTimeInterceptor().apply { bestLatency = Long.MAX_VALUE })
            val logLevel = if ((CommonProvider.getAppConfigManager() as AppEnvironment).isNonRelease) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            addInterceptor(HttpLoggingInterceptor(CallbackDispatcher(24)).setLevel(logLevel))
            dns(DnsResolver(8))
        }
    }

    fun buildRetrofit(baseUrl: String, customTimeout: Long? = null): Retrofit {
        return Retrofit.Builder()
            .baseUrl(API_BASE + baseUrl.substringAfter("://", "").substringAfter('/', ""))
            .client(
                if (customTimeout == null) defaultClient
                else buildClientBuilder()
                    .connectTimeout(customTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(customTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(customTimeout, TimeUnit.MILLISECONDS)
                    .callTimeout(customTimeout, TimeUnit.MILLISECONDS)
                    .build()
            )
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun getDramaContentUrl(bookId: String?, chapterId: String?): String {
        // Unless both ids are present, an empty string is returned.
        if (bookId.isNullOrEmpty() || chapterId.isNullOrEmpty()) {
            return ""
        }

        return MediaController2(getDramaBaseUrl().trimEnd(*charArrayOf()), "authopt/drama_content".trimStart(*charArrayOf()))
            .apply {
                setParams(mapOf("did" to bookId, "cid" to chapterId))
                applyFlags(cookieRetrofits)
            }
            .build()
    }

    fun getLevelRightsUrl(): String {
        return MediaController2(getMainBaseUrl().trimEnd(*charArrayOf()), "level_rights.html".trimStart(*charArrayOf()))
            .apply {
                setConfig(cookieRetrofits)
                addParam((CommonProvider.getThemeManager() as ThemeManager).isDayNightMode(), "night_mode")
                addParam(1, "hideNaviBar")
            }
            .build()
    }

    fun getFeedbackUrl(
        sourceName: String?,
        sourceId: String?,
        nextNidWord: String?,
        bookId: String? = null,
        nextNidWord1: Int? = null,
        cid: Int? = null,
        cid2: Int? = null
    ): String {
        // Every listed parameter, including null ones, is handed to setParams; enableNotification
        // is computed at call time from the app context.
        return MediaController2(getFeedbackBaseUrl().trimEnd(*charArrayOf()), "#/feedback_submit".trimStart(*charArrayOf()))
            .apply {
                setConfig(cookieRetrofits)
                setParams(mapOf(
                    "sourceName" to sourceName,
                    "sourceId" to sourceId,
                    "title" to nextNidWord,
                    "chapterId" to bookId,
                    "" to nextNidWord1,
                    "categoryId" to cid,
                    "subCategoryId" to cid2,
                    "enableNotification" to d_2.x(CommonProvider.getAppContext())
                ))
            }
            .build()
    }

    /**
     * 获取数据Retrofit
     */
    fun getRetrofit(): Retrofit {
        // Built once from getDramaBaseUrl under a lock and kept until resetRetrofits clears it.
        return mainRetrofit ?: synchronized(this) {
            mainRetrofit ?: buildRetrofit(getDramaBaseUrl()).also { mainRetrofit = it }
        }
    }

    fun getCachedService(serviceClass: Class<*>): Any {
        val retrofit = cachedRetrofit ?: synchronized(this) {
            cachedRetrofit ?: run {
                val baseUrl = when {
                    (CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild -> API_BASE
                    (CommonProvider.getAppConfigManager() as AppEnvironment).isBetaBuild -> API_BASE
                    else -> API_BASE
                }
                buildRetrofit(baseUrl, null).also { cachedRetrofit = it }
            }
        }
        return retrofit.create(serviceClass)
    }

    fun <T> getService(clazz: Class<T>): T {
        // 如果调试标志改变，重置Retrofit
        if ((CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild != cachedDebugFlag) {
            resetRetrofits()
        }
        return getRetrofit().create(clazz)
    }

    fun getRetrofitWithTimeout(customTimeout: Long? = null): Retrofit {
        // Only the first call's customTimeout counts: once timeoutRetrofit is set, later arguments
        // are ignored until resetRetrofits runs. getTimeoutService passes null, so if it runs
        // first the default client is used.
        return timeoutRetrofit ?: synchronized(this) {
            timeoutRetrofit ?: run {
                val baseUrl = when {
                    (CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild -> API_BASE
                    (CommonProvider.getAppConfigManager() as AppEnvironment).isBetaBuild -> API_BASE
                    else -> API_BASE
                }
                buildRetrofit(baseUrl, customTimeout).also { timeoutRetrofit = it }
            }
        }
    }

    fun getTimeoutService(serviceClass: Class<*>): Any {
        return getRetrofitWithTimeout(null).create(serviceClass)
    }

    /**
     * 重置所有Retrofit实例（当调试标志改变时）
     */
    fun resetRetrofits() {
        // Clearing every cache and refreshing cachedDebugFlag under the same lock as the builders
        // keeps a rebuild from interleaving with the reset.
        synchronized(this) {
            mainRetrofit = null
            timeoutRetrofit = null
            serviceRetrofit = null
            altRetrofit = null
            cachedRetrofit = null
            fallbackRetrofit = null
            cachedDebugFlag = (CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild
        }
    }

    /** The common request parameters (with the user's id) that web pages opened by the app carry. */
    val cookieStore: ConfigHolder get() = cookieRetrofits

    /** The Retrofit of the ad service (AppConfigProvider.getAdRetrofit), built once on first use. */
    @Volatile var adRetrofit: Retrofit? = null
}
