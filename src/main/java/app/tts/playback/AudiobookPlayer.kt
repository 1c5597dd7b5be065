/*
 * The audiobook service's player. Speech comes from TextToSpeech, so this player only holds what a
 * media session shows and controls: play-when-ready, whether it is prepared, the playlist and the
 * audio attributes. Playing with an empty playlist takes the service's current book item, so a
 * controller's play() alone starts reading.
 */
package app.tts.playback

import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService

/**
 * Each handle method below only changes the four fields and returns an already-finished future.
 * SimpleBasePlayer then reads getState, so these fields are the single source of what a controller
 * sees. No speech work happens here.
 */
class AudiobookPlayer(private val service: BlTtsAudioBookService, looper: Looper) : SimpleBasePlayer(looper) {
    private var playWhenReady = false
    private var prepared = false
    private var items: List<MediaItem> = emptyList()
    private var attributes = AudioAttributes.DEFAULT

    /**
     * Rebuilt from the fields on each read. The state is READY only when the player is prepared
     * and the playlist is non-empty, otherwise IDLE. Each uid is prefixed with the item's index,
     * so two items with mediaId "a" still differ as "0:a" and "1:a".
     */
    override fun getState(): State = State.Builder()
        .setAvailableCommands(
            Player.Commands.Builder().addAll(
                Player.COMMAND_PLAY_PAUSE, Player.COMMAND_PREPARE, Player.COMMAND_STOP,
                Player.COMMAND_SET_MEDIA_ITEM, Player.COMMAND_CHANGE_MEDIA_ITEMS,
                Player.COMMAND_GET_CURRENT_MEDIA_ITEM, Player.COMMAND_GET_TIMELINE,
                Player.COMMAND_GET_METADATA, Player.COMMAND_GET_AUDIO_ATTRIBUTES,
                Player.COMMAND_SET_AUDIO_ATTRIBUTES, Player.COMMAND_RELEASE
            ).build()
        )
        .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
        .setAudioAttributes(attributes)
        .setPlaylist(items.mapIndexed { index, item -> MediaItemData.Builder("$index:${item.mediaId}").setMediaItem(item).build() })
        .setPlaybackState(if (prepared && items.isNotEmpty()) Player.STATE_READY else Player.STATE_IDLE)
        .build()

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        // With no playlist, play asks the service for its current book item, so READY can follow
        // right away.
        if (playWhenReady && items.isEmpty()) items = listOf(service.buildMediaItem())
        // Play also marks the player prepared, so a controller need not call prepare first. A
        // pause leaves both prepared and items as they are.
        if (playWhenReady) prepared = true
        this.playWhenReady = playWhenReady
        return Futures.immediateVoidFuture()
    }

    override fun handlePrepare(): ListenableFuture<*> {
        prepared = true
        return Futures.immediateVoidFuture()
    }

    override fun handleStop(): ListenableFuture<*> {
        // Stop keeps the playlist, so the next play reuses it and does not fetch a new item.
        prepared = false
        playWhenReady = false
        return Futures.immediateVoidFuture()
    }

    override fun handleRelease(): ListenableFuture<*> = Futures.immediateVoidFuture()

    override fun handleSetMediaItems(mediaItems: List<MediaItem>, startIndex: Int, startPositionMs: Long): ListenableFuture<*> {
        // The whole list is replaced. An empty list makes the next play fetch the service's item
        // again.
        items = mediaItems
        return Futures.immediateVoidFuture()
    }

    override fun handleAddMediaItems(index: Int, mediaItems: List<MediaItem>): ListenableFuture<*> {
        // An index past the end appends, for example index 5 on two items inserts at 2.
        items = items.toMutableList().apply { addAll(index.coerceAtMost(size), mediaItems) }
        return Futures.immediateVoidFuture()
    }

    override fun handleSetAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean): ListenableFuture<*> {
        // Only the attributes are kept for getState; the focus flag is not stored.
        attributes = audioAttributes
        return Futures.immediateVoidFuture()
    }
}
