/*
 * The audiobook service's noisy-audio receiver: when the audio output becomes noisy (headphones
 * unplugged), reading aloud pauses.
 */
package app.tts.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

class NoisyAudioReceiver(private val service: BaseAudiobookService) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY && !service.released) {
            service.player.pause()
        }
    }
}
