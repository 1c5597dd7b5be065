/*
 * A single wrapper class holds one untyped target object and adapts it to many unrelated
 * interfaces. Which object it holds depends on the constructor that ran. Each method casts target
 * to the one type it expects, so only the methods that match the constructor may be called; any
 * other call throws ClassCastException. The work falls into groups: Bundle and Parcel writes for
 * media metadata, offsets and transforms on a draw context, fling-decay maths, pager queries and
 * scroll commands, and one counter kept in a database transaction.
 */
package app.bridge3

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.Rating
import android.media.browse.MediaBrowser
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.service.media.MediaBrowserService
import androidx.appcompat.widget.d1_2
import androidx.appcompat.widget.k3_2
import androidx.appcompat.widget.o1_2
import androidx.compose.animation.b1_2
import androidx.compose.animation.core.c0_2
import androidx.compose.animation.core.d0_2
import androidx.compose.animation.core.e0_2
import androidx.compose.animation.core.s_2
import androidx.compose.foundation.gestures.l1_2
import androidx.compose.foundation.pager.w
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.j3_2
import androidx.compose.runtime.n1_2
import androidx.compose.ui.layout.c1_2
import androidx.compose.ui.text.font.r_2
import androidx.compose.ui.text.font.v_2
import androidx.core.widget.NestedScrollView
import androidx.media3.session.legacy.MediaMetadataCompat
import androidx.media3.session.legacy.RatingCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import app.layout.ComposeUtils
import b2.j_2
import b2.t_2
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.h0_2
import com.facebook.login.g0_2
import com.facebook.u_2
import d1.m_2
import d1.n_2

