/*
 * The app state manager (what CommonProvider.getAppStateManager() returns) under the name this
 * package's callers cast it to.
 */
package manager

typealias AppStateManager = app.core.AppStateManager
