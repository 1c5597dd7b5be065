/*
 * Told when an ad network adapter has finished initialising, with its state.
 */
package ads.loader

interface AdCallback {
    fun onInitResult(status: InitStatus?)

    fun onInitComplete(status: InitStatus?) = onInitResult(status)
}
