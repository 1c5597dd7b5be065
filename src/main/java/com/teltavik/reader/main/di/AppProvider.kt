/*
 * The app's service locator. BlMiApplication calls init once, after Hilt has injected its
 * managers; from then on every part of the app reaches the user, book, theme, option, account and
 * mission managers and the app-wide BlAppViewModel here. Each manager is built on first use from
 * the application context, except those Hilt already made (state, theme, third-party set-up),
 * which are taken from the application so there is one instance of each. CommonProvider hands the
 * same objects to the common layer. Kotlin callers use both the property and the getter forms.
 */
package com.teltavik.reader.main.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.activation.ActivationTimer
import app.core.AppEnvironment
import app.core.AppStateManager
import app.core.EnvironmentDialog
import app.core.ThemeManager
import app.core.UserPreferences
import app.core.UserStatusManager
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.manager.MiBookManager
import com.teltavik.reader.main.application.AccountManager
import com.teltavik.reader.main.application.AppBookManager
import com.teltavik.reader.main.application.BlMiApplication
import com.teltavik.reader.main.application.MiMissionManager
import com.teltavik.reader.main.application.MiOptionsStore
import com.teltavik.reader.main.application.ReaderTypefaceManager
import com.teltavik.reader.main.di.manager.PushManager
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import device.AppInfo
import device.DeviceIds
import device.NetworkInfoProvider
import device.ScreenMetrics
import injection.AppProviderSource
import session.LogoutState
import session.SessionService
import sources.AppKey

/**
 * Every lazy field below reads application, so init must run before any accessor is first used;
 * otherwise the lateinit property throws UninitializedPropertyAccessException.
 */
object AppProvider {

    /**
     * Set only by init. Managers that were already built keep the application they were created
     * with, even if init is called again.
     */
    private lateinit var application: Application

    /**
     * Stays null until setAppKey is called. Each call replaces the whole id and secret pair.
     */
    private var appKey: AppKey? = null

    /**
     * Private store that owns the app-wide BlAppViewModel. Nothing here clears it, so that view
     * model lives as long as this object.
     */
    private val viewModelStore = ViewModelStore()

