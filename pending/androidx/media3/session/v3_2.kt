/*
 * Runs one deferred call whose kind is fixed by a. In mode 0 it checks the command with stub.b.s,
 * then either reports t4(-4) through e4.U3 or runs the callback. In mode 1 it passes its six
 * stored values straight to g_2.a. The two constructors store the same kinds of arguments in
 * different field orders, so run() reads each field by what its mode stored there.
 */
package androidx.media3.session

import android.graphics.Rect
import android.view.Window
import com.vungle.ads.internal.util.g_2
import com.vungle.ads.internal.util.j_2
import app.tts.util.AppUtils

class v3_2 : Runnable {
    @JvmField val a: Int // 0 dispatches a player command, 1 forwards to g_2.a
    @JvmField val d: Any?
    @JvmField val e: Any?
    @JvmField val b: Int
    @JvmField val f: Any?
    @JvmField val c: Int
    @JvmField val g: Any?

    // Constructor for dispatching a player command
    constructor(
        target: e4,
        holder: j2,
        command: Int,
        bounds: t2,
        requestId: Int,
        callback: d4_2
    ) {
        this.a = 0
        this.d = target
        this.e = holder
        this.b = command
        this.f = bounds
        this.c = requestId
        this.g = callback
    }

    // Constructor for g_2.a
    constructor(
        command: Int,
        requestId: Int,
        target: j_2,
        holder: Window,
        bounds: Rect,
        callback: Function1<*, *>
    ) {
        this.a = 1
        this.b = command
        this.c = requestId
        this.d = target
        this.e = holder
        this.f = bounds
        this.g = callback
    }

    override fun run() {
        when (a) {
            0 -> {
                val stub = d as e4
                val controller = e as j2
                val sessionImpl = f as t2
                val callback = g as d4_2
                val controllersManager = stub.b
                val cmd = b
                // A rejected command ends with the U3 call alone, and the callback never runs.
                if (!controllersManager.s(controller, cmd)) {
                    e4.U3(sessionImpl, controller, c, t4(-4))
                } else {
                    val controllerInfo = sessionImpl.t(controller)
                    val name = controllerInfo.a()
                    val uid = controllerInfo.a.a.c
                    val trusted = controllerInfo.d
                    AppUtils.logDebug("收到媒体命令: command=$cmd controller=$name uid=$uid trusted=$trusted")
                    // For command 27, the callback runs at once and c then receives a new y3_2.
                    // Every other command hands the callback to c as a lambda, so c decides when
                    // it runs.
                    if (cmd == 27) {
                        callback.g(sessionImpl, controller, c)
                        controllersManager.c(controller, cmd, y3_2())
                    } else {
                        controllersManager.c(controller, cmd) {
                            callback.g(sessionImpl, controller, c)
                        }
                    }
                }
            }
            else -> {
                // Fields are cast to nullable types, so null values pass through to g_2.a.
                g_2.a(
                    b,
                    c,
                    d as j_2?,
                    e as Window?,
                    f as Rect?,
                    g as Function1<*, *>?
                )
            }
        }
    }
}
