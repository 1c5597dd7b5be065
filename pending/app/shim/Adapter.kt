/*
 * Implements many callback interfaces and forwards each call to delegate, whose type depends on
 * how the instance was built. Constructors either take the delegate directly or create it from the
 * kind: a MutableStateFlow for kind 15, an a0_2 for kind 12, a u1_2 wrapper for kind 6, and a
 * HashSet for most other kinds. Each method casts delegate to the one type it needs, and after
 * construction kind is read only in m, p and s. Methods form groups over one delegate: k, d, a, t
 * and y read one t_2; n, q and w drive one t0; h, r and v change one g0_2 under its lock.
 */
package app.shim

import app.supplier.l_2
import app.supplier.n_2
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.collection.a0_2
import androidx.compose.animation.core.e0_2
import androidx.compose.animation.core.r1_2
import androidx.compose.animation.core.t1_2
import androidx.compose.animation.core.u1_2
import androidx.compose.foundation.lazy.layout.k_2
import androidx.compose.foundation.lazy.layout.s0_2
import androidx.compose.foundation.lazy.m_2
import androidx.compose.foundation.text.selection.e_2
import androidx.compose.foundation.text.selection.t0
import androidx.compose.runtime.p3_2
import androidx.compose.ui.input.pointer.r_2
import androidx.compose.ui.layout.p0_2
import androidx.compose.ui.platform.q_2
import androidx.compose.ui.text.font.d_2
import androidx.compose.ui.text.h0_2
import androidx.compose.ui.text.input.c0_2
import androidx.compose.ui.text.platform.g_2
import androidx.datastore.core.a1_2
import androidx.datastore.core.i1_2
import androidx.datastore.core.k1_2
import androidx.datastore.core.n0_2
import androidx.fragment.app.x0_2
import androidx.media3.session.d3_2
import androidx.media3.session.legacy.r0_2
import androidx.viewpager2.widget.ViewPager2
import b2.t_2
import bp.p8_2
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.g0_2
import com.google.android.gms.common.api.internal.zabu
import com.google.android.gms.internal.ads.c7_2
import com.google.android.gms.internal.ads.zzadj
import com.google.android.gms.internal.ads.zzadu
import com.google.android.gms.internal.ads.zzagb
import com.google.android.gms.internal.ads.zzars
import com.google.android.gms.internal.ads.zzbjr
import com.google.android.gms.internal.ads.zzbub
import com.google.android.gms.internal.ads.zzbux
import com.google.android.gms.internal.ads.zzbuy
import com.google.android.gms.internal.ads.zzcnw
import com.google.android.gms.internal.ads.zzey
import com.google.android.gms.internal.ads.zzhf
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import k2.j_2
import kotlinx.coroutines.flow.MutableStateFlow
import l.h_2
import m7.o_2
import app.functional.f_2
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared implementation of many callbacks; [kind] selects the behaviour where one
 * interface is served by several kinds, and [delegate] holds the object worked on.
 */
