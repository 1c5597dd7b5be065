/*
 * Serves two DataStore callbacks from one Function1, picked by kind: kind 0 logs the
 * CorruptionException under the PrefsStore tag with the store name and process id, and any other
 * kind builds the migration list.
 */
package app.coroutine.tasks

import android.content.Context
import android.util.Log

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences

/* Corruption handler (kind 0) and migration producer (kind 1) of a [PrefsStore]. */
class StoreCallbacks(private val store: PrefsStore, private val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(arg: Any?): Any? = when (kind) {
    0 -> {
      Log.w(
          PrefsStore::class.simpleName,
          "CorruptionException in ${store.name} DataStore running in process ${android.os.Process.myPid()}",
          arg as CorruptionException,
      )
      // These empty preferences are returned in place of the unreadable data.
      emptyPreferences()
    }
    else ->
        listOf(
            SharedPreferencesMigration(
                arg as Context,
                store.name,
            )
        )
  }
}
