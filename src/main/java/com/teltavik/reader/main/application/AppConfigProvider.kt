/*
 * Supplies a PlatformShim with app-specific values, and each override reads the account, option,
 * user or app-config manager at call time instead of keeping a copy, so results follow the current
 * option snapshot. The list getters turn option fields into new lists and return null when the
 * field is null. getAdRetrofit adds a lazily built Retrofit that is stored on the shared
 * ApiClient, with a base address chosen from the AppConfigManagerImpl environment flags.
 */
package com.teltavik.reader.main.application

import app.platform.compat.PlatformShim
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import appconfig.AppConfigManagerImpl
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import app.ui.common.TipDialog
import app.network2.ApiClient
import retrofit2.Retrofit
import timeutil.TimeUtil

class AppConfigProvider(kind: Int) : PlatformShim(kind) {
    override fun createRetrofit(): Retrofit {
        // Every call asks ApiClient for a Retrofit with the same fixed 15000L timeout.
        return ApiClient.getInstance().getRetrofitWithTimeout(15000L)
    }
    override fun getDefaultString(): String {
        return AppProvider.accountManager.getCurrentUser()?.header ?: ""
    }
    override fun getDefaultInt(): Int {
        return AppProvider.miOptionManager.getOptions().waterfallStrategyV2.toInt()
    }
    override fun getListItems(): List<String>? {
        return AppProvider.miOptionManager.getOptions().blockAppNameList?.toList()
    }
    override fun getEmptyList(): List<String>? {
        return AppProvider.miOptionManager.getOptions().blockAppPkgList?.toList()
    }
    override fun getPendingItems(): List<String>? {
        return AppProvider.miOptionManager.getOptions().selfAppKeywordList?.toList()
    }
    override fun getDefaultCount(): Int {
        return AppProvider.miOptionManager.getOptions().cacheAdsKeepSize
    }
    override fun getZeroValue(): Int {
        return AppProvider.miOptionManager.getOptions().cacheAdsSize
    }
    override fun currentTimeMillis(): Long {
        return TimeUtil.currentTime()
    }
    override fun onNoop() {
        CommonProvider.appConfigManager
    }
    override fun isDefaultFlag(): Boolean {
        // The cast assumes appConfigManager is an AppConfigManagerImpl, and any other
        // implementation throws ClassCastException here.
        return (CommonProvider.appConfigManager as AppConfigManagerImpl).isNonRelease
    }
    override fun isEnabledFlag(): Boolean {
        return AppProvider.userManager.isAdFree()
    }
    override fun showMessage(activity: Activity?, msg: String, flag: Boolean) {
        // When flag is true, the tip shows msg. When flag is false, the current tip is dismissed
        // and msg is ignored. An activity that is not a FragmentActivity is passed on as null.
        if (flag) {
            TipDialog.showLoading((activity as? FragmentActivity), msg)
        } else {
            TipDialog.dismissDialog()
        }
    }

    // Lazily builds the shared ad Retrofit instance for the current environment.
    fun getAdRetrofit(timeout: Long?): Retrofit {
        val client = ApiClient.getInstance()
        // Double-checked locking on the ApiClient instance: the read outside the lock is the fast
        // path, and the second read inside it keeps two threads from both building. The
        // environment is tested in order test, then beta, then the default. The timeout only
        // counts on the first build, and later calls get the stored instance whatever timeout they
        // pass.
        return client.adRetrofit ?: synchronized(client) {
            client.adRetrofit ?: client.buildRetrofit(
                if ((CommonProvider.appConfigManager as AppConfigManagerImpl).isDebugBuild) {
                    "http://testapi.service.example/adx/"
                } else if ((CommonProvider.appConfigManager as AppConfigManagerImpl).isBetaBuild) {
                    "http://betaapi.service.example/adx/"
                } else {
                    "https://api.service.example/adx/"
                },
                timeout
            ).also { client.adRetrofit = it }
        }
    }
}
