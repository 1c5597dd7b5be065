/*
 * Read-aloud events shared across screens: the player's states as MediaControllerManager receives
 * them from the TTS service; every collector (such as the audiobook chapter list) sees each state
 * while it collects.
 */
package tts

import app.media.MediaControllerManager
import app.media.PlaybackState
import kotlinx.coroutines.flow.Flow

object TtsEventBus {

    @JvmStatic
    val eventFlow: Flow<PlaybackState> get() = MediaControllerManager.playState
}
