/*
 * The app's configuration manager (what CommonProvider.getAppConfigManager() returns) under the name this package's callers cast it to.
 */
package manager

internal typealias AppConfigManagerImpl = app.core.AppEnvironment
