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

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaRouter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.os.PowerManager
import android.os.RemoteException
import android.view.KeyEvent

import androidx.appcompat.app.q_2
import androidx.fragment.app.w
import androidx.media3.session.a2_2
import androidx.media3.session.c0_2
import androidx.media3.session.f2
import androidx.media3.session.f4_2
import androidx.media3.session.g3_2
import androidx.media3.session.g4_2
import androidx.media3.session.h3_2
import androidx.media3.session.i3_2
import androidx.media3.session.j2
import androidx.media3.session.j3_2
import androidx.media3.session.k3_2
import androidx.media3.session.l2_2
import androidx.media3.session.l_2
import androidx.media3.session.legacy.n0_2
import androidx.media3.session.legacy.t0
import androidx.media3.session.n_2
import androidx.media3.session.w1

import bd.o0_2
import bd.o1_2

import com.facebook.internal.d_2

import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService

import java.util.Objects

import l7.MediaController2

import app.dispatch2.n1_2

import p1.d1_2
import p1.e0_2
import p1.e1_2

import ql.ThreadLocalHolder

import z8.TimeUtil

/**
 * Subclasses supply getPlayableItems and onRelease. onCreate casts this to BlTtsAudioBookService,
 * so creating any other subclass fails there with a ClassCastException.
 */
