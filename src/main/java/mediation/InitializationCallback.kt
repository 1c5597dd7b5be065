/*
 * Told when the ad mediation has finished initialising, with the mediation's version.
 */
package mediation

fun interface InitializationCallback {
    fun onInitialized(version: String)
}
