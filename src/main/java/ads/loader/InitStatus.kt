/*
 * Initialisation state of an ad network adapter.
 */
package ads.loader

enum class InitStatus {
    INITIALIZING,
    INITIALIZED_SUCCESS
}