abstract class BaseAudiobookService : Service(), AudioManager.OnAudioFocusChangeListener {
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. onCreate sets it from
         * TimeUtil.g() and releaseResources resets it to zero.
         */
        var startTime = 0L
    }

    /**
     * Set by createStub and cleared by releaseStub. onBind returns it for the media3 session
     * action, so a bind after releaseStub gets null passed to y2.e_2.h.
     */
    private var sessionStub: j3_2? = null

    /**
     * Built on first use by getSessionImpl and then reused by every notification and stop path in
     * this class.
     */
    private var sessionImpl: f2? = null
    var notificationProvider: ae.a_2? = null

    lateinit var player: MediaController2
    lateinit var mediaSession: l2_2
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null
    /**
     * Set only when a transient loss paused a player that was playing. A later AUDIOFOCUS_GAIN
     * therefore resumes only playback that this service paused itself.
     */
    private var resumeOnFocusGain = false
    /**
     * Turns true in releaseResources and is never reset. After that, focus changes are ignored,
     * getSessionForController returns null and onStartCommand stops the service.
     */
    private var released = false
    private val lock = Any()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by session.a.i. Every read and write happens inside synchronized(lock), because bind,
     * start and main-thread callbacks can reach it.
     */
    private val sessions = androidx.collection.f_2<String, l2_2>(0)
    /**
     * Kept apart from mainHandler even though both use the main looper. releaseResources clears
     * only this handler, so the play-key task posted by onStartCommand is dropped on release,
     * while tasks on mainHandler still run.
     */
    val handler = Handler(Looper.getMainLooper())


    /**
     * Built once on first access. The constructor argument and the extra attribute call both
     * depend on whether the device runs API 26 or later, and mainHandler is passed together with
     * the built attributes.
     */
    private val audioFocusRequest: u2.d_2? by lazy {
        u2.d_2(if (Build.VERSION.SDK_INT >= 26) 1 else 3).apply {
            a(
                u2.a_2().also {
                    if (Build.VERSION.SDK_INT >= 26) it.a(
                        u2.b_2(
                            1,
                            false
                        )
                    )
                }.b(),
                mainHandler
            )
            b(this@BaseAudiobookService)
        }
    }


    /**
     * The nullable cast lets abandonAudioFocus return quietly when the system gives no
     * AudioManager.
     */
    private val audioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager? }


    private val mediaRouter by lazy { getSystemService(MEDIA_ROUTER_SERVICE) as MediaRouter? }

    /**
     * Registered for ACTION_AUDIO_BECOMING_NOISY at the end of onCreate and unregistered in
     * releaseResources.
     */
    private val noisyReceiver = d_2(this, 16)
    private val routeCallback = AdLogMessage(this)

    /**
     * On API 26 and later, the platform AudioFocusRequest held in the request's d field is
     * abandoned. Older devices use the listener-based call with its a field instead.
     */
    fun abandonAudioFocus() {
        val audioManager = audioManager ?: return
        val focusRequest = audioFocusRequest
            ?: throw IllegalArgumentException("AudioFocusRequestCompat must not be null")
        if (Build.VERSION.SDK_INT >= 26) {
            u2.e_2.a(audioManager, focusRequest.d as AudioFocusRequest)
            return
        }
        audioManager.abandonAudioFocus(focusRequest.a)
    }

    /**
     * Rejects a session that is already released, and rejects a different session with an id
     * already in the map. Re-adding the same instance is allowed. The read and the write share one
     * synchronized block, so two threads cannot both see no entry for one id. The main-thread task
     * is posted only when there was no previous entry, so onBind and handleIntent can call this
     * repeatedly with mediaSession and it is posted only once.
     */
    fun addSession(session: l2_2) {
        y2.e_2.a("session is already released", !session.a.j())
        val oldSession: l2_2?
        synchronized(lock) {
            oldSession = sessions.get(session.a.i)
            y2.e_2.a(
                "Session ID should be unique",
                oldSession == null || oldSession === session
            )
            sessions.put(session.a.i, session)
        }
        if (oldSession == null) {
            val r0_ = h3_2(this, session, 0)
            y2.z_2.R(mainHandler, r0_)
        }
    }

    /** Returns the object that manages the media notification, creating it lazily on first use. */
    private fun getSessionImpl(config: l_2?): f2 {
        if (sessionImpl == null) {
            @Suppress("NAME_SHADOWING") var config = config
            // With no config given, a default one is built from a fresh builder. The builder's b
            // flag is checked to be false before building and set true afterwards, so one builder
            // yields one config.
            if (config == null) {
                y2.e_2.i(
                    baseContext,
                    "Accessing service context before onCreate()"
                )
                val builder = y2.r_2(applicationContext, 1)
                y2.e_2.g(!builder.b)
                config = l_2(builder)
                builder.b = true
            }
            // Reuses the provider that handleIntent may already have created, so both paths share
            // a single instance.
            val actionFactory = notificationProvider ?: ae.a_2(this).also { notificationProvider = it }
            sessionImpl = f2(
                this,
                config,
                actionFactory
            )
        }
        return sessionImpl!!
    }

    fun getSessions(): ArrayList<l2_2> {
        // Returns a copy taken under the lock, so callers such as stopIfIdle can iterate while
        // other threads add or remove sessions.
        synchronized(lock) { return ArrayList<l2_2>(sessions.values) }
    }

    fun hasSession(session: l2_2): Boolean {
        synchronized(lock) { return sessions.containsKey(session.a.i) }
    }

    protected abstract fun getPlayableItems(mediaItems: List<*>?): List<*>

    /**
     * Calls the Service base onCreate rather than this class's override, then creates the stub
     * that onBind hands out. onCreate calls it first.
     */
    fun createStub() {
        super.onCreate()
        sessionStub = j3_2(this)
    }

    /**
     * Runs the base onDestroy, then empties the stub's first collection, drops pending messages on
     * its handler and calls g4_2.g on every entry of c before clearing it. Nulling the field makes
     * a second call return early.
     */
    fun releaseStub() {
        super.onDestroy()
        val sessionStub = sessionStub ?: return
        sessionStub.a.clear()
        sessionStub.b.removeCallbacksAndMessages(null)

        for (session in sessionStub.c as Set<n_2>) {
            g4_2.g(session)
        }

        sessionStub.c.clear()

        this.sessionStub = null
    }

    protected abstract fun onRelease()

    /**
     * Ignores the controller details and always returns the one mediaSession. It returns null
     * after release or before onCreate has set mediaSession.
     */
    fun getSessionForController(controllerInfo: j2): l2_2? {
        if (released || !this::mediaSession.isInitialized) return null
        return mediaSession
    }

    /**
     * Every path returns START_STICKY, including a null intent.
     */
    protected fun handleIntent(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            return Service.START_STICKY
        }

        if (notificationProvider == null) {
            notificationProvider = ae.a_2(this)
        }
        var session: l2_2? = null
        val data = intent.data
        // A data URI picks the registered session whose a.b equals it. The search runs over the
        // shared l2_2.c map under the l2_2.b lock.
        if (data != null) {
            session = synchronized(l2_2.b) {
                l2_2.c.values.firstOrNull { Objects.equals((it as l2_2).a.b, data) } as l2_2?
            }
        }
        if (Intent.ACTION_MEDIA_BUTTON == intent.action) {
            // With no matching session, a media button falls back to mediaSession through the same
            // placeholder controller info that onBind uses, and registers it. If there is no
            // session yet, the intent is dropped.
            if (session == null) {
                val value = t0("android.media.session.MediaController", -1, -1)
                session = getSessionForController(
                    j2(
                        value,
                        0,
                        0,
                        false,
                        null,
                        Bundle.EMPTY
                    )
                ) ?: return Service.START_STICKY
                addSession(session)
            }
            // Let the session handle the media button on its application thread
            val impl = session.a
            impl.l.post(q_2(8, impl, intent))
            return Service.START_STICKY
        }
        // Custom notification actions are handled only for a session found by data URI. A missing
        // action string is ignored, and missing extras become an empty Bundle.
        if (session != null && "androidx.media3.session.CUSTOM_NOTIFICATION_ACTION" == intent.action) {
            @Suppress("DEPRECATION")
            val customAction: String? =
                intent.extras?.get("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION") as? String
            if (customAction != null) {
                @Suppress("DEPRECATION")
                val customExtras =
                    intent.extras?.get("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION_EXTRAS") as? Bundle
                        ?: Bundle.EMPTY
                val impl = getSessionImpl(null)
                val controller = impl.a(session)
                // Runs only when the notification object holds a controller for this session. The
                // task is posted to a handler on the looper of session.b().s0(), not on the main
                // handler.
                if (controller != null) {
                    val looper = session.b().s0()
                    val handler = Handler(looper)
                    val r0_ = androidx.media3.session.f_2(impl, session, customAction, customExtras, controller)
                    y2.z_2.R(handler, r0_)
                }
            }
        }
        return Service.START_STICKY
    }


    /**
     * When impl.k is true, any session whose player is playing keeps the service alive. When
     * impl.k is false, playback is always stopped.
     */
    fun stopIfIdle(intent: Intent?) {
        val impl = getSessionImpl(null)
        if (impl.k) {
            for (session in getSessions()) {
                if (session.b().isPlaying) {
                    return
                }
            }
        }
        stopPlayback()
    }


    fun updateNotification(session: l2_2, startInForegroundRequired: Boolean) {
        val impl = getSessionImpl(null)
        // The session must be both registered with impl.a and accepted by impl.c(session). Each
        // update takes a new sequence number from impl.i and passes it to the listener. For
        // example, if i is 4, this call uses 5.
        if (impl.a.hasSession(session) && impl.c(session)) {
            val seq = ++impl.i
            val controller = impl.a(session)
            controller.Q()

            // A disconnected controller gets o1_2.e instead of a call to q0().
            val future: o0_2 =
                if (controller.c.isConnected)
                    controller.c.q0()
                else
                    o1_2.e
            val listener = c0_2(impl, seq, session, 3)
            val looper = session.b().s0()
            val handler = Handler(looper)
            val r = a2_2(0, impl, session, future, listener, startInForegroundRequired)
            y2.z_2.R(handler, r)
        } else {
            impl.a.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            impl.k = false
            val mediaButtonPreferences = impl.j
            if (mediaButtonPreferences != null) {
                impl.c.b.cancel(null, mediaButtonPreferences.a)
                impl.i++
                impl.j = null
            }
        }
    }

    /**
     * The foreground flag is first passed through impl.b before updateNotification. Returns true
     * when no exception escaped.
     */
    fun startForegroundSafely(session: l2_2, startInForegroundRequired: Boolean): Boolean {
        return try {
            val impl = getSessionImpl(null)
            updateNotification(session, impl.b(startInForegroundRequired))
            true
        } catch (exception: IllegalStateException) {
            // From Android 12 the system may refuse to start a foreground service.
            if (Build.VERSION.SDK_INT < 31 || exception !is ForegroundServiceStartNotAllowedException) {
                throw exception
            }
            y2.b_2.i(
                "MSessionService",
                "Failed to start foreground",
                exception
            )
            val handler = g3_2(this, 0)
            mainHandler.post(handler)
            false
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (!released) {

                    // Pauses only if the underlying AudiobookPlayer is playing, so a paused book
                    // is not resumed later.
                    if (this::player.isInitialized && (player.b_4 as AudiobookPlayer).isPlaying()) {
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


    public override fun onBind(intent: Intent?): IBinder? {
        // A null intent or action, or any action other than the two handled here, binds to
        // nothing.
        val action = intent?.action ?: return null
        return when (action) {
            "androidx.media3.session.MediaSessionService" -> {
                val stub = sessionStub
                y2.e_2.h(stub)
                stub
            }
            "android.media.browse.MediaBrowserService" -> {
                // Legacy browser binds reuse mediaSession through the same placeholder controller
                // info as media buttons, and register it.
                val value = t0("android.media.session.MediaController", -1, -1)
                val session = getSessionForController(
                    j2(
                        value,
                        0,
                        0,
                        false,
                        null,
                        Bundle.EMPTY
                    )
                ) ?: return null
                addSession(session)
                // The browser service object is built once per session and stored in session.a.x.
                // Building it under the session.a.a lock keeps concurrent binds from creating two.
                // The bind is then delegated with a fresh Intent that carries only the action.
                val browserService = synchronized(session.a.a) {
                    if (session.a.x == null) {

                        val compat = k3_2(session.a)
                        val c = (session.a.h.k.b as n0_2).c
                        compat.a(c)
                        session.a.x = compat
                    }
                    session.a.x
                }
                browserService.onBind(Intent(action))
            }
            else -> null
        }
    }


    override fun onCreate() {
        // createStub must run first, since it carries the base Service onCreate and creates the
        // stub onBind needs.
        createStub()
        ThreadLocalHolder.b
        startTime = TimeUtil.g()
        val builder = y2.r_2(applicationContext, 1)
        builder.d = al.d_2(11)
        // This channel id is also used by the play-key fallback notification in onStartCommand.
        builder.e = "channel_read_aloud"
        builder.a = R.string.tts_channel_name
        y2.e_2.g(!builder.b)
        val mediaNotificationProvider = l_2(builder)
        builder.b = true
        mediaNotificationProvider.c = R.drawable.ic_launcher_notification
        val task = q_2(7, this, mediaNotificationProvider)
        // The notification setup is posted to mainHandler rather than run inline.
        y2.z_2.R(mainHandler, task)

        val service = this as BlTtsAudioBookService
        val audiobookPlayer = AudiobookPlayer(service, Looper.getMainLooper())
        audiobookPlayer.m(v2.c_2(1, 0, 1, 1, 0, false), true)
        audiobookPlayer.b.a(AudiobookPlayerListener(service))
        // The player passed to the session wraps the AudiobookPlayer on the main looper. The
        // listener receives the concrete service.
        player = MediaController2(audiobookPlayer, Looper.getMainLooper())

        mediaSession = l2_2(
            this,
            player,
            o1_2.e,
            o1_2.e,
            o1_2.e,
            i3_2(this),
            Bundle(),
            Bundle(),
            androidx.media3.session.legacy.r0_2(b3.j_2(this))
        )

        // Set the session activity and push it to the connected controllers
        val session = mediaSession
        // FLAG_IMMUTABLE together with FLAG_UPDATE_CURRENT reuses one PendingIntent for request
        // code 0 and refreshes its extras.
        val activity = PendingIntent.getActivity(
            this,
            0,
            com.therouter.router.b_2("/mibook/AudiobookActivity").c(this),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // On API 31 and later, the PendingIntent's isActivity result goes to the y2.e_2.b check.
        if (Build.VERSION.SDK_INT >= 31 && activity != null) {
            y2.e_2.b(activity.isActivity)
        }
        val impl = session.a
        impl.u = activity
        val stub = impl.g
        val controllers = stub.b.l()
        // The activity is pushed only to controllers whose b is at least 3 and that stub.b.r
        // accepts. A RemoteException from the legacy call is logged, and the loop goes on to the
        // next controller.
        for (index in 0 until controllers.size) {
            val controller = controllers[index] as j2
            if (controller.b >= 3 && stub.b.r(controller)) {
                impl.c(controller, w1(activity))
                if (impl.i(controller)) {
                    try {
                        impl.h.i_2.q(0, activity)
                    } catch (e: RemoteException) {
                        y2.b_2.i("MediaSessionImpl", "Exception in using media1 API", e)
                    }
                }
            }
        }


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
        releaseStub()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val isMediaButtonAction =
            (intent?.action == Intent.ACTION_MEDIA_BUTTON)

        // API 34 and later read the extra with a typed call. Older versions cast the untyped
        // Parcelable and get null if it is not a KeyEvent.
        val keyEvent: KeyEvent? = if (isMediaButtonAction) {
            if (Build.VERSION.SDK_INT >= 34) {
                q1.k_2.c(intent!!, Intent.EXTRA_KEY_EVENT, KeyEvent::class.java) as KeyEvent?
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
                com.bytedance.sdk.openadsdk.utils.a_2.A()
                nm.createNotificationChannel(n1_2.g(getString(R.string.tts_channel_name)))
            }

            // An active notification with id 1000001 is reused. Otherwise a minimal one is built
            // on the same channel, opens the audiobook screen and is bound to mediaSession.
            val existing = nm.activeNotifications.find { it.id == 1000001 }

            val notification = existing?.notification ?: run {
                val builder = e0_2(
                    this,
                    "channel_read_aloud"
                )
                builder.w.icon = R.drawable.ic_launcher_notification
                builder.e = e0_2.b(getString(R.string.tts_channel_name))
                builder.g = PendingIntent.getActivity(
                    this,
                    0,
                    com.therouter.router.b_2("/mibook/AudiobookActivity").c(this),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                builder.e(f4_2(mediaSession))
                // Only alert once
                builder.c(8, true)
                builder.x = true
                builder.a()
            }


            // API 29 and later go through helpers that take an extra final argument. Older
            // versions call startForeground directly.
            if (Build.VERSION.SDK_INT >= 34) {
                e1_2.a(this, 1000001, notification, 2)
            } else if (Build.VERSION.SDK_INT >= 29) {
                d1_2.a(this, 1000001, notification, 2)
            } else {
                startForeground(1000001, notification)
            }
        }

        // Check if we can start playback
        val canPlay = !released && intent != null &&
                (!isMediaButtonAction || getPlayableItems(emptyList<Any>()).isNotEmpty())

        return if (!canPlay) {
            releaseResources()
            stopSelf()
            Service.START_NOT_STICKY
        } else {
            handleIntent(intent, flags, startId)

            // Posted to handler after handleIntent has queued the key on the session. A release
            // before it runs clears it.
            if (isPlayKey) {
                handler.post(g3_2(this, 1))
            }

            Service.START_NOT_STICKY
        }
    }

    /**
     * Whatever stopIfIdle decides, releaseResources and stopSelf then run, so a playing session is
     * also stopped once the task is removed.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopIfIdle(rootIntent)
        releaseResources()
        stopSelf()
    }

    private fun stopPlayback() {
        val impl = getSessionImpl(null)
        val service = impl.a
        // impl.m is cleared first. A pending message 1 on impl.d is removed and replaced by a
        // direct startForegroundSafely(session, false) for each of impl.a's sessions.
        impl.m = false


        if (impl.d.hasMessages(1)) {

            impl.d.removeMessages(1)
            for (session in service.getSessions()) {
                service.startForegroundSafely(session, false)
            }

        }

        // Every session's player stops wanting to play before the service asks to stop.
        for (session in getSessions()) {
            session.b().playWhenReady = false
        }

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
                player.E0(
                    PlayerCommand(player, 0)
                )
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
            // The session is removed from the shared l2_2.c map under the same l2_2.b lock that
            // handleIntent uses for its lookup. Then session.a.s() runs, and any failure is
            // ignored.
            synchronized(l2_2.b) {
                l2_2.c.remove(session.a.i)
            }
            session.a.s()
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
     * A missing session fails the check inside the lock. Unlike addSession, this always posts h3_2
     * to mainHandler, with 1 where addSession passes 0.
     */
    fun removeSession(session: l2_2) {
        synchronized(lock) {
            y2.e_2.a(
                "session not found",
                sessions.containsKey(session.a.i)
            )
            sessions.remove(session.a.i)
        }
        y2.z_2.R(
            mainHandler,
            h3_2(this, session, 1)
        )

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
