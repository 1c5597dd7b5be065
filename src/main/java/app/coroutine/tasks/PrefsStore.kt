/*
 * Opens a Preferences DataStore under the given name and offers a blocking edit on it. Both
 * callbacks are StoreCallbacks bound to this instance: kind 0, wrapped by d0_2, handles
 * corruption, and kind 1 supplies a SharedPreferencesMigration for the file of the same name.
 */
package app.coroutine.tasks

import android.content.Context

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.runBlocking

@Suppress("UNCHECKED_CAST")
class PrefsStore(context: Context, val name: String) {
  val threadLocal = ThreadLocal<Any?>()
  /* Preferences DataStore named [name], migrated from the SharedPreferences file of the same name. */
  private val Context.dataStore by
      preferencesDataStore(
          name = name,
          corruptionHandler = ReplaceFileCorruptionHandler(StoreCallbacks(this, 0) as (androidx.datastore.core.CorruptionException) -> Preferences),
          produceMigrations = StoreCallbacks(this, 1) as (Context) -> List<DataMigration<Preferences>>,
      )
  val store = context.dataStore

  /* Applies [transform] to the preferences, blocking the calling thread until the edit is done. */
  @Throws(InterruptedException::class)
  fun editBlocking(transform: (MutablePreferences) -> Unit) {
    // runBlocking holds the calling thread until edit has finished writing, so a call from the
    // main thread stalls that thread for the whole write.
    runBlocking { store.edit { transform(it) } }
  }
}
