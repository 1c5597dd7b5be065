/*
 * Runs one deferred job chosen by a. Mode 0 handles a command from a legacy caller. It stops early
 * if the session's j() is true or the stub is not yet active, then resolves the controller with K,
 * checks the command with f.s, logs, and calls the listener. Mode 1 wraps a c0_2 for the book's
 * source ID in a task and gives it, with the book and loader, to TaskExecutor inside an a2_2. The
 * constructors place command and data in different fields, and run() reads them by mode.
 */
package androidx.media3.session

import android.os.RemoteException
import android.util.SparseBooleanArray
import androidx.media3.session.legacy.n0_2
import androidx.media3.session.legacy.t0
import com.teltavik.reader.libraries.model.data.abs.Book
import app.dispatch.ContentLoader
import executor.TaskExecutor
import log.AtomicFileLog
import app.network4.ApiComponent
import task.Tasks
import app.tts.util.AppUtils

class z2_2 : Runnable {
    @JvmField val a: Int // 0 handles a legacy player command, 1 runs a task for a book
    @JvmField val d: Any?
    @JvmField val b: Int
    @JvmField val e: Any?
    @JvmField val f: Any?
    @JvmField val c: Boolean

    // Constructor for a legacy player command
    constructor(
        target: f3_2,
        command: Int,
        data: t0,
        listener: e3_2,
        shouldNotify: Boolean
    ) {
        this.a = 0
        this.d = target
        this.b = command
        this.e = data
        this.f = listener
        this.c = shouldNotify
    }

    // Constructor for a book task
    constructor(
        target: ApiComponent,
        data: Book,
        command: Int,
        listener: ContentLoader,
        shouldNotify: Boolean
    ) {
        this.a = 1
        this.d = target
        this.e = data
        this.b = command
        this.f = listener
        this.c = shouldNotify
    }

    override fun run() {
        when (a) {
            0 -> {
                val stub = d as f3_2
                val remoteUserInfo = e as t0
                val listener = f as e3_2
                val sessionImpl = stub.g
                // The j() check returns silently; the activity check logs the command and the
                // caller's pid before returning.
                if (sessionImpl.j()) return
                if (!(stub.k.b as n0_2).a.isActive()) {
                    AtomicFileLog.warn(
                        "MediaSessionLegacyStub",
                        "Ignore incoming player command before initialization. command=$b, pid=${remoteUserInfo.a.b}"
                    )
                    return
                }
                val controller = stub.K(remoteUserInfo)
                // A rejected command is dropped. The warning is written only for command 1 while
                // playWhenReady is false; other rejections return silently.
                if (!stub.f.s(controller, b)) {
                    if (b == 1 && !sessionImpl.t.getPlayWhenReady()) {
                        AtomicFileLog.warn(
                            "MediaSessionLegacyStub",
                            "Calling play() omitted due to COMMAND_PLAY_PAUSE not being available. If this play command has started the service for instance for playback resumption, this may prevent the service from being started into the foreground."
                        )
                    }
                    return
                }
                val cmd = b
                val controllerInfo = sessionImpl.t(controller)
                val name = controllerInfo.a()
                val uid = controllerInfo.a.a.c
                val trusted = controllerInfo.d
                AppUtils.logDebug("收到媒体命令: command=$cmd controller=$name uid=$uid trusted=$trusted")
                // A RemoteException from the listener is logged and caught, so the q step below
                // still runs.
                try {
                    listener.f(controller)
                } catch (ex: RemoteException) {
                    AtomicFileLog.error("MediaSessionLegacyStub", "Exception in $controller", ex)
                }
                if (c) {
                    val descriptions = SparseBooleanArray().apply { append(cmd, true) }
                    sessionImpl.q(controller)
                }
            }
            else -> {
                val apiComponent = d as ApiComponent
                val book = e as Book
                val contentLoader = f as ContentLoader
                val sourceId = book.getSourceId()
                // The command b goes into c0_2 with 9, and c is passed on unchanged to a2_2
                // together with the new task.
                val task = Tasks.create(c0_2(apiComponent, sourceId, b, 9))
                TaskExecutor.execute(a2_2(4, apiComponent, book, task, contentLoader, c))
            }
        }
    }
}
