/*
 * The default Firebase app, for Firebase services that take one.
 */
package appcontext

import com.google.firebase.FirebaseApp

object ApplicationContextProvider {
    @JvmStatic
    fun getDefaultApp(): FirebaseApp = FirebaseApp.getInstance()
}
