/*
 * Wraps a reload lambda as an OnReloadListener, so a loading tip's retry tap runs the lambda.
 */
package app.media

import lh.OnReloadListener

class ReloadListenerAdapter(private val onReload: () -> Unit) : OnReloadListener {
    override fun reload() {
        onReload.invoke()
    }
}
