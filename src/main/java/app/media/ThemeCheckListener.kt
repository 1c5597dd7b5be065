/*
 * The text-to-speech engine the user picked for TtsController: Google's or the system default.
 * settings.DimenUtils stores it by name.
 */
package app.media

enum class ThemeCheckListener { GOOGLE, SYSTEM }
