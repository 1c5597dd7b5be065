/*
 * Drives one ExoPlayer for a drama feed. bindHolder builds a cached progressive media source for
 * an episode's URL and loads it paused at the saved position. play, pauseByUser, resumeByUser,
 * onHostHidden and stopForTeardown then switch playWhenReady, gated by the pausedByUser,
 * hostHidden, initialized and activeCount flags. captureFrame copies the current TextureView frame
 * into a shared bitmap cache, and releaseHolder later shows that frame on the holder's cover while
 * detaching the player and cancelling the episode's PreloadManager work. Companion members are
 * shared by every instance.
 */
package drama.preload

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Log
import android.view.TextureView
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import app.ads.AdDeferredAction
import app.ads2.ConstantSupplier
import app.drama.ui.DramaFragment
import app.drama.viewholder.DramaItemViewHolder
import app.log.DebugLog
import com.bumptech.glide.k_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.admediation.impl.sdk.event.MessageSupplier
import drama.ui.DramaScrollState
import drama.ui.DramaSheetState
import java.io.File

// ============================================================================
// DramaPlayer: 管理剧集播放所用的 ExoPlayer、媒体源绑定与封面位图缓存。
// ============================================================================
@SuppressLint("StaticFieldLeak", "UnsafeOptInUsageError")
class DramaPlayer : DramaSheetState {
    /**
     * The shared player that every control method and bindHolder drive; while it is null those
     * methods do nothing.
     */
    @JvmField
    var player: ExoPlayer? = null

    @JvmField
    val mediaItemBuilder: DramaScrollState = DramaScrollState().apply {
        startTime = -1L
    }

    /**
     * The holder that captureFrame reads frames from and that releaseHolder detaches;
     * releaseHolder always resets it to null, even when it was already null.
     */
    @JvmField
    var currentHolder: DramaItemViewHolder? = null

    /**
     * Set by pauseByUser; cleared by resumeByUser and by every bindHolder call, including the
     * early return for an episode that is already loaded.
     */
    @JvmField
    var pausedByUser: Boolean = false

    /**
     * While true, resumeByUser clears pausedByUser but does not restart playback.
     */
    @JvmField
    var initialized: Boolean = false

    /**
     * Set by onHostHidden; while true, resumeByUser will not set playWhenReady back to true.
     */
    @JvmField
    var hostHidden: Boolean = false

    @JvmField
    var playbackCallback: DramaFragment? = null

    @JvmField
    val listener = DramaPlayerListener(this)

    companion object {
        @JvmField
        var exoPlayer: ExoPlayer? = null

        // releaseHolder resets this to null only when it is the very view being detached from the
        // player.
        @JvmField
        var sharedPlayerView: PlayerView? = null

        // Read under the DramaPlayer class lock by stopForTeardown, which pauses only when the
        // count is 1 or less.
        @JvmField
        var activeCount: Int = 0

        // Holds copied cover frames keyed by episode key, shared by all instances; the capacity
        // argument is 20 * 1024 * 1024 = 20,971,520.
        @JvmField
        val bitmapCache = BitmapCache(20 * 1024 * 1024)

        @JvmField
        val maxCacheBytes: Int = 2_048_000

        @JvmField
        val minCacheBytes: Int = 1_024_000

        @JvmField
        val videoCacheDir = File(CommonProvider.getAppContext().cacheDir, "video_cache")

        @JvmField
        val lazyCacheKeyFactory: Lazy<Any?> = lazy(ConstantSupplier(18))

        @JvmField
        val databaseProvider = StandaloneDatabaseProvider(CommonProvider.getAppContext())

        // Built once when the companion initializes, which also forces lazyCacheKeyFactory; every
        // bindHolder call reuses this same factory for its ProgressiveMediaSource.
        @JvmField
        val mediaSourceFactory: CacheDataSource.Factory = CacheDataSource.Factory().apply {
            setCache(lazyCacheKeyFactory.value as Cache)
            setUpstreamDataSourceFactory(DefaultDataSource.Factory(CommonProvider.getAppContext()))
        }

        // The log text is only produced when DebugLog.enabled is true. The bitmap is copied as
        // immutable, so later changes to the caller's bitmap don't reach the cache.
        @JvmStatic
        fun cacheBitmap(key: String, bitmap: Bitmap) {
            val message = MessageSupplier(key, 29)
            if (DebugLog.enabled) {
                val text = message.invoke() as String?
                Log.d("DramaTag", text ?: "")
            }
            // A null config falls back to ARGB_8888, so a copy is always attempted.
            val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
            bitmapCache.put(key, copy)
        }
    }