class Adapter : oo.b_2<Any?>, h_2, t1_2<androidx.compose.animation.core.r_2>, k_2, e_2, t_2, to.a_2,
    to.c_2<Any?, Any?, Any?>, f_2<Any?>, zabu, zzadj, zzhf, zzcnw {
    /**
     * Set once per instance. Constructors without a kind parameter fix it themselves, as 23, 13 or
     * 6.
     */
    @JvmField
    val kind: Int

    /**
     * Public and reassignable. The as-cast in each method throws ClassCastException when the
     * delegate has another type, and casting a null delegate to a non-null type throws as well.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 14 leaves delegate null, so it must be assigned before any method that casts it.
        // Kind 15 starts the flow at k1_2.b, which setState always replaces.
        when (kind) {
            12 -> this.delegate = a0_2<Any>()
            14 -> {}
            15 -> this.delegate = MutableStateFlow<i1_2<*>>(k1_2.b)
            else -> this.delegate = HashSet<Any>()
        }
    }

    constructor(context: Context?) {
        this.kind = 23
        this.delegate = com.facebook.appevents.k_2(context, null)
    }

    constructor(font: d_2, layout: p0_2, density: d1.k_2) {
        this.kind = 13
        this.delegate = e6.j_2(13)
    }

    constructor(dampingRatio: Float, stiffness: Float, threshold: androidx.compose.animation.core.r_2?) {
        this.kind = 6
        val spec: androidx.compose.animation.core.s_2
        // With a threshold the spec is an r1_2. Without one, an e0_2 with a fixed 0.01f third
        // argument is stored in an e_2 holder. Either spec is wrapped in the u1_2 that c, j, o and
        // x forward to.
        if (threshold != null) {
            spec = r1_2(dampingRatio, stiffness, threshold)
        } else {
            val holder = o6.e_2()
            spec = holder
            holder.a = e0_2(dampingRatio, stiffness, 0.01f)
        }
        this.delegate = u1_2(spec)
    }

    fun getState(): i1_2<*> {
        return (delegate as MutableStateFlow<*>).value as i1_2<*>
    }

    fun createSnapshotState(): p3_2<Boolean> {
        val loader = j_2.a()
        // When loader.b() is 1, a fixed true state is returned at once. Otherwise the false state
        // given to the loader through g_2 is the same object returned, so any write made through
        // that g_2 is seen by the caller.
        if (loader.b() == 1) {
            return androidx.compose.ui.text.platform.k_2(true)
        }
        val loaded = androidx.compose.runtime.b_2.p(false)
        loader.g(g_2(loaded, this))
        return loaded
    }

    fun index(i: Int) {
        // Negative indices, and indices at or past items.a, return without effect.
        if (i >= 0) {
            val items = delegate as s0_2
            if (i < items.a) {
                // Every index in range fails the cast of its content.
                val content = items.o(i).c
                throw ClassCastException()
            }
        }
    }

    fun matchIterator(matcher: n_2, sequence: CharSequence): Iterator<*> {
        return l_2(this, matcher, sequence)
    }

    @Throws(RemoteException::class)
    fun sendChildrenLoaded(mediaId: String?, list: List<*>?, options: Bundle?) {
        val data = Bundle()
        data.putString("data_media_item_id", mediaId)
        data.putBundle("data_options", options)
        data.putBundle("data_notify_children_changed_options", null)
        // A null list leaves the item-list key out of the bundle. The notify-options key is always
        // written, with null as its value.
        if (list != null) {
            data.putParcelableArrayList("data_media_item_list", vc.s_2.e(list, MediaItem.CREATOR))
        }
        // Message.obtain reuses a pooled message. send needs delegate to be a Messenger, and it
        // passes RemoteException on to the caller when the receiving side is gone.
        val message = Message.obtain()
        message.what = 3
        message.arg1 = 2
        message.data = data
        (delegate as Messenger).send(message)
    }

    fun producePointerEvent(event: r0_2, positionCalculator: q_2): o_2 {
        // previous holds, per pointer id, the record saved by the last call, so each change pairs
        // this event's data with the one before. changes is pre-sized to the pointer count.
        val previous = delegate as a0_2<r_2>
        val changes = a0_2<androidx.compose.ui.input.pointer.q_2>((event.b as List<*>).size)
        val pointers = event.b as List<*>
        val size = pointers.size
        for (i in 0 until size) {
            val data = pointers[i] as androidx.compose.ui.input.pointer.s_2
            val id = data.a
            val old = previous.b(id)
            val previousTime: Long
            val previousPosition: Long
            val previousPressed: Boolean
            // A pointer with no saved record reports its own time and position as the previous
            // ones, with previous pressed false. Its first change therefore shows no movement.
            if (old == null) {
                previousTime = data.b
                previousPosition = data.d
                previousPressed = false
            } else {
                previousTime = old.a
                previousPressed = old.c
                // The saved position is the c value from the last event and is converted through
                // positionCalculator.D here, while the current position comes from data.d.
                previousPosition = positionCalculator.D(old.b)
            }
            changes.g(
                data.a,
                androidx.compose.ui.input.pointer.q_2(
                    data.a, data.b, data.d, data.e, data.f, previousTime, previousPosition,
                    previousPressed, data.g, data.i_2, data.j, data.k
                )
            )
            val down = data.e
            // Down pointers get a fresh r_2 holding this event's time, c and pressed flag. Other
            // pointers go through h with their id instead of getting a record.
            if (down) {
                previous.g(id, r_2(data.b, data.c, down))
            } else {
                previous.h(id)
            }
        }
        return o_2(changes, event)
    }

    fun setState(newState: i1_2<*>) {
        val outerValue = delegate as MutableStateFlow<i1_2<*>>
        // The next state is recomputed from each fresh read, and compareAndSet retries when
        // another writer changed the flow in between, so no concurrent update is overwritten
        // unseen.
        while (true) {
            val valueLocal = outerValue.value
            // a1_2 and k1_2.b always take newState, and an n0_2 stays in place whatever is passed.
            // For an e_2 whose a is 3, a newState with a of 5 replaces it, but one with a of 3 or
            // 2 does not.
            val next = when (valueLocal) {
                is a1_2, k1_2.b -> newState
                // A cached data state is only replaced by a newer version.
                is androidx.datastore.core.e_2 -> {
                    if (newState.a > valueLocal.a) newState else valueLocal
                }

                is n0_2 -> valueLocal
                else -> throw NoWhenBranchMatchedException()
            }
            if (outerValue.compareAndSet(valueLocal, next)) return
        }
    }

    fun updateSelection(
        value: c0_2,
        position: Long,
        isStartOfSelection: Boolean,
        adjustment: androidx.compose.foundation.text.selection.o_2
    ) {
        val state = delegate as t0
        // The result of t0.c for the new position is tested with h0_2.c. True passes Cursor to p,
        // and false passes Selection.
        state.p(
            if (h0_2.c(t0.c(state, value, position, isStartOfSelection, false, adjustment, false)))
                androidx.compose.foundation.text.a0_2.Cursor
            else
                androidx.compose.foundation.text.a0_2.Selection
        )
    }

    override fun a(): Int {
        return (delegate as androidx.compose.foundation.lazy.t_2).h().m
    }

    override fun accept(t: Any?) {
        val disposable = t as ro.b_2
        val observer = this.delegate as p8_2
        uo.b_2.d(observer, disposable)
    }

    /**
     * The delegate consumes t together with u as an emitter, and t is returned unchanged.
     */
    override fun apply(t: Any?, u: Any?): Any? {
        val emitter = u as qo.e_2
        (this.delegate as to.b_2<Any?, Any?>).accept(t, emitter)
        return t
    }

    override fun b(): Boolean {
        val spec = this.delegate as u1_2
        return false
    }

    /**
     * c, j, o and x pass their arguments unchanged to the u1_2 delegate and return its result.
     * They need an adapter built by the kind-6 constructor or given a u1_2 directly.
     */
    override fun c(
        expected: androidx.compose.animation.core.r_2,
        endValue: androidx.compose.animation.core.r_2,
        endVelocity: androidx.compose.animation.core.r_2
    ): Long {
        return (this.delegate as u1_2).c(expected, endValue, endVelocity)
    }

    override fun d(): Int {
        val last = (this.delegate as androidx.compose.foundation.lazy.t_2).h().j
            .lastOrNull() as androidx.compose.foundation.lazy.h_2?
        if (last != null) {
            return (last as m_2).a
        }
        // With no visible items there is no last entry, and the result is 0.
        return 0
    }

    override fun e(l: Long, buffer: zzey) {
        zzagb.a(l, buffer, (this.delegate as zzars).b)
    }

    override fun f(i: Int, i1: Int) {
        (this.delegate as androidx.compose.foundation.lazy.t_2).k(i, i1)
    }

    override fun g() {
    }

    override fun get(): Any? {
        // The value read from d is handed to j_2.c and then returned as is.
        val value = (this.delegate as l6.g_2).d as pe.b_2
        com.facebook.appevents.j_2.c(value)
        return value
    }

    override fun h(bundle: Bundle?) {
        // h and v share one path under client.l: store a result in j, then call g. h stores the
        // fixed ConnectionResult.f and v stores the result it receives. The finally block releases
        // the lock even if g throws.
        with((this.delegate as g0_2)) {
            l.lock()
            try {
                j = ConnectionResult.f
                g()
            } finally {
                l.unlock()
            }
        }
    }

    override fun j(
        direction: androidx.compose.animation.core.r_2,
        initialVelocity: androidx.compose.animation.core.r_2,
        targetValue: androidx.compose.animation.core.r_2
    ): androidx.compose.animation.core.r_2 {
        return (this.delegate as u1_2).j(direction, initialVelocity, targetValue)
    }

    override fun k(i: Int): Float {
        val lazyListLayoutInfo = (delegate as androidx.compose.foundation.lazy.t_2).h()
        // An empty visible list returns 0 before the estimate below, which also keeps its average
        // from dividing by zero.
        if (lazyListLayoutInfo.j.isEmpty()) return 0f
        val visibleItems = lazyListLayoutInfo.j
        val itemInfo = visibleItems.firstOrNull {
            (it as androidx.compose.foundation.lazy.h_2 as m_2).a == i
        }
        if (itemInfo == null) {
            // Estimate the offset of an item that is not visible from the average item size.
            val itemSize = visibleItems.sumOf { (it as androidx.compose.foundation.lazy.h_2 as m_2).n } /
                visibleItems.size + lazyListLayoutInfo.p
            // Example: visible sizes n of 100, 120 and 80 average to 100 by integer division, and
            // adding p of 8 gives 108. For i of 10, y() of 5 and t() of 30, the offset is 5 * 108
            // - 30 = 510. An i below y() gives a negative value.
            return ((i - y()) * itemSize).toFloat() - t()
        }
        // A visible item reports its own m directly, with no estimate.
        return (itemInfo as m_2).m.toFloat()
    }

    override fun m(view: View): Boolean {
        when (kind) {
            17 -> {
                val pager = view as ViewPager2
                val controller = this.delegate as ve.l_2
                // The next index comes from the view passed in, but the move is made on
                // controller.e, and only when its r flag is set. True is returned either way. With
                // currentItem 2, the target is asked for item 3 with true as the second argument.
                val nextItem = pager.currentItem + 1
                val target = controller.e as ViewPager2
                if (target.r) {
                    target.e(nextItem, true)
                }
                return true
            }

            else -> {
                val dismissBehavior = delegate as SwipeDismissBehavior<View>
                return if (dismissBehavior.a(view)) {
                    // layoutDirection 1 is View.LAYOUT_DIRECTION_RTL. The view is pushed one width
                    // left when c is 0 in right-to-left or 1 in left-to-right, and one width right
                    // otherwise; for example, c of 0 in left-to-right moves it by +width. It is
                    // then made fully transparent.
                    val rtl = view.layoutDirection == 1
                    val direction = dismissBehavior.c
                    view.offsetLeftAndRight(
                        if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
                    )
                    view.alpha = 0.0f
                    true
                } else false
            }
        }
    }

    override fun n(l: Long): Boolean {
        val textFieldSelectionState = this.delegate as t0
        // n, q and w share this guard: j() is true, the text from l() is non-empty, and d has a
        // non-null d(). If any part fails, they return false and change nothing. n and w then
        // update with isStartOfSelection false, and n always uses adjustment n_2.d.
        if (textFieldSelectionState.j()) {
            if (!textFieldSelectionState.l().a.a.isEmpty()) {
                val selectionMgr = textFieldSelectionState.d
                if (selectionMgr != null && selectionMgr.d() != null) {
                    updateSelection(
                        textFieldSelectionState.l(), l, false,
                        androidx.compose.foundation.text.selection.n_2.d
                    )
                    return true
                }
            }
        }
        return false
    }

    override fun o(
        min: Long,
        max: androidx.compose.animation.core.r_2,
        step: androidx.compose.animation.core.r_2,
        initialVelocity: androidx.compose.animation.core.r_2
    ): androidx.compose.animation.core.r_2 {
        return (this.delegate as u1_2).o(min, max, step, initialVelocity)
    }

    override fun p(menu: l.j_2) {
        when (kind) {
            4 -> {
                val callback = (this.delegate as ActionMenuView).v
                callback?.p(menu)
            }

            else -> {
                val toolbar = this@Adapter.delegate as Toolbar
                val presenter = toolbar.a.t
                // Providers in G.b, each cast to x0_2, are told about the menu only when presenter
                // t is missing or its m() is false. O is called in both cases, after them.
                if (presenter == null || !presenter.m()) {
                    for (provider in toolbar.G.b as CopyOnWriteArrayList<androidx.core.view.t_2>) {
                        (provider as x0_2).a.t(menu)
                    }
                }
                val callback = toolbar.O
                callback?.p(menu)
            }
        }
    }

    override fun q(l: Long, adjustment: androidx.compose.foundation.text.selection.o_2): Boolean {
        val textFieldSelectionState = this.delegate as t0
        if (textFieldSelectionState.j()) {
            if (!textFieldSelectionState.l().a.a.isEmpty()) {
                val selectionMgr = textFieldSelectionState.d
                if (selectionMgr != null && selectionMgr.d() != null) {
                    val bringIntoViewRequester = textFieldSelectionState.j
                    bringIntoViewRequester?.b()
                    // m is written first and then read back as the position for updateSelection,
                    // which runs after r is set to -1 and h(true) is called. Only q passes
                    // isStartOfSelection true.
                    textFieldSelectionState.m = l
                    textFieldSelectionState.r = -1
                    textFieldSelectionState.h(true)
                    updateSelection(textFieldSelectionState.l(), textFieldSelectionState.m, true, adjustment)
                    return true
                }
            }
        }
        return false
    }

    override fun r(i: Int) {
        val client = this.delegate as g0_2
        val lock = client.l
        lock.lock()
        try {
            // k toggles on each call. With k false, it becomes true and c.onConnectionSuspended(i)
            // runs. The next call finds k true, clears it, forwards i to b.r, and clears j and i,
            // all under client.l.
            if (client.k) {
                client.k = false
                client.b.r(i)
                client.j = null
                client.i = null
            } else {
                client.k = true
                client.c.onConnectionSuspended(i)
            }
        } finally {
            lock.unlock()
        }
    }

    override fun run() {
        (this.delegate as qo.r_2).onComplete()
    }

    override fun s(menu: l.j_2, item: MenuItem): Boolean {
        when (kind) {
            4 -> {
                val listener = (this.delegate as ActionMenuView).A ?: return false
                val toolbar = (listener as e6.j_2).b as Toolbar
                return when {
                    toolbar.G.a(item) -> true
                    else -> {
                        val callback = toolbar.I
                        if (callback != null) {
                            ((callback as o6.e_2).a as androidx.appcompat.app.t0).b.onMenuItemSelected(0, item)
                        } else false
                    }
                }
            }

            else -> return false
        }
    }

    override fun t(): Int {
        return (delegate as androidx.compose.foundation.lazy.t_2).d.b()
    }

    override fun u(alpha: Float) {
        val renderer = delegate as zzadu
        val config = renderer.I0.c
        // Passing the alpha already in config.f skips the write and b(false), but t0(renderer.N)
        // runs on every call.
        if (config.f != alpha) {
            config.f = alpha
            config.b(false)
        }
        renderer.t0(renderer.N)
    }

    override fun v(result: ConnectionResult) {
        val client = this.delegate as g0_2
        with(client) {
            l.lock()
            try {
                j = result
                g()
            } finally {
                l.unlock()
            }
        }
    }

    override fun w(l: Long, adjustment: androidx.compose.foundation.text.selection.o_2): Boolean {
        val textFieldSelectionState = this.delegate as t0
        if (textFieldSelectionState.j()) {
            if (!textFieldSelectionState.l().a.a.isEmpty()) {
                val selectionMgr = textFieldSelectionState.d
                if (selectionMgr != null && selectionMgr.d() != null) {
                    updateSelection(textFieldSelectionState.l(), l, false, adjustment)
                    return true
                }
            }
        }
        return false
    }

    override fun x(
        initialValue: Long,
        targetValue: androidx.compose.animation.core.r_2,
        initialVelocity: androidx.compose.animation.core.r_2,
        targetVelocity: androidx.compose.animation.core.r_2
    ): androidx.compose.animation.core.r_2 {
        return (this.delegate as u1_2).x(initialValue, targetValue, initialVelocity, targetVelocity)
    }

    override fun y(): Int {
        return (this.delegate as androidx.compose.foundation.lazy.t_2).d.a()
    }

    fun buildTraceMetric(): kf.r0_2 {
        val builder = kf.r0_2.z()
        val trace = this.delegate as Trace
        builder.q(trace.d)
        builder.o(trace.k.a)

        builder.p(trace.k.b(trace.l))
        for (counter in trace.e.values as Collection<Counter>) {
            builder.m(counter.b.get(), counter.a)
        }
        val subtraces = trace.h
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                // Each subtrace is wrapped in a kind-22 adapter and converted by this same method,
                // so nested subtraces become nested entries to any depth.
                builder.j(Adapter(subtrace as Trace, 22).buildTraceMetric())
            }
        }
        builder.l(trace.attributes)
        // The copy is made while holding the monitor of trace.g, so writers that synchronize on
        // the same list cannot change it mid-copy. Null entries are skipped, and the copy is
        // read-only.
        val sessions = synchronized(trace.g) {
            val list = ArrayList<PerfSession>()
            for (session in trace.g as List<PerfSession?>) {
                if (session != null) {
                    list.add(session)
                }
            }
            Collections.unmodifiableList(list)
        }
        val sessionProtos = PerfSession.b(sessions)
        // d is called only when PerfSession.b returns an array.
        if (sessionProtos != null) {
            builder.d(Arrays.asList(*sessionProtos))
        }
        return builder.build() as kf.r0_2
    }

    override fun zza_3() {
        val timing = this.delegate as d3_2
        val now = zzt.zzk().a()
        val start = timing.d
        val latencies = timing.b as ArrayList<Any?>
        // Example: with start 1000 and now 1250, 250 is appended. The log then shows latencies[0],
        // which is this value only when the list was empty before.
        latencies.add(now - start)
        val latency = latencies[0].toString()
        zze.zza("LoadNewJavascriptEngine(onEngLoaded) latency is " + latency + " ms.")
        // The same latencies list and start value go to the posted c7_2, with a delay taken from
        // the Int that zzba.zzc().a(zzbjr.d) returns.
        zzs.zza.postDelayed(
            c7_2(
                timing.a as zzbuy,
                timing.c as zzbux,
                timing.e as zzbub,
                latencies,
                start,
                1
            ), (zzba.zzc().a(
                zzbjr.d
            ) as Int).toLong()
        )
    }

    companion object {
        @JvmField
        @Volatile
        var sharedInstance: Adapter? = null
    }
}
