/*
 * The default Firebase app's application context, for Firebase services that need a context.
 */
package id

import android.content.Context
import com.google.firebase.FirebaseApp

class ApplicationContextProvider private constructor(private val app: FirebaseApp) {

    val context: Context
        get() = app.applicationContext

    /** Fails with IllegalStateException when the app is no longer usable. */
    fun checkState() {
        app.applicationContext
    }

    companion object {
        @JvmStatic
        fun getInstance(): ApplicationContextProvider = ApplicationContextProvider(FirebaseApp.getInstance())
    }
}
