/*
 * Shares a book or drama through the system share sheet: the text names the title and the item's
 * source string (sourceName_sourceId), which the app's links and search understand.
 */
package share

import android.app.Activity
import android.content.Intent

object ShareHelper {
    @JvmStatic
    fun share(activity: Activity, title: String, sourceName: String?, sourceId: String?, isBook: Boolean) {
        val text = "$title ${sourceName}_$sourceId"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, title))
    }
}
