/*
 * Gives static, Java-callable access to app-wide services once init() has stored a provider. Each
 * getter first checks that the provider is an AppProviderSource. It then returns the service from
 * AppProvider's statics, or from AppGlobals.instance for the directory manager. The stored object
 * itself is never queried.
 */
package com.teltavik.reader.common.common

import android.content.Context
import app.flags.AppConfigManager
import app.flags.AppStateManager
import app.flags.PreferenceManager2
import app.flags.ToggleSource
import com.teltavik.reader.main.di.AppProvider
import database.AppGlobals
import device.AppInfo
import device.DeviceIds
import device.NetworkInfoProvider
import device.ScreenMetrics
import injection.AppProviderSource
import kotlin.jvm.JvmStatic
import session.SessionService
import sources.AppKey
import sources.ProviderSource

object CommonProvider {

    // Every accessor requires init() to have been called with the app's own provider.
    private lateinit var provider: ProviderSource

    @JvmStatic
    fun getAppConfigManager(): AppConfigManager {
        // Throws ClassCastException when init() was given a ProviderSource that is not an
        // AppProviderSource. The same check opens every getter below.
        provider as AppProviderSource
        return AppProvider.get_appConfigManager()
    }

    @JvmStatic
    fun getAppContext(): Context {
        provider as AppProviderSource
        return AppProvider.appContext
    }

    @JvmStatic
    fun getAppDirectoryManager(): AppGlobals {
        provider as AppProviderSource
        return AppGlobals.instance
    }

    @JvmStatic
    fun getAppInfoManager(): AppInfo {
        provider as AppProviderSource
        return AppProvider.get_appInfoManager()
    }

    @JvmStatic
    fun getAppKey(): AppKey {
        provider as AppProviderSource
        return AppProvider.getAppKey()
    }

    @JvmStatic
    fun getAppStateManager(): AppStateManager {
        provider as AppProviderSource
        return AppProvider.get_appStateManager()
    }

    @JvmStatic
    fun getDeviceInfoManager(): DeviceIds {
        provider as AppProviderSource
        return AppProvider.get_deviceInfoManager()
    }

    @JvmStatic
    fun getDisplayMetricsManager(): ScreenMetrics {
        provider as AppProviderSource
        return AppProvider.get_displayMetricsManager()
    }

    @JvmStatic
    fun getNetworkManager(): NetworkInfoProvider {
        provider as AppProviderSource
        return AppProvider.get_networkManager()
    }

    @JvmStatic
    fun getPreferenceManager(): PreferenceManager2 {
        provider as AppProviderSource
        return AppProvider.get_preferenceManager()
    }

    @JvmStatic
    fun getSessionService(): SessionService {
        provider as AppProviderSource
        return AppProvider.get_sessionService()
    }

    @JvmStatic
    fun getThemeManager(): ToggleSource {
        provider as AppProviderSource
        return AppProvider.get_themeManager()
    }

    val appConfigManager: AppConfigManager @JvmName("appConfigManagerValue") get() = getAppConfigManager()
    val appContext: Context @JvmName("appContextValue") get() = getAppContext()
    val appInfoManager: AppInfo @JvmName("appInfoManagerValue") get() = getAppInfoManager()
    val appKey: AppKey @JvmName("appKeyValue") get() = getAppKey()
    val appStateManager: AppStateManager @JvmName("appStateManagerValue") get() = getAppStateManager()
    val deviceInfoManager: DeviceIds @JvmName("deviceInfoManagerValue") get() = getDeviceInfoManager()
    val displayMetricsManager: ScreenMetrics @JvmName("displayMetricsManagerValue") get() = getDisplayMetricsManager()
    val preferenceManager: PreferenceManager2 @JvmName("preferenceManagerValue") get() = getPreferenceManager()
    val themeManager: ToggleSource @JvmName("themeManagerValue") get() = getThemeManager()

    @JvmStatic
    fun init(provider: ProviderSource) {
        this.provider = provider
    }
}