    /**
     * Caches a frame only for the episode now on screen. For example, start "ep1" while the
     * holder's key is "ep2" returns at once. A null or empty start, no holder, no uiState, a
     * surface view that is not a TextureView, or a null frame also leaves the cache unchanged.
     */
    fun captureFrame(start: String?) {
        if (start.isNullOrEmpty()) return
        val holder = currentHolder ?: return
        val persona = holder.uiState ?: return
        val key = persona.key
        if (key == null || key != start) return
        val playerView: PlayerView = holder.binding.playerView
        val videoSurfaceView = playerView.getVideoSurfaceView()
        val textureView = videoSurfaceView as? TextureView
        val bitmap = textureView?.getBitmap() ?: return
        val message = PreloadCacheLogSupplier(start, 0)
        if (DebugLog.enabled) {
            val text = message.invoke() as String?
            Log.d("DramaTag", text ?: "")
        }
        cacheBitmap(start, bitmap)
    }

    /**
     * Undoes a binding in three steps: detach the player, cover the view with the cached frame,
     * and drop any preload for that episode. currentHolder is cleared at the end in every case.
     */
    fun releaseHolder() {
        val holder = currentHolder
        if (holder != null) {
            // The player is detached only if this view still shows this instance's player, so a
            // view already rebound to a different player is left alone.
            if (holder.binding.playerView.getPlayer() === player) {
                holder.binding.playerView.setPlayer(null)
                if (sharedPlayerView === holder.binding.playerView) {
                    sharedPlayerView = null
                }
            }
            val persona = holder.uiState
            if (persona != null) {
                val key = persona.key
                if (key != null) {
                    // A frame stored earlier by captureFrame for the same key; with no cached
                    // frame, the cover is left untouched.
                    val bitmap = bitmapCache.get(key) as Bitmap?
                    if (bitmap != null) {
                        val message = AdDeferredAction(8, key, bitmap)
                        if (DebugLog.enabled) {
                            val text = message.invoke() as String?
                            Log.d("drama_cover", text ?: "")
                        }
                        val glide = com.bumptech.glide.b_2.d(holder.binding.cover)
                        val target = holder.binding.cover
                        // This Glide call on the cover view runs before the drawable is cleared
                        // and the cached bitmap is set, so the bitmap is the last image this
                        // method applies.
                        glide.j(k_2(target))
                        holder.binding.cover.setImageDrawable(null)
                        holder.binding.cover.setImageBitmap(bitmap)
                        holder.binding.cover.visibility = View.VISIBLE
                    }
                }
            }
            val persona2 = holder.uiState
            if (persona2 != null) {
                val uniqueKey = persona2.key
                if (uniqueKey != null) {
                    // Removing the future from the map before cancelling it means scheduleNext and
                    // cancelAll no longer see it; cancel(true) allows a running task to be
                    // interrupted.
                    val future = PreloadManager.futures.remove(uniqueKey)
                    if (future != null) {
                        future.cancel(true)
                    }
                    // Locks on the same taskQueue object that PreloadManager uses, so queue edits
                    // never interleave. Every queued task with this key is removed, including
                    // duplicates.
                    synchronized(PreloadManager.taskQueue) {
                        val iterator = PreloadManager.taskQueue.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().key == uniqueKey) {
                                iterator.remove()
                            }
                        }
                    }
                    val message = PreloadCacheLogSupplier(uniqueKey, 2)
                    if (DebugLog.enabled) {
                        val text = message.invoke() as String?
                        Log.d("DramaTag", text ?: "")
                    }
                }
            }
        }
        currentHolder = null
    }

    /**
     * Records that the host is hidden before pausing, so a later resumeByUser cannot restart
     * playback.
     */
    fun onHostHidden() {
        hostHidden = true
        val message = ConstantSupplier(16)
        if (DebugLog.enabled) {
            message.invoke()
            Log.d("DramaTag", "onHostHidden playWhenReady:false")
        }
        val p = player
        if (p != null) {
            p.playWhenReady = false
        }
    }

    fun pauseByUser() {
        pausedByUser = true
        val message = ConstantSupplier(17)
        if (DebugLog.enabled) {
            message.invoke()
            Log.d("DramaTag", "pauseByUser playWhenReady:false")
        }
        val p = player
        if (p != null) {
            p.playWhenReady = false
        }
    }

    fun play() {
        val p = player
        if (p != null) {
            // An episode left unloaded while it was locked is loaded once it is unlocked.
            if (p.currentMediaItem == null) currentHolder?.let { bindHolder(it) }
            p.playWhenReady = true
        }
    }

    /**
     * Loads the holder's episode into the player, paused, unless it is locked. If the key read
     * from the player's current item equals persona.key and the state check does not force a reload, only
     * pausedByUser is cleared. With no player and a null persona.key, both keys are null and state
     * is null, so this also returns early.
     */
    fun bindHolder(holder: DramaItemViewHolder) {
        val persona = holder.uiState ?: return
        // A locked episode is not loaded, and the one before it is taken out: the backend refuses
        // its media, which would show the play-failed tip over the lock. play loads it once unlocked.
        if (playbackCallback?.isChapterVipLocked(persona.key) == true) {
            player?.clearMediaItems()
            return
        }
        val current = player
        val item: MediaItem? = current?.currentMediaItem
        val currentKey: String? = item?.localConfiguration?.customCacheKey
        if (currentKey == persona.key) {
            // 已加载同一剧集：仅在空闲(1)或结束(4)状态下才重新设置媒体源
            val state = current?.playbackState
            if (state != 1 && state != 4) {
                pausedByUser = false
                return
            }
        }
        // 构建带缓存键的 MediaItem 与渐进式媒体源
        // The persona key becomes the item's custom cache key and is the value that releaseHolder
        // and captureFrame match on.
        val media = MediaItem.Builder().setUri(persona.url).setCustomCacheKey(persona.key).build()
        // The check interval is 1048576 bytes, which is 1024 * 1024.
        val mediaSource = ProgressiveMediaSource.Factory(mediaSourceFactory, DefaultExtractorsFactory())
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(media)
        val p2 = player
        if (p2 != null) {
            // The single source replaces whatever the player held, and its start position comes
            // from the seek below.
            p2.setMediaSource(mediaSource, true)
            p2.prepare()
            p2.seekTo(persona.startProgressMs)
            // Binding always leaves the player paused; playback starts only through play or
            // resumeByUser.
            p2.playWhenReady = false
        }
        pausedByUser = false
    }

    /**
     * Always clears pausedByUser, but restarts playback only when neither initialized nor
     * hostHidden is set. For example, after onHostHidden this only clears the flag.
     */
    fun resumeByUser() {
        pausedByUser = false
        if (!initialized && !hostHidden) {
            if (DebugLog.enabled) {
                Log.d("DramaTag", "resumeByUser playWhenReady:true")
            }
            val p = player
            if (p != null) {
                p.playWhenReady = true
            }
        }
    }

    /**
     * activeCount is read under the class lock so it is not changed mid-check. A count of 0 or 1
     * pauses; a count of 2 or more leaves playback unchanged.
     */
    fun stopForTeardown() {
        val flag: Boolean
        synchronized(DramaPlayer::class.java) {
            flag = activeCount <= 1
        }
        if (flag) {
            val message = ConstantSupplier(15)
            if (DebugLog.enabled) {
                message.invoke()
                Log.d("DramaTag", "stopPlaybackForTeardown playWhenReady:false")
            }
            val p = player
            if (p != null) {
                p.playWhenReady = false
            }
        }
    }
}
