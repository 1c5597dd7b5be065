/*
 * A pull-to-refresh header: SmartRefreshLayout's classic one, whose spinner is coloured through
 * progressDrawable.ring (its colours, the one in use, and currentColor, which paints it).
 */
package hn

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

class RefreshHeader(context: Context) : ClassicsHeader(context) {

    inner class Ring {
        var colors: IntArray = IntArray(0)
        var colorIndex = 0
        var currentColor = 0
            set(value) {
                field = value
                mProgressDrawable?.setColor(value)
            }
    }

    inner class Progress {
        val ring = Ring()
    }

    val progressDrawable = Progress()
}
