/*
 * Opens pages from the book mall and the shelf; hands on to NavHelper's routes.
 */
package router

import android.app.Activity
import app.zenvitra.NavHelper
import com.teltavik.reader.libraries.model.data.MiReadingRecord

object PageRouter {

    /** Goes back into a book (or drama) from its reading record. */
    @JvmStatic
    fun openReadingRecord(activity: Activity?, record: MiReadingRecord?, isTts: Boolean) {
        if (activity != null) NavHelper.openReadingFromRecord(activity, record, isTts)
    }

    /** The books of a category tag, for the channel the tag came from. */
    @JvmStatic
    fun openCategoryTag(host: Any?, ctype: Int, tag: String, title: String?) =
        NavHelper.openTagsActivity(ctype, 0, tag, title)

    /** The ranking of a category. */
    @JvmStatic
    fun openCategoryRank(ctype: Int, category: String?, brType: Int?, source: String?) =
        NavHelper.openBookRankActivity(ctype, category, brType, source)
}
