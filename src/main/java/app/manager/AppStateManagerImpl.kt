package app.manager

/** The app state manager's implementation under the name the ad code uses. */
typealias AppStateManagerImpl = app.core.AppStateManager
