/*
 * The ad code's fallback host config when the host set none (kind 3): app.platform.compat.PlatformShim.
 */
package config

typealias BaseConfig = app.platform.compat.PlatformShim
