/*
 * Base for helpers that tint a view, holding the view, its resource cache, an optional tint color
 * and a flag that lets subclasses skip every second guarded update.
 */
package app.tint

import android.view.View
import app.drawable.TintResourceCache

abstract class ViewTintHelper(
	mView: View,
	mTintManager: TintResourceCache,
) {
	@JvmField
	val view: View = mView

	@JvmField
	val tintManager: TintResourceCache = mTintManager

	@JvmField
	var tintColor: Int? = null

	@JvmField
	var skipFlag: Boolean = false

	// Returns true on every other call, toggling the flag each time.
	fun consumeSkipFlag(): Boolean {
		if (skipFlag) {
			skipFlag = false
			return true
		}
		skipFlag = true
		return false
	}

}
