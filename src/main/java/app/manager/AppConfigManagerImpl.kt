package app.manager

/** The build environment's implementation under the name the ad code uses. */
internal typealias AppConfigManagerImpl = app.core.AppEnvironment
