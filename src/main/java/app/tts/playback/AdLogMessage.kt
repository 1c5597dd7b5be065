/*
 * The audiobook service's media route callback: logs each live-audio route that is selected or
 * unselected, under the service's log tag.
 */
package app.tts.playback

import android.media.MediaRouter
import android.util.Log

class AdLogMessage(private val service: BaseAudiobookService) : MediaRouter.SimpleCallback() {
    override fun onRouteSelected(router: MediaRouter, type: Int, info: MediaRouter.RouteInfo) {
        Log.d("BlBaseAudiobookService", "route selected: ${info.name}")
    }

    override fun onRouteUnselected(router: MediaRouter, type: Int, info: MediaRouter.RouteInfo) {
        Log.d("BlBaseAudiobookService", "route unselected: ${info.name}")
    }
}
