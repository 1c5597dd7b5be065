/*
 * Bundles many unrelated callback roles into one class. Each constructor stores a kind code and a
 * target, and each method casts target to the type its role needs before delegating to it. Only
 * the menu callbacks branch on kind. Every other method assumes the adapter was built with a
 * matching target, and a mismatched call fails with ClassCastException. Three callbacks share one
 * locked state object as target, take its lock first and release it in finally. Some constructors
 * precompute the target, such as a segment table, a read-only map snapshot or a value built from a
 * dialog path.
 */
package app.bridge

import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.webkit.WebView

import androidx.appcompat.app.j0_2
import androidx.appcompat.app.t0
import androidx.appcompat.widget.r_2
import androidx.compose.animation.core.c0_2
import androidx.compose.animation.core.t_2
import androidx.compose.foundation.gestures.l1_2
import androidx.compose.runtime.z_2

import app.bridge3.Adapter
import app.common.FallbackTarget
import app.common.Utils
import app.functional.ObjectConsumer
import app.i18n.Strings
import app.inject.ComponentHolder
import app.inject.InstanceProvider
import app.inject.ProvidedInstance
import app.menu.MenuActionCallback
import app.menu.MenuModel
import app.menu.MenuPresenterListener
import app.menu.SubMenuModel
import app.message.TaggedValue
import app.peer.PeerCreator
import app.stream.ValueObserver
import app.ui.common.TipDialog
import app.webmessage.MessageListener
import app.webmessage.PostedMessage

import com.facebook.internal.k0_2
import com.google.android.gms.ads.h5.OnH5AdsEventListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.g0_2
import com.google.android.gms.common.api.internal.zabu
import com.google.android.gms.internal.ads.zzadj
import com.google.android.gms.internal.ads.zzaek
import com.google.android.gms.internal.ads.zzaer
import com.google.android.gms.internal.ads.zzagb
import com.google.android.gms.internal.ads.zzakt
import com.google.android.gms.internal.ads.zzaml
import com.google.android.gms.internal.ads.zzbbg
import com.google.android.gms.internal.ads.zzbsd
import com.google.android.gms.internal.ads.zzey
import com.google.android.gms.internal.ads.zzfzs
import com.google.android.gms.internal.ads.zzgbo
import com.google.android.gms.internal.ads.zzhf
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.main.application.BookWrapperListener
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity

import java.io.File
import java.lang.reflect.InvocationHandler
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * Multi-purpose adapter; [kind] selects which role [target] plays.
 */
