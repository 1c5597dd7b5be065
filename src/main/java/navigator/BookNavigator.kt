/*
 * Opens a user's page; hands on to up.BookNavigator.
 */
package navigator

import android.app.Activity

object BookNavigator {

    fun openUserPage(activity: Activity?, type: Int, cuid: String?) = up.BookNavigator.openUserProfile(activity, type, cuid)
}
