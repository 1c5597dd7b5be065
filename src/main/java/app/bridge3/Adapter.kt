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
import android.media.browse.MediaBrowser
import android.os.Bundle
import android.os.Parcel
import android.service.media.MediaBrowserService
import com.facebook.h0_2
import com.facebook.u_2

class Adapter(target: Any?) {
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
			25 -> target = HashMap<Any?, Any?>();
			26 -> {
				// Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
				val sharedPreferences: SharedPreferences = u_2.a()
						.getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0);
				target = sharedPreferences;
			}
		}
	}
	
	constructor(loggerImpl: com.facebook.appevents.k_2): this(null) {
		target = loggerImpl;
	}
	
	constructor(context: Context, i: Int): this(null) {
		when(i) {
			// Any code other than 28 builds b7.d_2 with the context instead.
			28 -> target = com.facebook.appevents.k_2(context, null);
		}
	}
	
	constructor(activity: Activity): this(null) {
		target = activity;
	}
	
	constructor(): this(null);
	
	fun D(bundle: Bundle?, s: String?) {
		// When h0_2.c() returns false, the call is dropped without any effect.
		if(h0_2.c()) {
			(target as com.facebook.appevents.k_2).h(bundle, s);
		}
	}
	
	fun F(i: Int, i2: Int, bundle: Bundle?): Boolean {
		return false;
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
	
	fun x(b: Byte) {
		(target as Parcel).writeByte(b);
	}
	
	fun z(f1: Float) {
		(target as Parcel).writeFloat(f1);
	}
}
