/*
 * Acts as a zero-argument function whose result is chosen by the kind given at construction, so
 * one class can stand in for many small lambdas. Kind 0 creates the shared FirebaseAnalytics
 * instance lazily. Several kinds return fixed strings or stop media playback. The remaining kinds
 * return whatever their delegated static calls produce.
 */
package app.billing

import analytics.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.inmobi.media.a90
import com.inmobi.media.ak_2
import com.inmobi.media.ck_2
import com.inmobi.media.cn_2
import com.inmobi.media.d70
import com.inmobi.media.d8_2
import com.inmobi.media.e30
import com.inmobi.media.e_2
import com.inmobi.media.f40
import com.inmobi.media.fb
import id.ApplicationContextProvider
import id.StringUtils

/**
 * Each instance is fixed to one kind. The return type is Any? because branches yield an analytics
 * object, strings, a list, Unit or delegated results.
 */
@Suppress("UNUSED")
class ComposeLambdaHolder(val kind: Int): () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Double-checked locking on AnalyticsHolder.lock. The outer check skips the lock after
            // creation, and the inner one stops two threads from both creating an instance.
            0 -> {
                // 懒加载 FirebaseAnalytics 单例
                if (AnalyticsHolder.analytics == null) {
                    synchronized(AnalyticsHolder.lock) {
                        if (AnalyticsHolder.analytics == null) {
                            val provider = ApplicationContextProvider.getInstance()
                            provider.checkState()
                            AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(provider.context)
                        }
                    }
                }
                AnalyticsHolder.analytics!!
            }
            1 -> "setAnalyticsCollectionEnabled"
            2 -> "google attr 成功"
            3 -> "google attr 失败"
            // Kind 4 does nothing and returns Unit.
            4 -> Unit
            5 -> "TikTokBusinessSdk success"
            // The localized label is wrapped in a single-element list.
            6 -> listOf(StringUtils.localize("金币明细"))
            16 -> a90.c()
            17 -> a90.d()
            18 -> ak_2.a()
            19 -> ck_2.a()
            20 -> cn_2.b()
            21 -> d70.A()
            22 -> d70.g()
            23 -> d70.C()
            24 -> d8_2.b()
            25 -> e_2.a()
            26 -> e30.a()
            27 -> e30.f()
            28 -> f40.d()
            else -> fb.a()
        }
    }
}