    /**
     * When the application is a BlMiApplication, the instance Hilt injected into it is reused. Any
     * other Application gets a separate instance built here. The theme manager and the third-party
     * initializer below follow the same rule.
     */
    private val appStateManager by lazy {
        (application as? BlMiApplication)?.appStateManager ?: AppStateManager(application)
    }
    private val themeManagerInstance by lazy {
        (application as? BlMiApplication)?.themeManager ?: ThemeManager(application)
    }
    private val thirdPartyInitializerInstance by lazy {
        (application as? BlMiApplication)?.thirdPartyInitializer ?: EnvironmentDialog(application)
    }
    private val preferenceManager by lazy { UserPreferences(application) }
    private val missionManager by lazy { MiMissionManager(application) }
    private val activationTimer by lazy { ActivationTimer(application) }
    /**
     * Built from the activation timer, mission manager and preferences fields. The first access
     * creates those three as well, and they are the same instances that getMiCompoundUserManager,
     * getMiMissionManager and get_preferenceManager return.
     */
    private val userManagerInstance by lazy {
        UserStatusManager(activationTimer, missionManager, preferenceManager)
    }
    /**
     * Declared as the MiBookManager type, so callers see only that type, although an
     * AppBookManager is created.
     */
    private val bookManager: MiBookManager by lazy { AppBookManager(application) }
    private val optionsStore by lazy { MiOptionsStore(application) }
    private val accountManagerInstance by lazy { AccountManager(application) }
    private val pushManagerInstance by lazy { PushManager(application) }
    private val appConfigManager by lazy { AppEnvironment(application) }
    private val appInfo by lazy { AppInfo(application) }
    private val deviceIds by lazy { DeviceIds(application) }
    private val screenMetrics by lazy { ScreenMetrics(application) }
    private val networkInfo by lazy { NetworkInfoProvider(application) }
    /**
     * Needs no application, unlike most fields here.
     */
    private val sessionService: SessionService by lazy { LogoutState() }
    /**
     * AndroidViewModelFactory passes the application to BlAppViewModel. The provider caches the
     * result in viewModelStore, so later lookups through the same store return that one instance.
     */
    private val appViewModelInstance: BlAppViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[BlAppViewModel::class.java]
    }

    /**
     * The application is assigned before CommonProvider.init, so any manager reached during that
     * call can already be built. Returns this so the call can be chained.
     */
    @JvmStatic
    fun init(app: Application): AppProvider {
        application = app
        CommonProvider.init(AppProviderSource())
        return this
    }

    @JvmStatic
    fun setAppKey(appId: String, appSecret: String) {
        appKey = AppKey(appId, appSecret)
    }

    /**
     * Throws NullPointerException if setAppKey has not been called yet.
     */
    @JvmStatic
    fun getAppKey(): AppKey = appKey!!

    /**
     * The property getter would otherwise compile to getAppContext and clash on the JVM with the
     * function below. The same JvmName renaming is used for every property and getter pair in this
     * object.
     */
    val appContext: Context
        @JvmName("appContextValue") get() = application

    @JvmStatic
    fun getAppContext(): Context = application

    val userManager: UserStatusManager
        @JvmName("userManagerValue") get() = userManagerInstance

    @JvmStatic
    fun getUserManager(): UserStatusManager = userManagerInstance

    /** The signed-in user's store and activation time, behind the user manager. */
    @JvmStatic
    fun getMiCompoundUserManager(): ActivationTimer = activationTimer

    val miBookManager: MiBookManager
        @JvmName("miBookManagerValue") get() = bookManager

    @JvmStatic
    fun getMiBookManager(): MiBookManager = bookManager

    private val searchManager by lazy { com.teltavik.reader.main.application.MiSearchManager(application) }

    val miSearchManager: com.teltavik.reader.main.application.MiSearchManager
        @JvmName("miSearchManagerValue") get() = searchManager

    @JvmStatic
    fun getMiSearchManager(): com.teltavik.reader.main.application.MiSearchManager = searchManager

    /** What the resume-reading notification callback is handed along with the application and the record. */
    private val serviceManager by lazy { com.teltavik.reader.main.application.ReadingRecordNotifier() }

    fun getMiServiceManager(): com.teltavik.reader.main.application.ReadingRecordNotifier = serviceManager

    val themeManager: ThemeManager
        @JvmName("themeManagerValue") get() = themeManagerInstance

    @JvmStatic
    fun getThemeManager(): ThemeManager = themeManagerInstance

    val miOptionManager: MiOptionsStore
        @JvmName("miOptionManagerValue") get() = optionsStore

    @JvmStatic
    fun getMiOptionManager(): MiOptionsStore = optionsStore

    /**
     * Declared nullable, so callers such as BlBaseMVVMFragment reach it with ?.
     */
    val appViewModel: BlAppViewModel?
        @JvmName("appViewModelValue") get() = appViewModelInstance

    @JvmStatic
    fun getAppViewModel(): BlAppViewModel? = appViewModelInstance

    val accountManager: AccountManager
        @JvmName("accountManagerValue") get() = accountManagerInstance

    @JvmStatic
    fun getAccountManager(): AccountManager = accountManagerInstance

    val miMissionManager: MiMissionManager
        @JvmName("miMissionManagerValue") get() = missionManager

    @JvmStatic
    fun getMiMissionManager(): MiMissionManager = missionManager

    /**
     * Returns the ReaderTypefaceManager object itself rather than a lazily built instance.
     */
    val readerTypefaceManager: ReaderTypefaceManager
        @JvmName("readerTypefaceManagerValue") get() = ReaderTypefaceManager

    @JvmStatic
    fun getReaderTypefaceManager(): ReaderTypefaceManager = ReaderTypefaceManager

    val pushManager: PushManager
        @JvmName("pushManagerValue") get() = pushManagerInstance

    @JvmStatic
    fun getPushManager(): PushManager = pushManagerInstance

    val thirdPartyInitializer: EnvironmentDialog
        @JvmName("thirdPartyInitializerValue") get() = thirdPartyInitializerInstance

    @JvmStatic
    fun getThirdPartyInitializer(): EnvironmentDialog = thirdPartyInitializerInstance

    /**
     * Returns the same AppEnvironment instance as get_appConfigManager, seen through the
     * app.flags.AppConfigManager type.
     */
    @JvmStatic
    fun getAppConfigManager(): app.flags.AppConfigManager = appConfigManager

    // The common layer's view of the same managers (CommonProvider).
    @JvmStatic
    fun get_appConfigManager(): app.flags.AppConfigManager = appConfigManager

    @JvmStatic
    fun get_appInfoManager(): AppInfo = appInfo

    /**
     * The same state manager as the field above, so the common layer shares Hilt's instance
     * whenever the application is a BlMiApplication.
     */
    @JvmStatic
    fun get_appStateManager(): app.flags.AppStateManager = appStateManager

    @JvmStatic
    fun get_deviceInfoManager(): DeviceIds = deviceIds

    @JvmStatic
    fun get_displayMetricsManager(): ScreenMetrics = screenMetrics

    @JvmStatic
    fun get_networkManager(): NetworkInfoProvider = networkInfo

    /**
     * The same UserPreferences instance that the user manager was built with.
     */
    @JvmStatic
    fun get_preferenceManager(): app.flags.PreferenceManager2 = preferenceManager

    @JvmStatic
    fun get_sessionService(): SessionService = sessionService

    /**
     * The same ThemeManager that getThemeManager returns, seen through the ToggleSource type.
     */
    @JvmStatic
    fun get_themeManager(): app.flags.ToggleSource = themeManagerInstance
}
