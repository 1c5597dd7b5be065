/*
 * Runs audiobook playback as an Android service that other apps and the system can bind to.
 * onCreate builds the player wrapper and mediaSession, registers a noisy-audio receiver and a
 * media route callback, and posts the notification setup to the main thread. onStartCommand may
 * start the service in the foreground for play keys, then hands the intent to handleIntent, which
 * passes media-button and custom notification actions to a session. addSession, removeSession,
 * getSessions and hasSession share a lock-guarded session map. Audio focus, wake and Wi-Fi locks
 * are taken and dropped around playback, and releaseResources tears everything down once, before
 * releaseStub runs in onDestroy.
 */
package app.tts.playback

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaRouter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.PowerManager
import android.view.KeyEvent

import android.app.NotificationChannel
import android.content.pm.ServiceInfo
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.IntentCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.MediaStyleNotificationHelper
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.fragment.app.w


import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService

import l7.MediaController2

import z8.TimeUtil

/**
 * Subclasses supply getPlayableItems and onRelease. onCreate casts this to BlTtsAudioBookService,
 * so creating any other subclass fails there with a ClassCastException.
 */
abstract class BaseAudiobookService : MediaSessionService(), AudioManager.OnAudioFocusChangeListener {
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. onCreate sets it from
         * TimeUtil.g() and releaseResources resets it to zero.
         */
        var startTime = 0L
    }

    lateinit var player: MediaController2
    lateinit var mediaSession: MediaSession
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null
    /**
     * Set only when a transient loss paused a player that was playing. A later AUDIOFOCUS_GAIN
     * therefore resumes only playback that this service paused itself.
     */
    private var resumeOnFocusGain = false
    /**
     * Turns true in releaseResources and is never reset. After that, focus changes are ignored,
     * onGetSession returns null and onStartCommand stops the service.
     */
    var released = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept apart from mainHandler even though both use the main looper. releaseResources clears
     * only this handler, so the play-key task posted by onStartCommand is dropped on release,
     * while tasks on mainHandler still run.
     */
    val handler = Handler(Looper.getMainLooper())


    /**
     * Built once on first access: a gain request for speech media whose focus changes reach this
     * service on mainHandler. Up to API 25 the same request falls back to the listener-based calls.
     */
    val audioFocusRequest: Lazy<AudioFocusRequestCompat> = lazy {
        AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributesCompat.Builder()
                    .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                    .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(this, mainHandler)
            .build()
    }


    /**
     * The nullable cast lets abandonAudioFocus return quietly when the system gives no
     * AudioManager.
     */
    val audioManager: Lazy<AudioManager?> = lazy { getSystemService(AUDIO_SERVICE) as AudioManager? }


    private val mediaRouter by lazy { getSystemService(MEDIA_ROUTER_SERVICE) as MediaRouter? }

    /**
     * Registered for ACTION_AUDIO_BECOMING_NOISY at the end of onCreate and unregistered in
     * releaseResources.
     */
    private val noisyReceiver = NoisyAudioReceiver(this)
    private val routeCallback = AdLogMessage(this)

    /**
     * On API 26 and later, the platform AudioFocusRequest held in the request's d field is
     * abandoned. Older devices use the listener-based call with its a field instead.
     */
    fun abandonAudioFocus() {
        val audioManager = audioManager.value ?: return
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest.value)
    }

    abstract fun getPlayableItems(mediaItems: List<MediaItem>): List<MediaItem>

    protected abstract fun onRelease()

    /**
     * Ignores the controller details and always returns the one mediaSession. It returns null
     * after release or before onCreate has set mediaSession.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        if (released || !this::mediaSession.isInitialized) return null
        return mediaSession
    }



    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (!released) {

                    // Pauses only if the underlying AudiobookPlayer is playing, so a paused book
                    // is not resumed later.
                    if (this::player.isInitialized && (player.engine as AudiobookPlayer).isPlaying()) {
                        resumeOnFocusGain = true
                        player.pause()
                    }
                }

            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                if (!released) {
                    // 失去焦点
                    if (this::player.isInitialized) {

                        player.pause()
                    }
                    // A permanent loss gives up focus and clears resumeOnFocusGain, so a later
                    // gain does not restart playback.
                    abandonAudioFocus()
                    resumeOnFocusGain = false
                }

            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                // Play resumes only when the earlier transient loss set the flag, and the flag is
                // cleared first so one gain resumes once.
                if (!released) {
                    if (resumeOnFocusGain) {
                        resumeOnFocusGain = false
                        if (this::player.isInitialized) {

                            player.play()
                        }
                    }
                }


            }
        }


    }



    override fun onCreate() {
        // The base MediaSessionService onCreate runs first.
        super.onCreate()
        startTime = TimeUtil.g()
        // This channel id is also used by the play-key fallback notification in onStartCommand,
        // and the media notification takes the same id, 1000001.
        val mediaNotificationProvider = DefaultMediaNotificationProvider.Builder(applicationContext)
            .setNotificationId(1000001)
            .setChannelId("channel_read_aloud")
            .setChannelName(R.string.tts_channel_name)
            .build()
        mediaNotificationProvider.setSmallIcon(R.drawable.ic_launcher_notification)
        // The notification setup is posted to mainHandler rather than run inline.
        mainHandler.post { setMediaNotificationProvider(mediaNotificationProvider) }

        val service = this as BlTtsAudioBookService
        val audiobookPlayer = AudiobookPlayer(service, Looper.getMainLooper())
        audiobookPlayer.setAudioAttributes(
            AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).setUsage(C.USAGE_MEDIA).build(), true
        )
        audiobookPlayer.addListener(TtsPlayerListener(service))
        // The player passed to the session wraps the AudiobookPlayer on the main looper. The
        // listener receives the concrete service.
        player = MediaController2(audiobookPlayer, Looper.getMainLooper())

        // FLAG_IMMUTABLE together with FLAG_UPDATE_CURRENT reuses one PendingIntent for request
        // code 0 and refreshes its extras. The session hands it to every controller.
        val activity = PendingIntent.getActivity(
            this,
            0,
            com.therouter.router.b_2("/mibook/AudiobookActivity").c(this),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        mediaSession = MediaSession.Builder(this, player)
            .setSessionActivity(activity)
            // A controller's play() on an empty playlist asks for the book to resume.
            .setCallback(object : MediaSession.Callback {
                override fun onPlaybackResumption(session: MediaSession, controller: MediaSession.ControllerInfo) =
                    com.google.common.util.concurrent.Futures.immediateFuture(MediaSession.MediaItemsWithStartPosition(getPlayableItems(emptyList()), 0, 0L))

                // Controllers may send the sleep timer and the seek to a chapter offset; the service carries them out.
                override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo) =
                    MediaSession.ConnectionResult.AcceptedResultBuilder(session).setAvailableSessionCommands(
                        MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                            .add(SessionCommand("timer.set", Bundle.EMPTY)).add(SessionCommand("seek_position.set", Bundle.EMPTY)).build()
                    ).build()

                override fun onCustomCommand(session: MediaSession, controller: MediaSession.ControllerInfo, customCommand: SessionCommand, args: Bundle) =
                    com.google.common.util.concurrent.Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                        .also { service.onSessionCommand(customCommand.customAction, args) }
            })
            .build()


        // Registered after the session exists and removed in releaseResources.
        val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(noisyReceiver, intentFilter)
        mediaRouter?.addCallback(MediaRouter.ROUTE_TYPE_LIVE_AUDIO, routeCallback)
    }

    override fun onDestroy() {
        // releaseResources runs before releaseStub, so sessions are released while the stub still
        // exists. It returns early on later calls, so a release from onStartCommand or
        // onTaskRemoved is not repeated here.
        releaseResources()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val isMediaButtonAction =
            (intent?.action == Intent.ACTION_MEDIA_BUTTON)

        // API 34 and later read the extra with a typed call. Older versions cast the untyped
        // Parcelable and get null if it is not a KeyEvent.
        val keyEvent: KeyEvent? = if (isMediaButtonAction) {
            if (Build.VERSION.SDK_INT >= 34) {
                IntentCompat.getParcelableExtra(intent!!, Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent!!.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent
            }
        } else null

        // Only ACTION_DOWN of headset hook, play/pause or play counts. For example, an ACTION_UP
        // of play/pause, or KEYCODE_MEDIA_PAUSE, skips the foreground start below.
        val isPlayKey = keyEvent?.action == KeyEvent.ACTION_DOWN &&
                (keyEvent.keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                        keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                        keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY)

        // A play key may start playback from the background, so the service enters the foreground
        // right away under id 1000001. This happens before canPlay is checked.
        if (isPlayKey) {
            val nm = getSystemService(NotificationManager::class.java)!!
            if (Build.VERSION.SDK_INT >= 26) {
                nm.createNotificationChannel(
                    NotificationChannel("channel_read_aloud", getString(R.string.tts_channel_name), NotificationManager.IMPORTANCE_LOW)
                )
            }

            // An active notification with id 1000001 is reused. Otherwise a minimal one is built
            // on the same channel, opens the audiobook screen and is bound to mediaSession.
            val existing = nm.activeNotifications.find { it.id == 1000001 }

            val notification = existing?.notification ?: NotificationCompat.Builder(this, "channel_read_aloud")
                .setSmallIcon(R.drawable.ic_launcher_notification)
                .setContentTitle(getString(R.string.tts_channel_name))
                .setContentIntent(
                    PendingIntent.getActivity(
                        this,
                        0,
                        com.therouter.router.b_2("/mibook/AudiobookActivity").c(this),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                .setStyle(MediaStyleNotificationHelper.MediaStyle(mediaSession))
                // Only alert once
                .setOnlyAlertOnce(true)
                .build()

            // The media-playback foreground type is passed from API 29 on; older versions call
            // startForeground directly.
            ServiceCompat.startForeground(this, 1000001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        }

        // Check if we can start playback
        val canPlay = !released && intent != null &&
                (!isMediaButtonAction || getPlayableItems(emptyList()).isNotEmpty())

        return if (!canPlay) {
            releaseResources()
            stopSelf()
            Service.START_NOT_STICKY
        } else {
            super.onStartCommand(intent, flags, startId)

            // Posted to handler after handleIntent has queued the key on the session. A release
            // before it runs clears it.
            if (isPlayKey) {
                handler.post { onUpdateNotification(mediaSession, true) }
            }

            Service.START_NOT_STICKY
        }
    }

    /**
     * Whatever stopIfIdle decides, releaseResources and stopSelf then run, so a playing session is
     * also stopped once the task is removed.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        if (!isPlaybackOngoing()) pauseAllPlayersAndStopSelf()
        releaseResources()
        stopSelf()
    }

    protected fun releaseResources() {
        try {

            // The foreground state and notification 1000001 are dropped on every call, even after
            // release, and each failure is only printed.
            stopForeground(STOP_FOREGROUND_REMOVE)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(
                    1000001
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The flag is set before onRelease, so nested calls from the subclass or from listeners
        // return here and do not release twice.
        if (released) return
        released = true
        handler.removeCallbacksAndMessages(null)

        try {
            onRelease()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // These steps share one try block, so an exception from an earlier one skips the rest. The
        // lock helpers null their fields, so calling them again after setLocksHeld(false) has no
        // effect.
        try {
            startTime = 0L
            unregisterReceiver(noisyReceiver)
            abandonAudioFocus()
            setLocksHeld(false)
            mediaRouter?.removeCallback(routeCallback)
            releaseWakeLock()
            releaseWifiLock()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        released = true

        // Returns early if mediaSession was never initialised, or if stopping the player throws.
        val session = try {
            if (this::player.isInitialized) {
                player.stop()
                player.release()
            }
            if (!this::mediaSession.isInitialized) {
                return
            }
            mediaSession
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // The session is released (it leaves the service's sessions), and any failure is
            // ignored.
            session.release()
        } catch (e: Exception) {
            // Releasing the session is best effort
        }
    }

    /**
     * Releases only a held lock. The field is nulled every time, so the next setLocksHeld(true)
     * creates a new lock.
     */
    private fun releaseWakeLock() {
        try {
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
        } catch (e: Exception) {
            w.w("释放WakeLock失败: ", e.message, "BlBaseAudiobookService")
        }
        wakeLock = null
    }

    /**
     * Same pattern as releaseWakeLock. Failures are logged, and the field is cleared anyway.
     */
    private fun releaseWifiLock() {
        try {
            if (wifiLock?.isHeld == true) {
                wifiLock?.release()
            }
        } catch (e: Exception) {
            w.w("释放WifiLock失败: ", e.message, "BlBaseAudiobookService")
        }
        wifiLock = null
    }



    /**
     * Passing true creates a lock only when none is held. Both locks are not reference counted, so
     * one release frees each one however often it was acquired. If creating or acquiring a lock
     * fails, the error is logged and the field keeps its earlier value.
     */
    fun setLocksHeld(locksHeld: Boolean) {
        if (locksHeld) {
            // 获取 WakeLock
            if (wakeLock == null || wakeLock?.isHeld != true) {
                try {
                    val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                    wakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "BlBaseAudiobookService:WakeLock"
                    ).apply {
                        setReferenceCounted(false)
                        acquire()
                    }
                } catch (e: Exception) {
                    w.w("获取WakeLock失败: ", e.message, "BlBaseAudiobookService")
                }
            }

            // 获取 WifiLock
            if (wifiLock == null || wifiLock?.isHeld != true) {
                try {
                    val wifiManager =
                        applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                    wifiLock =
                        wifiManager.createWifiLock(
                            WifiManager.WIFI_MODE_FULL_HIGH_PERF,
                            "BlBaseAudiobookService:WifiLock"
                        ).apply {
                            setReferenceCounted(false)
                            acquire()
                        }
                } catch (e: Exception) {
                    w.w("获取WifiLock失败: ", e.message, "BlBaseAudiobookService")
                }
            }
        } else {
            // 释放所有锁
            releaseWakeLock()
            releaseWifiLock()
        }
    }
}
