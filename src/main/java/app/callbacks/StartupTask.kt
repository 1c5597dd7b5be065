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
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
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
                val holder = BillingManager
                val billingManager = BillingManager.getInstance()
                val applicationContext = owner.applicationContext
                billingManager.restorePurchases(applicationContext)
                val directory = BillingManager.getInstance()
                val preferenceManager = CommonProvider.getPreferenceManager() as UserPreferences
                // Load the stored currency once and cache it
                if (preferenceManager.currency == null) {
                    preferenceManager.currency = com.facebook.appevents.m_2.p(preferenceManager.context, "pref_currency")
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
                // The update manager comes from the Play library's factory for this context.
                AppUpdateManagerFactory.create(context)
            }
        }
        return asyncExecutor
    }
}
