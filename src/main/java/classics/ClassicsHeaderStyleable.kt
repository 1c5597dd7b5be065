/*
 * The classic refresh header's declare-styleable (SmartRefreshLayout's ClassicsHeader attributes),
 * read by index by the app's themed header.
 */
package classics

import com.teltavik.reader.bl.R

object ClassicsHeaderStyleable {
    @JvmField
    val styleable: IntArray = R.styleable.ClassicsHeader
}
