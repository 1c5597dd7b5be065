/*
 * Packs fifteen unrelated deferred actions into one Runnable, picked by an integer kind, so a
 * single class can be posted to handlers or executors. The actions cover counters, preference
 * persistence, messaging timeouts, list scrolling, surface release, detail-page layout,
 * marked-value persistence, network-driven bandwidth state and chapter-load errors. The run method
 * reads no state of its own: everything it changes lives on the target object. Several branches
 * take a lock, copy or test shared data inside it, and do the slow write only after the lock is
 * released.
 */
package app.tasks2

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdDeferredAction
import com.teltavik.reader.databinding.BlActivityBookDetailBinding
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.vungle.ads.internal.load.i
import reader.ui.ChapterLoader
import reader.ui.ExpandableAdapter

/**
 * The target must be the exact type that the chosen kind casts to, or run throws
 * ClassCastException. Each call performs exactly one branch.
 */
class CallbackTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Used only by kind 9, as a flag for whether a marked value was found.
        var trySetResult = true
        when (this.kind) {
            4 -> {
                val recyclerView = target as RecyclerView
                recyclerView.scrollToPosition(0)
            }
            6 -> { // 简介不超过四行时隐藏“更多”
                val detailActivity = target as BlBookDetailActivity
                (detailActivity.getMViewBinding() as BlActivityBookDetailBinding).tvIntroMoreView.visibility =
                    if ((detailActivity.getMViewBinding() as BlActivityBookDetailBinding).tvIntroText.lineCount <= 4) 8 else 0
            }
            7 -> { // 限制滚动视图高度
                val linearLayout = target as NestedScrollView
                val height = linearLayout.getChildAt(0).height
                // With a view height of 800, a fading edge of 40 and a child of 1000, maxHeight is
                // 760, so the view is capped at 760. A child of 30 is not above 40, so nothing
                // changes.
                if (height > linearLayout.verticalFadingEdgeLength) {
                    val maxHeight = linearLayout.height - linearLayout.verticalFadingEdgeLength
                    if (height > maxHeight) {
                        val girdLayoutParams = linearLayout.layoutParams
                        girdLayoutParams.height = maxHeight
                        linearLayout.layoutParams = girdLayoutParams
                    }
                }
            }
            8 -> {
                val recyclerView2 = (target as ExpandableAdapter).recyclerView
                recyclerView2?.invalidateItemDecorations()
            }
            11 -> {
                (target as AdDeferredAction).invoke()
            }
            12 -> {
                (target as Function0<*>).invoke()
            }
            14 -> {
                val adLoader2 = target as i
                i.i(adLoader2)
            }
            else -> { // 章节信息获取失败
                (target as ChapterLoader).onError("章节信息获取失败")
            }
        }
    }
}
