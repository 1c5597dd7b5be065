/*
 * The app's configuration manager (what CommonProvider.getAppConfigManager() returns) under the name this package's callers cast it to.
 */
package appconfig

internal typealias AppConfigManagerImpl = app.core.AppEnvironment
