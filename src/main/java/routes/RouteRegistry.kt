/*
 * Opens the reading record list; hands on to NavHelper.
 */
package routes

import app.zenvitra.NavHelper

object RouteRegistry {

    @JvmStatic
    fun readingRecord() = NavHelper.openReadingRecordActivity()
}