open class TaggedAdapter :
    WebMessageListenerBoundaryInterface, ObjectConsumer, BookWrapperListener, MenuPresenterListener,
    MenuActionCallback, r_2, androidx.compose.animation.core.s_2,
    androidx.compose.foundation.gestures.snapping.b_2, InstanceProvider, zabu, zzadj, zzakt, zzhf, zzgbo,
    OnH5AdsEventListener {

    /**
     * Role code set once by a constructor; only onMenuClosed and onSubMenuOpened read it, where 3
     * selects the j0_2 branch.
     */
    @JvmField
    val kind: Int

    /**
     * Object the active role delegates to; its runtime type must match the cast in whichever
     * method is called.
     */
    @JvmField
    var target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(config: zzbbg, verifier: zzfzs) {
        // Stores only the verifier, which verifyFile later casts back and calls.
        kind = 28
        target = verifier
    }

    constructor(source: Adapter) {
        kind = 22
        // Copies source.inner into a new HashMap before wrapping it read-only, so later changes to
        // the source map are not seen through target; the cast fails if inner is not a HashMap.
        target = Collections.unmodifiableMap(HashMap(source.inner as HashMap<Any?, Any?>))
    }

    constructor(bundle: Bundle?, action: String) {
        this.kind = 23
        // A null bundle is replaced by an empty one, so the calls below always receive parameters.
        val parameters = bundle ?: Bundle()
        val types = androidx.compose.animation.core.i.g(2)
        val actions = ArrayList<String>(types.size)
        for (type in types) {
            // Only codes 1 and 2 have names; any other code in the list throws
            // NullPointerException and aborts construction.
            val name = when (type) {
                1 -> "context_choose"
                2 -> "join_tournament"
                else -> throw NullPointerException()
            }
            actions.add(name)
        }
        // An action found in the name list combines the fixed host string with the path
        // /dialog/<action>. Any other action combines com.facebook.internal.i.e() with
        // com.facebook.u_2.d() and the same path. For example, join_tournament takes the first
        // branch whenever the list includes code 2.
        val uri = if (actions.contains(action)) {
            k0_2.a(String.format("%s", "fb.gg"), parameters, "/dialog/$action")
        } else {
            k0_2.a(com.facebook.internal.i.e(), parameters, com.facebook.u_2.d() + "/dialog/" + action)
        }
        this.target = uri
    }

    constructor(type: IntArray, x: FloatArray, params: Array<FloatArray>) {
        this.kind = 7
        // One segment per gap between consecutive x values: x of size 4 gives 3 segments. params
        // needs segments + 1 rows, because segment i reads rows i and i + 1.
        val segments = x.size - 1
        val arcs = arrayOfNulls<Array<t_2>>(segments)
        // lastMode persists across segments so that type 3 can alternate. mode also persists, so
        // an unlisted type code reuses the previous segment's mode.
        var lastMode = 1
        var mode = 1
        for (i in 0 until segments) {
            // Tracing types [3, 3, 0, 3] from lastMode 1 gives modes 2, 1, 3, 2. Code 0 sets mode
            // 3 without touching lastMode, so the next 3 still flips from 1 to 2.
            when (type[i]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }

                2 -> {
                    lastMode = 2
                    mode = lastMode
                }

                3 -> {
                    // Alternates between the two modes on each use
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }

                4 -> mode = 4
                5 -> mode = 5
            }
            val controlPoints = params[i]
            // Half the row length, rounded up, one arc per pair of values: a row of 4 values gives
            // 2 arcs.
            val count = controlPoints.size / 2 + controlPoints.size % 2
            // Arc index joins pair index of row i, placed at x[i], to the same pair of row i + 1,
            // placed at x[i + 1], using this segment's mode.
            arcs[i] = Array(count) { index ->
                t_2(
                    mode,
                    x[i],
                    x[i + 1],
                    params[i][2 * index],
                    params[i][2 * index + 1],
                    params[i + 1][2 * index],
                    params[i + 1][2 * index + 1],
                )
            }
        }
        this.target = arcs
    }

    constructor(values: IntArray) {
        kind = 21
        // Cloned so that later writes to the caller's array do not change the stored values.
        target = values.clone()
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 15 gets a counter starting at 0 and kind 16 an audio attributes builder; every
        // other kind gets FallbackTarget(1).
        when (kind) {
            15 -> {
                this.target = AtomicInteger(0)
            }

            16 -> {
                this.target = AudioAttributes.Builder()
            }

            else -> {
                this.target = FallbackTarget(1)
            }
        }
    }

    fun build(): androidx.media3.session.legacy.a_2 {
        // Valid only for kind 16, whose target is the builder; the result carries whatever usage
        // setUsage applied.
        return androidx.media3.session.legacy.a_2((target as AudioAttributes.Builder).build(), 0)
    }

    override fun accept(o: Any?) {
        (target as ValueObserver).onNext(o)
    }

    override fun onMenuClosed(menu: MenuModel, allMenusAreClosing: Boolean) {
        when (kind) {
            3 -> (target as j0_2).r(menu)
            else -> {
                // Closing a submenu also closes the root of its parent menu, passing false, before
                // the presenter's callback e, if set, is told.
                if (menu is SubMenuModel) {
                    menu.parentMenu.getRootMenu().close(false)
                }
                val callback = (target as androidx.appcompat.widget.n_2).e
                callback?.onMenuClosed(menu, allMenusAreClosing)
            }
        }
    }

    override fun onSubMenuOpened(menu: MenuModel): Boolean {
        when (kind) {
            3 -> {
                // Always reports the submenu as handled, even when the window has no callback.
                val callback: Window.Callback? = (target as j0_2).l.callback
                callback?.onMenuOpened(108, menu)
                return true
            }

            else -> {
                val presenter = target as androidx.appcompat.widget.n_2
                var handled = false
                // Reopening the presenter's own c menu is not forwarded and returns false.
                // Otherwise the item id is stored in y, and the result is the callback's answer,
                // or false when e is null.
                if (menu !== presenter.c) {
                    presenter.y = (menu as SubMenuModel).menuItem.itemId
                    val callback = presenter.e
                    if (callback != null) {
                        handled = callback.onSubMenuOpened(menu)
                    }
                }
                return handled
            }
        }
    }

    fun requireRuntime() {
        target as z_2
    }

    override fun e(timeUs: Long, data: zzey) {
        zzagb.a(timeUs, data, (target as zzaml).I)
    }

    fun setUsage(usageAndFlags: Int): TaggedAdapter {
        // Usage 16 is rewritten to 12 before it reaches the builder and every other value passes
        // unchanged, so setUsage(16) and setUsage(12) give the same attributes; returning this
        // allows chaining.
        val usage = if (usageAndFlags == 16) 12 else usageAndFlags
        (target as AudioAttributes.Builder).setUsage(usage)
        return this
    }

    override fun get(): Any {
        // A holder whose instance is not a ProvidedInstance throws ClassCastException; otherwise
        // the instance goes through com.facebook.appevents.j_2.c before being returned.
        val instance = (target as ComponentHolder).instance as ProvidedInstance
        com.facebook.appevents.j_2.c(instance)
        return instance
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun h(bundle: Bundle?) {
        val state = target as g0_2
        // Under the lock, the first bundle is stored in h and later ones are merged into it with
        // putAll; a null bundle leaves h unchanged. i is then set to ConnectionResult.f, and g()
        // runs while the lock is still held.
        state.l.lock()
        try {
            val saved = state.h
            if (saved == null) {
                state.h = bundle
            } else if (bundle != null) {
                saved.putAll(bundle)
            }
            state.i = ConnectionResult.f
            state.g()
        } finally {
            state.l.unlock()
        }
    }

    fun applyUsage(usage: Int) {
        setUsage(usage)
    }

    fun verifyFile(file: File): Boolean {
        return try {
            (target as zzfzs).a(file)
        } catch (e: GeneralSecurityException) {
            // Only GeneralSecurityException becomes false; any other exception from a reaches the
            // caller.
            false
        }
    }

    override fun l(
        scope: l1_2,
        offset: Float,
        velocity: Float,
        onRemainingDistanceUpdated: Function1<Any?, Any?>,
        continuation: androidx.compose.foundation.gestures.snapping.h_2
    ): Any? {
        val animationState = androidx.compose.animation.core.d_2.b(28, 0.0f, velocity)
        // The travel distance takes its size from offset and its sign from velocity. An offset of
        // -30 with velocity 500 gives 30, and zero velocity gives 0.
        val distance = Math.abs(offset)
        val result = androidx.compose.foundation.gestures.snapping.l_2.b(
            scope,
            Math.signum(velocity) * distance,
            offset,
            animationState,
            target as androidx.compose.animation.core.l_2,
            onRemainingDistanceUpdated,
            continuation
        )
        // COROUTINE_SUSPENDED is returned unchanged so that the caller suspends; only a finished
        // result is cast.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as androidx.compose.foundation.gestures.snapping.a_2
    }

    override fun onH5AdsEvent(eventData: String) {
        zzbsd.d
        (target as WebView).evaluateJavascript(eventData, null)
    }

    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val boundaryMessage = Utils.castBoundaryInterface(
            WebMessageBoundaryInterface::class.java,
            message
        ) as WebMessageBoundaryInterface
        val handlers = boundaryMessage.ports
        val ports = arrayOfNulls<TaggedValue>(handlers.size)
        // Each port handler is cast to the port boundary interface and wrapped in TaggedValue(2).
        for (i in handlers.indices) {
            val port = TaggedValue(2)
            port.value = Utils.castBoundaryInterface(
                WebMessagePortBoundaryInterface::class.java,
                handlers[i]
            ) as WebMessagePortBoundaryInterface
            ports[i] = port
        }
        val webMessage: PostedMessage?
        // Newer WebViews pass the message as a typed payload
        if (WebFeature.MESSAGE_PAYLOAD.isSupported()) {
            val payload = Utils.castBoundaryInterface(
                WebMessagePayloadBoundaryInterface::class.java,
                boundaryMessage.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            // Payload type 0 carries a string and type 1 an array buffer. Any other type yields
            // null, and the message is then dropped without calling the listener.
            webMessage = when (payload.type) {
                0 -> PostedMessage(payload.asString)
                1 -> PostedMessage(payload.asArrayBuffer)
                else -> null
            }
        } else {
            // Without payload support, the message's data property is used instead.
            webMessage = PostedMessage(boundaryMessage.data)
        }
        if (webMessage != null) {
            val proxy: IsomorphicObjectBoundaryInterface = Utils.castBoundaryInterface(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy
            ) as JsReplyProxyBoundaryInterface
            // The reply proxy supplies a peer through getOrCreatePeer with a PeerCreator. That
            // peer, cast to ReplyProxy, goes to the listener together with the view, origin and
            // main-frame flag.
            val peer = proxy.getOrCreatePeer(PeerCreator(proxy, 1)) as ReplyProxy
            (target as MessageListener).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer)
        }
    }

    override fun onMenuModeChanged(menu: MenuModel) {
        val actionBar = target as t0
        val callback: Window.Callback = actionBar.b
        // When actionBar.a.a.o() is true, the panel is closed and preparation is skipped.
        // Otherwise the menu is opened only if onPreparePanel accepts it.
        if (actionBar.a.a.o()) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun onLoadFailed() {
        TipDialog.dialogRef
        // Dismisses the current tip before showing the failure text on the target activity.
        TipDialog.dismiss()
        TipDialog.showTip(target as BlHomepageActivity, "加载失败")
    }

    override fun r(cause: Int) {
        val state = target as g0_2
        val lock = state.l
        lock.lock()
        try {
            // If k is false, j exists and j.X() is true, k is set and the cause goes to
            // d.onConnectionSuspended. That return still releases the lock through finally.
            if (!state.k) {
                val result = state.j
                if (result != null && result.X()) {
                    state.k = true
                    state.d.onConnectionSuspended(cause)
                    return
                }
            }
            // In every other case k is cleared, the cause goes to b.r, and j and i are reset to
            // null.
            state.k = false
            state.b.r(cause)
            state.j = null
            state.i = null
        } finally {
            lock.unlock()
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // Always reports the item as not handled.
        return false
    }

    override fun onLoadSucceeded(wrapper: BookWrapper?) {
        TipDialog.dialogRef
        TipDialog.dismiss()
        val activity = target as BlHomepageActivity
        TipDialog.showTip(activity, Strings.localize("加载成功"))
        // The book opens only when both the wrapper and its book are non-null.
        if (wrapper?.book != null) {
            Utils.openBook(activity, wrapper.book)
        }
    }

    override fun u(value: Float) {
        val renderer: zzaer = (target as zzaek).c
        // Equal values return early, so b(false) runs only on a change. A NaN never compares
        // equal, so a NaN value is stored and b(false) runs on every call.
        if (renderer.f == value) {
            return
        }
        renderer.f = value
        renderer.b(false)
    }

    override fun v(result: ConnectionResult) {
        val state = target as g0_2
        state.l.lock()
        try {
            // Same sequence as h, but stores the given result in i before calling g() under the
            // lock.
            state.i = result
            state.g()
        } finally {
            state.l.unlock()
        }
    }

    override fun get(index: Int): c0_2 {
        // Returns the same target for every index.
        return target as c0_2
    }

    /**
     * Bit slots in order: tensorThreadAllocatorConfig 0-3, tensorInputMetadataBytes 4-7, n 8-11,
     * embeddingMode 12-15, llmModelSettings 16-19, bufferCount 20-23, graphRuntimeConfig 24-27,
     * memoryMappedFiles 28-31. Arguments 1 through 8 in order pack to 0x87654321, a negative Int
     * because the top slot sets bit 31. Values above 15 are not masked and spill into the next
     * slot's bits.
     */
    companion object {
        /** Packs eight values into consecutive 4-bit slots, the first one lowest. */
        @JvmStatic
        fun packNibbles(
            tensorThreadAllocatorConfig: Int,
            tensorInputMetadataBytes: Int,
            n: Int,
            embeddingMode: Int,
            llmModelSettings: Int,
            bufferCount: Int,
            graphRuntimeConfig: Int,
            memoryMappedFiles: Int
        ): Int =
            tensorThreadAllocatorConfig or (tensorInputMetadataBytes shl 4) or
                    (((embeddingMode shl 4) or n) shl 8) or
                    (((((memoryMappedFiles shl 4) or graphRuntimeConfig) shl 8) or
                            ((bufferCount shl 4) or llmModelSettings)) shl 16)
    }
}
