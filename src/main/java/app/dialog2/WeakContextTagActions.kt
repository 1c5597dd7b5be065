/*
 * What the VIP-expired dialog asks of the screen that opened it, through the screen's weak tag:
 * open the membership page for a scene, or let go of the screen when the dialog is closed.
 */
package app.dialog2

import android.app.Activity
import com.teltavik.reader.main.application.WeakContextTag
import up.BookNavigator

fun WeakContextTag.jumpPayPage(scene: String) = BookNavigator.openVipMember(contextRef.get() as? Activity, scene)

fun WeakContextTag.onRelease() = contextRef.clear()
