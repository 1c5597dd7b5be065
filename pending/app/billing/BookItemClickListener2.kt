// Some branches call into library members that are not public in their Kotlin metadata.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing

import android.location.Location
import androidx.compose.foundation.lazy.staggeredgrid.h_2
import builder.RequestFactory
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import com.inmobi.media.a50
import com.inmobi.media.e9_2
import com.inmobi.media.fm0
import com.inmobi.media.g2_2
import com.inmobi.media.gn_2
import com.inmobi.media.jk0
import com.inmobi.media.jq
import com.inmobi.media.k30
import com.inmobi.media.lo_2
import com.inmobi.media.n8_2
import com.inmobi.media.p6_2
import com.inmobi.media.r2_2
import com.inmobi.media.r7_2
import com.inmobi.media.sc0
import com.inmobi.media.sv
import com.inmobi.media.tu
import com.inmobi.media.ue_2
import com.inmobi.media.wt
import com.inmobi.media.y4_2
import com.inmobi.media.z40
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.manager.PushManager
import com.teltavik.reader.main.mvvm.mine.activity.BlRechargeOrderDetailActivity
import control.ActionController
import core.AppContextHolder
import deps.ContextComponent
import deps.ContextDependency
import deps.SingletonDependency
import java.io.File
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.a_2
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import storage.StoreConfig
import storage.StoreHelper
import download.ViewStateController

/**
 * Deferred action whose behaviour is selected by [kind]; [target] is the object the action works on.
 */
class BookItemClickListener2(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    /**
     * Picks the behaviour from kind and casts target to the type that branch needs, so a target of
     * the wrong type fails with ClassCastException. Every kind outside 0 to 28, including negative
     * ones, reaches the else branch. Branches that only perform an action return Unit explicitly
     * so the result type stays Any?.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val message = target as RemoteMessage
            // The Gson instance is built on every call, with a date pattern for Date fields. The
            // message's JSON and a fixed label go to h_2.y, and its result becomes the return
            // value.
            val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
            h_2.y("onMessageReceived:", gson.toJson(message))
        }
        1 -> {
            (target as BlRechargeOrderDetailActivity).reload()
            Unit
        }
        // Kinds 2 to 20 hand the cast target to a static member and return whatever it returns.
        // The cast type is not always the receiving class: kind 10 expects a Location and kind 15
        // a gn_2.
        2 -> AbstractLongTimeSource.a(target as AbstractLongTimeSource)
        3 -> SerialDescriptorImpl.a(target as SerialDescriptorImpl)
        4 -> a50.b(target as z40)
        5 -> e9_2.b(target as n8_2)
        6 -> fm0.a(target as fm0)
        7 -> g2_2.b(target as g2_2)
        8 -> jk0.a(target as jk0)
        9 -> jq.a(target as jq)
        10 -> k30.a(target as Location)
        11 -> lo_2.d(target as lo_2)
        12 -> p6_2.e(target as p6_2)
        13 -> r2_2.a(target as r2_2)
        14 -> r7_2.a(target as r7_2)
        15 -> sc0.a(target as gn_2)
        16 -> sv.a(target as sv)
        17 -> tu.a(target as tu)
        18 -> ue_2.a(target as ue_2)
        19 -> wt.a(target as wt)
        20 -> y4_2.a(target as y4_2)
        21 -> {
            (target as ViewStateController).setState(false, true)
            Unit
        }
        22 -> {
            val dependency = target as SingletonDependency
            val lock = AppContextHolder.lock
            val context = dependency.context
            // Double-checked lazy creation of the shared instance.
            var instance = AppContextHolder.instance
            // The unlocked read skips locking once the instance exists. The second read inside the
            // lock stops two threads that both saw null from each creating one. The holder is
            // built from the application context rather than from the dependency's own context.
            if (instance == null) {
                synchronized(lock) {
                    instance = AppContextHolder.instance
                    if (instance == null) {
                        val applicationContext = context.applicationContext
                        instance = AppContextHolder(applicationContext)
                        AppContextHolder.instance = instance
                    }
                }
            }
            instance
        }
        23 -> {
            val context = (target as ContextDependency).context
            // Unlike kind 22, this creates a new ContextComponent on every call.
            ContextComponent(context)
        }
        // Appends the Task's exception to the fixed text, so a task without an exception appends
        // the text null.
        24 -> "\u83b7\u53d6 FCM \u6ce8\u518c token \u5931\u8d25" + (target as Task<*>).exception
        25 -> PushManager.provide(target as PushManager)
        26 -> (target as RequestFactory).newBuilder().build()
        27 -> {
            val config = target as StoreConfig
            val appContext = CommonProvider.getAppContext()
            // A null name fails this cast. The name is passed both as the store's path and as its
            // name, and the callback is built with 3.
            val name = config.name as String
            val version = config.version
            val entityClass = config.entityClass as Class<*>
            val callback = a_2(config, 3)
            StoreHelper(appContext, name, name, version, entityClass, callback)
        }
        28 -> {
            val config = target as StoreConfig
            val appContext = CommonProvider.getAppContext()
            val name = config.name as String
            val directory = config.directory()
            // Place the store inside the configured directory when it exists or can be created.
            val path = if (directory != null && directory.length != 0) {
                val file = File(directory)
                // exists() runs first, so mkdirs() is tried only for a missing directory. If
                // creation fails, the store falls back to the bare name, as it does for a null or
                // empty directory; a directory of length 0 gives a path equal to name.
                if (file.exists() || file.mkdirs()) {
                    h_2.n(directory, File.separator, name)
                } else {
                    name
                }
            } else {
                name
            }
            val version = config.version
            val entityClass = config.entityClass as Class<*>
            // Built the same way as kind 27 except for the path and the callback, which is built
            // with 4.
            val callback = a_2(config, 4)
            StoreHelper(appContext, path, name, version, entityClass, callback)
        }
        else -> {
            (target as ActionController).perform()
            Unit
        }
    }
}
