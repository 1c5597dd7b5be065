/*
 * Reports the TikTok SDK initialization result back to TikTokInitializer. Success runs the
 * caller's action. Failure does not run it and clears initialized, so a later init call starts the
 * SDK again.
 */
package app.billing

import android.util.Log
import com.tiktok.TikTokBusinessSdk

class TikTokInitCallback (private val initSuccess :()->Unit, private val initializer: TikTokInitializer): TikTokBusinessSdk.TTInitCallback {
    override fun success() {
        initSuccess()
        Log.d("DeeplinkAttr", "TikTokBusinessSdk success")
    }

    override fun fail(code: Int, msg: String?) {
        initializer.initialized = false
        Log.d("DeeplinkAttr", "TikTokBusinessSdk fail,$code,$msg")
    }
}
