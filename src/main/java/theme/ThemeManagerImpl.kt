/*
 * The app's theme manager (what CommonProvider.getThemeManager() returns) under the name this
 * package's callers cast it to.
 */
package theme

typealias ThemeManagerImpl = app.core.ThemeManager
