/*
 * Runs homepage start-up work chosen by execute. Value 0 restores purchases through the shared
 * billing manager and, depending on the stored currency, queries product details. Any other value
 * lazily creates the process-wide app update factory and returns the b_2 it yields. The work
 * happens only when invoke is called.
 */
package app.callbacks

import android.content.Context
import androidx.compose.runtime.q1_2
import app.billing.BillingManager
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.internal.ads.x7_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import app.core.UserPreferences

class StartupTask(
    val owner: BlHomepageActivity,
    val execute: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val asyncExecutor: Any? = when (execute) {
            0 -> {
                val holder = BillingManager.holder
                val billingManager = holder.getBillingManager()
                val applicationContext = owner.applicationContext
                billingManager.restorePurchases(applicationContext)
                val directory = holder.getBillingManager()
                val preferenceManager = CommonProvider.getPreferenceManager() as UserPreferences
                // Load the stored currency once and cache it
                if (preferenceManager.currency == null) {
                    preferenceManager.currency = com.facebook.appevents.m_2.p(preferenceManager.preferences, "pref_currency")
                }
                val currency = preferenceManager.currency
                // A null currency skips the query; only a stored but blank currency requests
                // details for the single in-app product vip_test.
                if (currency != null && currency.isBlank()) {
                    directory.queryProductDetails(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("vip_test")
                                .setProductType("inapp")
                                .build()
                        ),
                        q1_2(
                            19
                        )
                    )
                }
                // Branch 0 yields Unit rather than a result.
                Unit
            }

            else -> {
                val context: Context = owner
                // Holding the class lock keeps the null check and the assignment together, so
                // concurrent first calls create only one f_2.
                val factory = synchronized(com.google.android.play.core.appupdate.c_2::class.java) {
                    if (com.google.android.play.core.appupdate.c_2.a == null) {
                        val applicationContext = context.applicationContext
                        // Uses the application context, or owner itself when that is null.
                        val module = x7_2(applicationContext ?: context, 4)
                        com.google.android.play.core.appupdate.c_2.a = com.google.android.play.core.appupdate.f_2(module)
                    }
                    com.google.android.play.core.appupdate.c_2.a
                }
                factory.a.zza_6() as com.google.android.play.core.appupdate.b_2
            }
        }
        return asyncExecutor
    }
}
