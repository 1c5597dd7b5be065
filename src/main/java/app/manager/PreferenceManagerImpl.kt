package app.manager

/** The user preferences' implementation under the name the ad code uses. */
typealias PreferenceManagerImpl = app.core.UserPreferences
