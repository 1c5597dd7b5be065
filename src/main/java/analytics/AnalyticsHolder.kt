/*
 * Holds the app's FirebaseAnalytics once created; lock guards its creation.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()
}