class Adapter(target: Any?): o1_2, k3_2, d1_2, d0_2, s_2, androidx.compose.foundation.gestures.snapping.b_2,
		androidx.compose.foundation.lazy.layout.k_2, androidx.compose.foundation.gestures.snapping.o_2,
		androidx.core.view.i, t_2, to.f_2, to.n_2, AdViewParentApi, g0_2 {
	/**
	 * The only state of the object. Every method reads it through a cast and never checks its type
	 * first, so the caller must pair each constructor with the methods that fit it.
	 */
	@JvmField
	var target: Any?
	
	init {
		this.target = target
	}
	
	/**
	 * Chooses target by code: 18 gives an empty Bundle, 20 an SDK-dependent object built around
	 * this, 25 a HashMap and 26 a named SharedPreferences. Every other value falls to an SDK 28
	 * check.
	 */
	constructor(i: Int): this(null) {
		when(i) {
			18 -> target = Bundle();
			20 -> {
				if(Build.VERSION.SDK_INT >= 26) {
					target = b2.l_2(this);
				}
				else {
					target = b2.k_2(this);
				}
			}
			25 -> target = HashMap<Any?, Any?>();
			26 -> {
				// Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
				val sharedPreferences: SharedPreferences = u_2.a()
						.getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0);
				target = sharedPreferences;
			}
			else -> target = if(Build.VERSION.SDK_INT >= 28) oc.e_2(6) else bf.b_2(7);
		}
	}
	
	constructor(loggerImpl: com.facebook.appevents.k_2): this(null) {
		target = loggerImpl;
	}
	
	constructor(context: Context, i: Int): this(null) {
		when(i) {
			// Any code other than 28 builds b7.d_2 with the context instead.
			28 -> target = com.facebook.appevents.k_2(context, null);
			else -> target = b7.d_2(context, 0);
		}
	}
	
	constructor(density: d1.b_2): this(null) {
		target = androidx.compose.animation.g0_2(density, b1_2.a);
	}
	
	constructor(activity: Activity): this(null) {
		target = activity;
	}
	
	constructor(): this(null);
	
	override fun a(): Int {
		return((target as androidx.compose.foundation.pager.w).l());
	}
	
	override fun accept(o: Any?) {
		// An argument that is not a Throwable, null included, throws here before onError is
		// reached.
		val error = o as Throwable;
		(target as qo.r_2).onError(error);
	}
	
	override fun apply(o: Any?): Any {
		// The single argument is wrapped in a one-element array, because the combiner takes an
		// array of inputs.
		val obj = (target as bp.w).c.apply(arrayOf(o));
		vo.d_2.b(obj, "The combiner returned a null value");
		return(obj);
	}
	
	// Writes the unit type as a byte, followed by the value unless the type is unspecified
	fun A(l: Long) {
		val b = m_2.b(l);
		var i = 0;
		// Only the two listed type values get codes 1 and 2. Zero and any unlisted value both
		// write code 0.
		i = if(n_2.a(b, 0)) {
			0;
		}
		else if(n_2.a(b, "4294967296".toLong())) {
			1;
		}
		else if(n_2.a(b, "8589934592".toLong())) {
			2;
		}
		else {
			0;
		}
		x(i.toByte())
		// The type is read again from l, so the float follows whenever the type bits are nonzero.
		// Both x and z write to the same Parcel.
		if(!n_2.a(m_2.b(l), 0)) {
			z(m_2.c(l));
		}
	}
	
	fun B(i: Int): j_2? {
		return null;
	}
	
	fun C(f1: Float, f2: Float, f3: Float, f4: Float) {
		var drawContext = target as a2.a_2;
		var canvas: androidx.compose.ui.graphics.t_2 = drawContext.t();
		// The new size is the current size minus f1+f3 on the first axis and f2+f4 on the second.
		// For example, 100 by 50 with insets 10, 5, 10, 5 gives 80 by 40, and then canvas.f
		// receives (10, 5).
		var size = id.b_2.a(m0.f_2.d(drawContext.B()) - (f3 + f1), m0.f_2.b(drawContext.B()) - (f4 + f2));
		// A negative component throws before the size or the canvas is changed, so a failed call
		// leaves the draw context as it was.
		if(m0.f_2.d(size) >= 0.0f && m0.f_2.b(size) >= 0.0f) {
			drawContext.L(size);
			canvas.f(f1, f2);
		}
		else {
			throw IllegalArgumentException("Width and height must be greater than or equal to zero");
		}
	}
	
	fun D(bundle: Bundle?, s: String?) {
		// When h0_2.c() returns false, the call is dropped without any effect.
		if(h0_2.c()) {
			(target as com.facebook.appevents.k_2).h(bundle, s);
		}
	}
	
	/**
	 * Returns the stored counter for key s and stores the next value. A stored 5 returns 5 and
	 * stores 6. A missing key returns 0 and stores 1. Integer.MAX_VALUE returns itself and stores
	 * 0.
	 */
	fun E(s: String): Int {
		val acc = (target as WorkDatabase);
		// The read and the write share one transaction, so two callers cannot both get the same
		// value. If an exception is thrown before setTransactionSuccessful, endTransaction in
		// finally rolls the write back.
		acc.beginTransaction();
		try {
			var l: Long? = (acc.preferenceDao() as dp.b_2).K(s);
			val num = if (l != null) l.toInt() else 0;
			val coerceAtLeast = if (num != Integer.MAX_VALUE) num + 1 else 0;
			(acc.preferenceDao() as dp.b_2).N(n6.d_2(s,coerceAtLeast));
			acc.setTransactionSuccessful();
			return num;
		} finally {
			acc.endTransaction();
		}
	}
	
	fun F(i: Int, i2: Int, bundle: Bundle?): Boolean {
		return false;
	}
	
	fun G(s: String, bitmap: Bitmap?) {
		// Keys absent from the type map are accepted. A registered key is rejected unless its code
		// matches: 2 for Bitmap here, 0 for long, 1 for text and 3 for rating in the methods
		// below.
		val num = MediaMetadataCompat.c[s] as Int?;
		if(num != null && num != 2) {
			throw IllegalArgumentException(ComposeUtils.concatThree("The ", s, " key cannot be used to put a Bitmap"));
		}
		(target as Bundle).putParcelable(s, bitmap);
	}
	
	fun H(s: String, l: kotlin.Long) {
		val num = MediaMetadataCompat.c[s] as Int?;
		if(num != null && num != 0) {
			throw IllegalArgumentException(ComposeUtils.concatThree("The ", s, " key cannot be used to put a long"));
		}
		(target as Bundle).putLong(s, l);
	}
	
	fun I(s: String, compat: RatingCompat) {
		// The platform Rating is cached in compat.c, so later calls for the same RatingCompat
		// reuse the object built the first time.
		val ratingValue: Float = compat.b;
		val ratingStyle = compat.a;
		val num = MediaMetadataCompat.c[s] as Int?;
		if(num != null && num != 3) {
			throw IllegalArgumentException(ComposeUtils.concatThree("The ", s, " key cannot be used to put a Rating"));
		}
		val bundle: Bundle = target as Bundle;
		var obj: Any?;
		if(compat.c != null) {
			obj = compat.c;
		}
		else if(compat.c()) {
			when(ratingStyle) {
				1 -> {
					compat.c = Rating.newHeartRating(ratingStyle == 1 && ratingValue == 1.0f);
					obj = compat.c;
				};
				2 -> {
					compat.c = Rating.newThumbRating(ratingStyle == 2 && ratingValue == 1.0f);
					obj = compat.c;
				};
				3, 4, 5 -> {
					compat.c = Rating.newStarRating(ratingStyle, compat.b());
					obj = compat.c;
				};
				6 -> {
					var f: Float;
					if(ratingStyle == 6 && compat.c()) {
						f = ratingValue;
					}
					else {
						f = -1.0f;
					}
					compat.c = Rating.newPercentageRating(f);
					obj = compat.c;
				};
				else -> obj = null;
			}
		}
		else {
			// When compat.c() returns false, an unrated Rating of the same style is stored.
			compat.c = Rating.newUnratedRating(ratingStyle);
			obj = compat.c;
		}
		// An unknown style leaves obj null, so the key is still written, holding null.
		bundle.putParcelable(s, obj as Parcelable?);
	}
	
	fun J(s: String, s2: String?) {
		val num = MediaMetadataCompat.c[s] as Int?;
		if(num != null && num != 1) {
			throw IllegalArgumentException(ComposeUtils.concatThree("The ", s, " key cannot be used to put a String"));
		}
		(target as Bundle).putCharSequence(s, s2);
	}
	
	fun K(s: String, sequence: kotlin.CharSequence?) {
		val num = MediaMetadataCompat.c[s] as Int?;
		if(num != null && num != 1) {
			throw IllegalArgumentException(ComposeUtils.concatThree("The ", s, " key cannot be used to put a CharSequence"));
		}
		(target as Bundle).putCharSequence(s, sequence);
	}
	
	fun L(t: androidx.compose.ui.text.font.t_2): v_2? {
		var typefaces: r_2 = target as r_2;
		val family = t.a;
		val style = t.c;
		val weight = t.b;
		var typeface: Typeface?
		if(family == null || family is androidx.compose.ui.text.font.b_2) {
			typeface = typefaces.createDefaultTypeface(weight, style);
		}
		else {
			if(family !is androidx.compose.ui.text.font.o_2) {
				return null;
			}
			typeface = typefaces.resolveFontFamily(family, weight, style);
		}
		return(v_2(typeface));
	}
	
	fun M(f1: Float, l: Long) {
		var drawContext = target as a2.a_2;
		val canvas: androidx.compose.ui.graphics.t_2 = drawContext.t();
		// The calls before and after canvas.j pass the two parts of l and then their negatives.
		// This brackets the rotation with opposite offsets around the point l, so the offsets
		// cancel and only the rotation is left.
		canvas.f(m0.c_2.e(l), m0.c_2.f(l));
		canvas.j(f1);
		canvas.f(-m0.c_2.e(l), -m0.c_2.f(l));
	}
	
	fun N(f1: Float, f2: Float, l: Long) {
		var drawContext = target as a2.a_2;
		var canvas: androidx.compose.ui.graphics.t_2 = drawContext.t();
		// The same bracket as M, but around canvas.b with two factors.
		canvas.f(m0.c_2.e(l), m0.c_2.f(l));
		canvas.b(f1, f2);
		canvas.f(-m0.c_2.e(l), -m0.c_2.f(l));
	}
	
	// Parcels are rewound, turned back into media items and recycled before the result is sent
	fun O(o: Any?) {
		var result = target as MediaBrowserService.Result<Any?>;
		if(o is List<*>) {
			val arrayList = ArrayList<MediaBrowser.MediaItem>(o.size);
			// Each parcel is recycled as soon as it is read, so the caller must not touch these
			// parcels afterwards. An empty list sends an empty list.
			for(parcel in o as List<Parcel>) {
				parcel.setDataPosition(0);
				arrayList.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
				parcel.recycle();
			}
			result.sendResult(arrayList);
		}
		else if(o is android.os.Parcel) {
			o.setDataPosition(0);
			result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(o));
			o.recycle();
		}
		else {
			// Null or any other type sends a null result.
			result.sendResult(null);
		}
	}
	
	fun P(f1: Float, f2: Float) {
		(target as a2.a_2).t().f(f1, f2);
	}
	
	override fun b(f1: Float, l: Long): Float {
		// l is in nanoseconds. Integer division truncates it to milliseconds, so 250,000,000 ns
		// becomes 250 ms, and with a 500 ms duration the fraction is 0.5.
		val millis = l / 1000000;
		val info = (target as androidx.compose.animation.g0_2).a(f1);
		var duration = info.c;
		var fraction = 1.0f;
		// A non-positive duration skips the division and uses fraction 1, which reads the end of
		// the curve.
		if(duration > 0) {
			fraction = millis.toFloat() / duration.toFloat();
		}
		val velocityCoefficient = androidx.compose.animation.b_2.a(fraction).b;
		// Dividing by the duration and multiplying by 1000 turns the distance per millisecond into
		// distance per second. The sign follows info.a.
		return(Math.signum(info.a) * velocityCoefficient * info.b / duration.toFloat() * 1000.0f);
	}
	
	override fun c(f1: Float, f2: Float, l: Long): Float {
		val millis = l / 1000000;
		val info = (target as androidx.compose.animation.g0_2).a(f2);
		val fraction: Float;
		val duration = info.c;
		if(duration > 0) {
			fraction = millis.toFloat() / duration.toFloat();
		}
		else {
			fraction = 1.0f;
		}
		val distanceCoefficient = androidx.compose.animation.b_2.a(fraction).a;
		val distance = info.b;
		val sign = Math.signum(info.a);
		// The position is the start f1 plus the signed distance scaled by the curve's distance
		// coefficient at the same fraction b uses.
		return (sign * distance * distanceCoefficient) + f1;
	}
	
	override fun d(): Int {
		// last() throws NoSuchElementException when no pages are laid out.
		return(((target as w).k().a.last() as androidx.compose.foundation.pager.e_2).a);
	}
	
	override fun e(): android.app.Activity {
		return(target as android.app.Activity);
	}
	
	override fun f(i: Int, i2: Int) {
		var acc = (target as w);
		// The pixel offset is turned into a fraction of n(). For example, 50 over 200 gives 0.25.
		var offsetFraction = i2.toFloat() / acc.n();
		val position = acc.c;
		(position.c as androidx.compose.runtime.o1_2 as g3_2).g(i);
		(position.f as androidx.compose.foundation.lazy.layout.h0_2).b(i);
		(position.d as n1_2 as e3_2).g(offsetFraction);
		// Clearing e and then calling k() on the j3_2 value makes the new position take effect on
		// the next pass. When that value is null, no call is made.
		position.e = null;
		val value = (acc.w as j3_2).getValue() as c1_2?;
		if(value != null) {
			(value as androidx.compose.ui.node.d0_2).k()
		}
	}
	
	override fun g(i: Int) {
		
	}
	
	override fun get(i: Int): c0_2 {
		// The index is ignored, so every index gets the same e0_2 object.
		return(target as e0_2);
	}
	
	override fun h(i: Int, f1: Float) {
		
	}
	
	override fun i(i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int): Int {
		// Only i5 and i6 reach the calculation. The other four arguments are unused.
		return(androidx.compose.material3.carousel.h_2.d(((target as androidx.compose.material3.carousel.i).d as j3_2).getValue() as androidx.compose.material3.carousel.q_2, i5, i6));
	}
	
	override fun j(): Float {
		return 0.0f;
	}
	
	override fun k(i: Int): Float {
		var acc = (target as w);
		// A linear scan over the laid-out pages that stops at the first index equal to i.
		val iterator = acc.k().a.iterator();
		var found: Any? = null;
		while(true) {
			if(!iterator.hasNext()) {
				break;
			}
			val next = iterator.next();
			if((next as androidx.compose.foundation.pager.e_2).a == i) {
				found = next;
				break;
			}
		}
		val page = (found as androidx.compose.foundation.pager.f_2?);
		// With no match, the fallback gives, for example, i=5, j()=2, m()=300, spacing 20,
		// a()=0.25 and n()=320: 3×320 − 0.25×320 = 880.
		if(page != null) {
			return((page as androidx.compose.foundation.pager.e_2).m.toFloat());
		}
		// The page is not laid out, so the distance is estimated from the page size and spacing
		return(((i - acc.j()).toFloat() * (acc.m() + ((acc.o as j3_2).getValue() as androidx.compose.foundation.pager.p_2).c)) - ((acc.c.a()) * acc.n()));
	}
	
	override fun l(l1: l1_2, f1: Float?, f2: Float?, function: Function1<*, *>, h: androidx.compose.foundation.gestures.snapping.h_2): Any? {
		// Both floats are force-unwrapped, so a null throws NullPointerException.
		return(androidx.compose.foundation.gestures.snapping.l_2.a(l1, f1!!, androidx.compose.animation.core.d_2.b(28, 0.0f, f2!!), target as androidx.compose.animation.core.w, function, h));
	}
	
	override fun m(view: android.view.View?): Boolean {
		val viewPager2 : ViewPager2 = view as ViewPager2;
		var provider = target as ve.l_2;
		// The index comes from the view passed in, but the move is made on provider.e. At item 0
		// the index passed on is -1. The method returns true even when r is false and nothing
		// moves.
		var i = viewPager2.getCurrentItem() - 1;
		val pager = provider.e as ViewPager2;
		if(pager.r) {
			pager.e(i, true);
		}
		return(true);
	}
	
	override fun n(f1: Float): Long {
		// The duration in milliseconds is 1000·exp(d(f1)/(rate−1)). It is truncated to a long and
		// then scaled to nanoseconds, the unit b and c divide back down.
		val millis = 1000.0 * Math.exp(((target as androidx.compose.animation.g0_2).d(f1) / (androidx.compose.animation.h0_2.a - 1.0)));
		return (millis.toLong()) * 1000000;
	}
	
	override fun o(f1: Float): Boolean {
		if(f1 == 0.0f) {
			return false;
		}
		// Any running scroll animation is stopped before the new fling starts. The float is
		// truncated toward zero, so 0.7 becomes 0, yet the method still returns true.
		s();
		(target as NestedScrollView).k(f1.toInt());
		return(true);
	}
	
	override fun onConfigurationChanged(configuration: android.content.res.Configuration?) {
		AdView.`access$001`(target as AdView, configuration);
	}
	
	override fun p(f1: Float, f2: Float): Float {
		var acc = target as androidx.compose.animation.g0_2;
		var splineDeceleration = acc.d(f2);
		var decelerationRate = androidx.compose.animation.h0_2.a;
		var coefficient = acc.a * acc.b;
		// The final position is f1 plus sign(f2)·a·b·exp(rate/(rate−1)·d(f2)). It uses the same
		// deceleration data as n, so the two stay consistent.
		var factor = Math.exp((decelerationRate / (decelerationRate - 1.0)) * splineDeceleration);
		return(Math.signum(f2) * ((coefficient * factor).toFloat()) + f1);
	}
	
	override fun q(i: Int) {
		
	}
	
	override fun r(): Float {
		// The sign is flipped, so a positive platform scroll factor comes back negative.
		return(-(target as NestedScrollView).getVerticalScrollFactorCompat());
	}
	
	override fun s() {
		(target as NestedScrollView).d.abortAnimation();
	}
	
	override fun startActivityForResult(intent: android.content.Intent, i: Int) {
		(target as android.app.Activity).startActivityForResult(intent, i);
	}
	
	override fun t(): Int {
		return((target as w).e);
	}
	
	fun u(i: Int, info: j_2?, s: String?, bundle: Bundle?) {
		
	}
	
	fun v(f1: Float, f2: Float, f3: Float, f4: Float, i: Int) {
		(target as a2.a_2).t().e(f1, f2, f3, f4, i);
	}
	
	fun w(i: Int): j_2? {
		return null;
	}
	
	fun x(b: Byte) {
		(target as Parcel).writeByte(b);
	}
	
	override fun y(): Int {
		return((target as w).d);
	}
	
	fun z(f1: Float) {
		(target as Parcel).writeFloat(f1);
	}
}
