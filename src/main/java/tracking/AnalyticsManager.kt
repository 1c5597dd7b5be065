/*
 * Turns on analytics collection for the app (Firebase Analytics), once the install is attributed.
 */
package tracking

import com.google.firebase.analytics.FirebaseAnalytics
import com.teltavik.reader.common.common.CommonProvider

class AnalyticsManager private constructor() {

    fun initialize() {
        FirebaseAnalytics.getInstance(CommonProvider.getAppContext()).setAnalyticsCollectionEnabled(true)
    }

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
