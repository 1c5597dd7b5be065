/*
 * Opens the book a drama was adapted from when its "original book" row is tapped, from the episode
 * bottom sheet (kind 0) or the landscape episode sheet (kind 1).
 */
package drama.ui

import android.app.Activity
import android.view.View
import com.teltavik.reader.libraries.drama.response.Drama
import up.BookNavigator

class DramaRelatedClickListener(private val drama: Drama, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        BookNavigator.openBook(v.context as? Activity, drama.relateBookItem)
    }
}
