/*
 * The app's preference manager (what CommonProvider.getPreferenceManager() returns) under the name
 * this package's callers cast it to.
 */
package preference

typealias PreferenceManagerImpl = app.core.UserPreferences
