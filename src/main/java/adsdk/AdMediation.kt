package adsdk

import android.content.Context
import mediation.MediationCore

/** The app's one ad mediation: holds the MediationCore and the application context it works with. */
class AdMediation private constructor(val core: MediationCore) {

    companion object {
        @Volatile
        private var instance: AdMediation? = null

        @JvmStatic
        fun getInstance(context: Context): AdMediation {
            return instance ?: synchronized(this) {
                instance ?: AdMediation(MediationCore()).also {
                    MediationCore.context = context.applicationContext
                    instance = it
                }
            }
        }
    }
}
