/*
 * Holds a single TikTok SDK setup, the ids used to configure it, and an initialized flag shared
 * with TikTokInitCallback. init sets the flag before calling initializeSdk, so only the first call
 * starts the SDK and later calls run their action at once. A failure reported through the callback
 * clears the flag and allows another attempt.
 */
package app.billing

import com.teltavik.reader.common.common.CommonProvider
import com.tiktok.TikTokBusinessSdk

class TikTokInitializer() {

    companion object {

        @Volatile
        private var instance: TikTokInitializer? = null

        /**
         * 获取公共实例
         */
        fun getInstance(): TikTokInitializer {
            if (instance == null) {
                synchronized(TikTokInitializer::class.java) {
                    if (instance == null) {
                        instance = TikTokInitializer()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Read only when init starts the SDK, so it must be set before the first init.
     */
    var ttAppId: String? = null
    var appKey: String? = null
    var initialized = false

    fun init(
        initSuccess: () -> Unit
    ) {

        // A call made while the first initialization is still in progress also takes this path, so
        // its action runs before the SDK has reported success.
        if (initialized) {
            initSuccess()
            return
        }
        initialized = true
        TikTokBusinessSdk.initializeSdk(
            TikTokBusinessSdk.TTConfig(CommonProvider.appContext, appKey)
                .setAppId(CommonProvider.appInfoManager.packageName)
                .setTTAppId(ttAppId)
                .disableAutoStart()
                .disableAutoEnhancedDataPostbackEvent(),
            TikTokInitCallback(initSuccess, this)
        )
    }
}
