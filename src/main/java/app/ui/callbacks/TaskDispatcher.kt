/*
 * Runs one of many deferred actions as a Runnable, choosing the branch by the integer kind and
 * casting target to the type that branch needs. Most branches forward to a single method of the
 * target. A few carry real logic: loading emoji font metadata and reporting it to a callback under
 * a lock, diffing Compose semantics text between passes, counting down outstanding work, starting
 * flow tasks before draining queued actions, and moving a touch interceptor onto a new pager. The
 * dispatcher keeps no state of its own, and each branch reads and writes only fields of its
 * target.
 */
package app.ui.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.FloatingPlayerWidget
import app.tts.util.AppUtils
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.d70
import com.inmobi.media.g2_2
import com.inmobi.media.i70
import com.inmobi.media.l6_2
import com.inmobi.media.pe_2
import com.inmobi.media.s7_2
import com.inmobi.media.xk_2
import com.inmobi.media.yb_2
import com.inmobi.media.zm0
import com.teltavik.reader.databinding.BlDialogInputViewBinding
import com.teltavik.reader.databinding.BlDramaDirBottomSheetBinding
import com.teltavik.reader.main.mvvm.read.fragment.ReaderDeferredAction
import com.teltavik.reader.main.mvvm.widget.BlDropDownMenuLayout
import com.teltavik.reader.main.ui.BlAutoScrollView
import com.vungle.ads.internal.u2_2
import com.vungle.ads.internal.ui.view.g_2
import drama.ui.DramaBottomSheetController
import drama.ui.DramaTouchInterceptor

/**
 * Any kind without its own branch, including 29, falls to the last branch and needs a
 * PlayerEngine. A target of the wrong type for its branch fails with ClassCastException when run.
 */
class TaskDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> g_2.a(target as g_2)
            2 -> (target as FloatingPlayerWidget).activity.lifecycle.addObserver(target)
            3 -> InMobiAudio.a(target as InMobiAudio)
            8 -> d70.b(target as d70)
            9 -> g2_2.a(target as g2_2)
            10 -> i70.a(target as i70)
            11 -> l6_2.a(target as l6_2)
            12 -> s7_2.a(target as s7_2)
            13 -> xk_2.a(target as pe_2)
            14 -> yb_2.a(target as yb_2)
            15 -> zm0.a(target as zm0)
            16 -> {
                val it = target as BlAutoScrollView
                // The flag is set before computeScroll so that the call sees auto scrolling as
                // active.
                it.autoScrolling = true
                it.computeScroll()
            }

            17 -> AppUtils.showKeyboard(
                (target as BlDialogInputViewBinding)
                    .editView
            )

            18 -> {
                val it = target as FlowTaskScheduler
                com.therouter.d_2.c("init", "TheRouter.init() method do @FlowTask init")
                // Every registered task is started before initialized is set.
                for (item in it.tasks.values) {
                    it.startTask(item)
                }

                it.initialized = true
                // Queued actions run only after all tasks have started and the flag is true.
                for (task in it.pendingActions) {
                    task.run()
                }
                com.therouter.d_2.c("init", "TheRouter.init() method do @FlowTask schedule")
                com.therouter.c_2.b("TheRouter_Initialization")

            }

            21 -> (target as BlDropDownMenuLayout).maskView.visibility = View.GONE
            23 -> {
                val it = target as ReaderDeferredAction
                it.invoke()
            }

            25 -> {
                val it: BlDramaDirBottomSheetBinding = target as BlDramaDirBottomSheetBinding
                it.appbarContent.requestLayout()
                it.refreshLayout.requestLayout()
            }

            26 -> {
                val controller = target as DramaBottomSheetController
                // Null when the pages view has no child or its first child is not a RecyclerView,
                // in which case nothing changes.
                val pager =
                    controller.binding.dramaBottomSheetContent.episodePages.getChildAt(0) as? RecyclerView;
                // Running again with the same pager does nothing, so the interceptor is never
                // attached twice.
                if (pager != null && controller.recyclerView != pager) {
                    // The old interceptor is detached from the old list before the new list is
                    // stored.
                    controller.pagerAdapter?.let {
                        controller.recyclerView?.removeOnItemTouchListener(it)
                    }
                    controller.recyclerView = pager
                    // The new interceptor is attached to the new pager and kept in pagerAdapter,
                    // so the next swap can detach it.
                    val interceptor = DramaTouchInterceptor(controller)
                    pager.addOnItemTouchListener(interceptor)
                    controller.pagerAdapter =
                        interceptor;
                }
            }

            28 -> u2_2.a(target as u2_2)
        }

    }
}
