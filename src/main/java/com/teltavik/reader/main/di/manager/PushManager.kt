/*
 * Registers the device with whichever vendor push SDK is bundled, reaching each SDK only by
 * reflection so the app still runs when a given SDK is absent, and creates the app's notification
 * channels. Each setup method looks up SDK classes by name and invokes their static or singleton
 * methods. Where the SDK reports an id through a callback interface, a dynamic Proxy forwards it
 * to setRegid. setRegid stores the channel and id, then sendRegTokenToServer stops unless privacy
 * is enabled, both values are non-empty and the id differs from the cached local id. Reflection
 * failures are caught and logged.
 */
package com.teltavik.reader.main.di.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.datastore.preferences.protobuf.q1_2
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import app.ui.common.ImageLoader
import manager.AppStateManager
import app.core.PushChannelInfo
import app.core.UserPreferences
import app.scope.GroupScopes
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Keeps the last reported push id and the channel that reported it; every SDK call receives the
 * context given here.
 */
class PushManager(
    val context: Context
) {

    /**
     * Both fields are assigned only through setRegid, which sets them together before the send
     * check reads them.
     */
    var regId: String? = null
    var channel: String? = null

    /**
     * Backing cache for localRegId; null means not loaded yet.
     */
    private var _localRegId: String? = null

    private val localRegId: String?
        get() {
            // Loads only while the cache is null; if m_2.p gives null, the lookup repeats on every
            // read.
            if (_localRegId == null) {
                _localRegId = m_2.p(
                    (CommonProvider.getPreferenceManager() as UserPreferences).context,
                    "pref_push_regid"
                )
            }
            return _localRegId
        }

    /**
     * Changes only the in-memory cache; nothing here writes to the pref_push_regid preference.
     */
    fun setLocalRegId(value: String?) {
        _localRegId = value
    }

    /**
     * The OPPO and vivo proxy handlers call this with a companion channel constant and a non-empty
     * id.
     */
    fun setRegid(channel: String, regId: String) {
        this.channel = channel
        this.regId = regId
        sendRegTokenToServer()
    }

    private fun sendRegTokenToServer() {
        // While privacy is not enabled, nothing is cached, so a later call with the same id still
        // gets past the duplicate check below.
        if (!(CommonProvider.getAppStateManager() as AppStateManager).isPrivacyEnabled) {
            return
        }
        if (ImageLoader.debug) {
            Log.d("ooo", "sendRegTokenToServer regid:$regId channel:$channel localRegId:$localRegId")
        }
        if (TextUtils.isEmpty(regId) || TextUtils.isEmpty(channel)) {
            return
        }
        // The match ignores case, so a new id AbC against a cached abc returns here; a null cache
        // never matches, so the first id always proceeds.
        if (regId.equals(localRegId, true)) {
            return
        }

        // The cache is updated before launching, so the same id arriving again is already treated
        // as a duplicate.
        setLocalRegId(regId)
        GroupScopes.launchInDefaultGroup {
        }
    }

    /**
     * 创建通知渠道（SDK_INT>=26）
     */
    fun createNotificationChannel() {
        // Android O之后都需要创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the service is unavailable, no channel is created.
            val notificationManager =
                context.getSystemService(NotificationManager::class.java) ?: return
            // Three channels: book updates and activity are loud at high importance, while reading
            // record is silent at default importance.
            listOf(
                PushChannelInfo(
                    channelId = CHANNEL_ID_PUSH_BOOK, channelName = q1_2.c("连载更新提醒"),
                    withSound = true, important = NotificationManager.IMPORTANCE_HIGH,
                    channelDesc = q1_2.c("开启可获取书籍更新提醒")
                ),
                PushChannelInfo(
                    channelId = CHANNEL_ID_PUSH_ACTIVITY, channelName = q1_2.c("运营活动"),
                    withSound = true, important = NotificationManager.IMPORTANCE_HIGH,
                    channelDesc = q1_2.c("评论互动、反馈回复、提现到账、福利活动等")
                ),
                PushChannelInfo(
                    channelId = CHANNEL_ID_READING_RECORD, channelName = q1_2.c("最近在读"),
                    withSound = false, important = NotificationManager.IMPORTANCE_DEFAULT,
                    channelDesc = q1_2.c("显示正在追更的小说")
                ),
            ).forEach { pushChannelInfo ->
                val channel = NotificationChannel(
                    pushChannelInfo.channelId,
                    pushChannelInfo.channelName,
                    pushChannelInfo.important
                )
                channel.description = pushChannelInfo.channelDesc
                // Silent channels also clear the default sound and disable vibration.
                if (!pushChannelInfo.withSound) {
                    channel.setSound(null, null)
                    channel.enableVibration(false)
                    channel.vibrationPattern = longArrayOf(0)
                }
                // Creating a channel whose id already exists does not reset the importance or
                // sound the user chose, so repeated calls are harmless.
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * 开启荣耀推送
     */
    fun setupHonorPush() {
        try {
            // When the SDK is not bundled, forName throws and the catch below only logs it.
            val clazz = Class.forName("com.hihonor.push.sdk.HonorPushClient")
            val getInstanceMethod = clazz.getDeclaredMethod("getInstance")
            val instance = getInstanceMethod.invoke(clazz)
            if (instance != null) {
                // The as? Boolean? cast yields null for any non-Boolean result, and only true
                // leads to init.
                val isSupport = instance.javaClass
                    .getDeclaredMethod("checkSupportHonorPush", Context::class.java)
                    .invoke(instance, context) as? Boolean?
                if (isSupport == true) {
                    // getInstance is invoked a second time, and init runs on that result with the
                    // context and true.
                    getInstanceMethod.invoke(clazz)?.let {
                        it.javaClass.getDeclaredMethod("init", Context::class.java, Boolean::class.java)
                            .invoke(it, context, true)
                    }
                }
            }
        } catch (e: Exception) {
            if (ImageLoader.debug) {
                Log.e("eee", e.message, e)
            }
        }
    }

    /**
     * 开启华为推送
     */
    fun setupHuaWeiPush(hwAppid: String) {
        GroupScopes.launchInDefaultGroup {
        }
    }

    /**
     * 开启小米推送
     */
    fun setupMiPush(miAppid: String, miAppkey: String) {
        // Only these four reflection exceptions are caught; any other exception thrown here
        // propagates to the caller.
        try {
            val clazz = Class.forName("com.xiaomi.mipush.sdk.MiPushClient")
            val registerMethod = clazz.getDeclaredMethod("registerPush", Context::class.java, String::class.java, String::class.java)
            registerMethod.invoke(clazz, context, miAppid, miAppkey)
        } catch (e: ClassNotFoundException) {
            if (ImageLoader.debug) {
                Log.e("eee", e.message, e)
            }
        } catch (e: IllegalAccessException) {
            if (ImageLoader.debug) {
                Log.e("eee", e.message, e)
            }
        } catch (e: InvocationTargetException) {
            if (ImageLoader.debug) {
                Log.e("eee", e.message, e)
            }
        } catch (e: NoSuchMethodException) {
            if (ImageLoader.debug) {
                Log.e("eee", e.message, e)
            }
        }
    }

    /**
     * 开启OPPO推送
     * OPPO的设备型号，由SDK内部判断是否支持系统推送，如果返回失败，手机设备不支持系统推送。
     */
    fun setupOppoPush(appkey: String, appSecret: String) {
        try {
            val push = Class.forName("com.heytap.msp.push.HeytapPushManager")
            // Method.invoke accepts a null receiver only for a static method.
            val isSupport = push.getDeclaredMethod("isSupportPush", Context::class.java).invoke(null, context) as? Boolean?
            if (isSupport == true) {
                push.getDeclaredMethod("init", Context::class.java, Boolean::class.java).invoke(push, context, true)
                // JSONObject and the callback interface are loaded by name because the register
                // signature needs their Class objects.
                val jsonObj = Class.forName("org.json.JSONObject")
                val callBack = Class.forName("com.heytap.msp.push.callback.ICallBackResultService")
                val allMethod = push.getDeclaredMethod(
                    "register", Context::class.java, String::class.java, String::class.java, jsonObj, callBack
                )
                // An empty JSONObject made with the no-argument constructor is passed as the
                // register options.
                val jsonObject = jsonObj.getConstructor().newInstance()
                // The proxy implements the callback interface, and every call on it, including
                // Object methods, reaches oppoProxyHandler with this manager.
                val proxy = Proxy.newProxyInstance(
                    callBack.classLoader, arrayOf(callBack)
                ) { proxyObject, method, args -> oppoProxyHandler(this, proxyObject, method, args) }
                allMethod.invoke(push, context, appkey, appSecret, jsonObject, proxy)
            }
        } catch (t: Throwable) {
            // Catching Throwable also covers linkage errors raised while the SDK classes load.
            ImageLoader.logError(t)
        }
    }

    /**
     * 开启VIVO推送
     */
    fun setupVivoPush() {
        try {
            val push = Class.forName("com.vivo.push.PushClient")
            // The Builder is a nested class, so its binary name uses the escaped $ separator.
            val pushConfig = Class.forName("com.vivo.push.PushConfig\$Builder")
            Class.forName("com.vivo.push.PushConfig").let {
                // getInstance is called statically with the context; p1 is the client used for all
                // later calls.
                push.getMethod("getInstance", Context::class.java).invoke(null, context).let { p1 ->
                    val builder = pushConfig.getConstructor().newInstance()
                    // Privacy agreement is set on the builder before build, so the built config
                    // passed to initialize carries it.
                    pushConfig.getMethod("agreePrivacyStatement", Boolean::class.java).invoke(builder, true)
                    push.getMethod("initialize", it).invoke(p1, pushConfig.getMethod("build").invoke(builder))
                    // Registration state arrives through a listener proxy; the handler acts only
                    // on onStateChanged and returns null for everything.
                    push.getMethod("turnOnPush", Class.forName("com.vivo.push.IPushActionListener")).invoke(
                        p1, Proxy.newProxyInstance(
                            context.classLoader, arrayOf(Class.forName("com.vivo.push.IPushActionListener"))
                        ) { _, method, args ->
                            if (method.name == "onStateChanged") {
                                // The first argument is the state code; with no arguments nothing
                                // is requested.
                                if ((args?.size ?: 0) != 0) {
                                    val int = args!![0] as Int
                                    if (int == 0) { //注册成功
                                        // The id comes asynchronously through a second proxy,
                                        // whose calls vivoRegIdCallback handles.
                                        push.getMethod(
                                            "getRegId", Class.forName("com.vivo.push.listener.IPushQueryActionListener")
                                        ).invoke(
                                            p1, Proxy.newProxyInstance(
                                                context.classLoader, arrayOf(
                                                    Class.forName("com.vivo.push.listener.IPushQueryActionListener")
                                                )
                                            ) { proxyObject, queryMethod, queryArgs ->
                                                vivoRegIdCallback(this, proxyObject, queryMethod, queryArgs)
                                            }
                                        )
                                    }
                                }
                            }
                            null
                        })
                }
            }
        } catch (e: ClassNotFoundException) {
            // ClassNotFoundException is caught before Throwable, so a missing SDK is only logged
            // in debug builds while other failures go to logError.
            if (ImageLoader.debug) {
                Log.e("eee", e.message, e)
            }
        } catch (t: Throwable) {
            ImageLoader.logError(t)
        }
    }

    /**
     * The system keys saved channel settings by these id strings, so changing one creates a new
     * channel.
     */
    companion object {
        private const val CHANNEL_ID_PUSH_BOOK: String = "push_book"
        const val CHANNEL_ID_PUSH_ACTIVITY: String = "push_activity"
        const val CHANNEL_ID_READING_RECORD = "reading_record"

        private const val CHANNEL_HUAWEI = "HUAWEI"

        const val CHANNEL_GOOGLE = "GOOGLE"

        private const val CHANNEL_VIVO = "VIVO"

        private const val CHANNEL_OPPO = "OPPO"

        private fun oppoProxyHandler(
            manager: PushManager, proxy: Any, method: Method, args: Array<out Any>?
        ): Any? {
            // Object methods are answered first because the proxy routes them here too, and a null
            // result for hashCode or equals would fail when unboxed.
            when (method.name) {
                "hashCode" -> return System.identityHashCode(proxy)
                "equals" -> return proxy === args!![0]
                "toString" -> return proxy::class.java.name + "@" + Integer.toHexString(System.identityHashCode(proxy))
            }
            // Any method other than onRegister falls through to a null return.
            when (method.name) {
                "onRegister" -> {
                    // Needs the code and the id; code 0 with an empty id is ignored.
                    if (args != null && args.size >= 2) {
                        val resultCode = args[0] as Int
                        val registerID = args[1] as String
                        if (resultCode == 0) { //注册成功
                            if (!TextUtils.isEmpty(registerID)) {
                                manager.setRegid(CHANNEL_OPPO, registerID)
                            }
                        }
                    }
                }
            }
            return null
        }

        private fun vivoRegIdCallback(
            manager: PushManager, proxy: Any, method: Method, args: Array<out Any>?
        ): Any? {
            // Only onSuccess and onFail act, and every other method returns null.
            when (method.name) {
                "onSuccess" -> {
                    //使用onSuccess回调方法，获取regID
                    val regID = args?.getOrNull(0) as? String?
                    if (!regID.isNullOrEmpty()) {
                        // A missing or non-String first argument gives null and is skipped, so
                        // only a non-empty id reaches setRegid under the vivo channel.
                        manager.setRegid(CHANNEL_VIVO, regID)
                    }
                }

                "onFail" -> {
                    //提示获取失败
                    if (ImageLoader.debug) {
                        Log.d("ooo", "获取vivo regId失败")
                    }
                }
            }
            return null
        }
    }

}
