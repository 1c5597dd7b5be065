/*
 * Shows an already loaded splash ad by adding a new RelativeLayout to the activity's content view
 * and passing it, together with bidToken, to the MBSplashHandler held in adHolder. Nothing happens
 * when adHolder is null.
 */
package ads.splash

import adconfig.AdLoadConfig
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.mbridge.msdk.out.MBSplashHandler
import mediation.BaseMediationAd

class MbSplashAdapter(
    callback: MediationAdLoadCallback<*, *>,
    config: AdLoadConfig
) : BaseMediationAd(callback, config) {

    /**
     * Must be assigned before showAd runs with a loaded ad, otherwise reading this lateinit
     * property throws.
     */
    lateinit var bidToken: String

    override fun showAd(context: Context) {
        val activity = context as Activity
        val handler = adHolder
        if (handler != null) {
            val view = RelativeLayout(activity)
            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.addView(view)
            handler.apply { (target as MBSplashHandler?)?.show(view, bidToken) }
        }
    }
}
