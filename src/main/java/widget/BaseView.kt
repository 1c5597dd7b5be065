/*
 * Base of the app's load-more footers for SmartRefreshLayout: a small progress wheel beside a
 * text line (loadingText while loading, hintText otherwise) and, in the same place, endView with
 * endText once there is nothing more to load. While the list is pulled up, the wheel fades in over
 * the first threshold pixels. colorTinter tints the wheel; subclasses colour the text themselves.
 */
package widget

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

open class BaseView(context: Context) : SimpleComponent(context, null, 0), RefreshFooter {

    /** Tints the progress wheel. */
    class ColorTinter(private val progress: ProgressBar) {
        fun setTintColor(color: Int) {
            progress.indeterminateTintList = ColorStateList.valueOf(color)
        }
    }

    val progressView: ProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleSmall)
    var textView: TextView? = TextView(context)
    val endView: TextView = TextView(context).apply { alpha = 0f }
    val colorTinter = ColorTinter(progressView)

    var loadingText: String = ""
    var endText: String = ""
        set(value) {
            field = value
            endView.text = value
        }
    var hintText: String = ""
        set(value) {
            field = value
            if (!loading) textView?.text = value
        }

    /** Pull distance (px) over which the progress wheel fades in. */
    var threshold = 0

    private var loading = false
    private var noMoreData = false
    private val row = LinearLayout(context)

    init {
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.addView(progressView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        row.addView(textView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = (6 * resources.displayMetrics.density).toInt()
        })
        addView(row, RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
        addView(endView, RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (!noMoreData && !loading) {
            progressView.alpha = if (threshold > 0) (offset.toFloat() / threshold).coerceIn(0f, 1f) else 1f
        }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (noMoreData) return
        loading = newState == RefreshState.Loading || newState == RefreshState.LoadReleased
        if (loading) {
            progressView.alpha = 1f
            textView?.text = loadingText
        } else if (newState == RefreshState.None) {
            textView?.text = hintText
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            row.visibility = if (noMoreData) View.INVISIBLE else View.VISIBLE
            endView.alpha = if (noMoreData) 1f else 0f
        }
        return true
    }
}
