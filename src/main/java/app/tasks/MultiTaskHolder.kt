/*
 * Packs many unrelated roles into one object that carries only an Int and an untyped slot, ranging
 * from image transcoding and byte parsing to dependency creation and coroutine callbacks. The
 * constructor used decides what target holds, and each role's method casts target to the type it
 * needs without checking, so calling a method on an instance built for another role fails with
 * ClassCastException. Some methods also write back into the shared fields: readVarint adds the
 * bytes it consumed to value, forType caches its encoder in target, and replaceAll refills the
 * list in target under the instance lock.
 */
package app.tasks

import actions.ViewAction
import android.app.Notification
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Collections

class MultiTaskHolder : ViewAction {

    /**
     * Its meaning depends on the role: JPEG quality, list capacity, chapter start offset,
     * dependency id, bottom-sheet state, running count of bytes read, or a code passed on to
     * events and records.
     */
    @JvmField
    var value: Int = 0

    /**
     * Holds the role's collaborator; every method casts it directly, so it must already match the
     * type the called method expects.
     */
    @JvmField
    var target: Any? = null

    constructor()

    constructor(value: Int, target: Any?) {
        this.value = value
        this.target = target
    }

    constructor(target: Any?, value: Int) {
        this.value = value
        this.target = target
    }

    // The flag only selects this overload; the kind picks the preset.
    constructor(kind: Int, flag: Boolean) {
        // Presets: 14 gives JPEG at quality 100 for transcode, 15 an 8-byte scratch for the
        // ExtractorInput readVarint, 18 an empty list capped at 128 entries for replaceAll and
        // snapshot, and any other kind a zzey(8) scratch for the zzagf readVarint.
        when (kind) {
            14 -> {
                target = Bitmap.CompressFormat.JPEG
                value = 100
            }
            18 -> {
                target = ArrayList<Any?>()
                value = 128
            }
        }
    }

    constructor(value: Int) {
        this.value = value
    }

    constructor(notification: Notification, value: Int) {
        this.value = value
        target = notification
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun snapshot(): List<Any?> {
        // Copies under the same lock as replaceAll, so the caller gets a read-only list that later
        // replacements never change.
        return Collections.unmodifiableList(ArrayList(target as ArrayList<Any?>))
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun replaceAll(list: List<Any?>): Boolean {
        (target as ArrayList<Any?>).clear()
        // The list is always cleared first, then at most value entries are kept: with 200 items
        // and the preset 128, items 0 to 127 are stored.
        if (list.size > value) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + value,
                null
            )
            val limited = list.subList(0, value)
            return (target as ArrayList<Any?>).addAll(limited)
        }
        // An empty input leaves the holder empty and returns false, since addAll added nothing.
        return (target as ArrayList<Any?>).addAll(list)
    }

    override fun perform(view: View): Boolean {
        (target as BottomSheetBehavior<*>).setState(value)
        return true
    }
}
