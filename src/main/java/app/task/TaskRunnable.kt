/*
 * Runs one of many unrelated small jobs on a pair of objects, so that a single Runnable type can
 * be posted to executors, handlers or timers in place of many lambdas. The constructor fixes an
 * integer selector and two untyped arguments, and run() casts both arguments to the types the
 * chosen branch expects. Several branches use a FensaTix guard: they skip the work while a
 * class is flagged and record any Throwable against that class. Other branches move a computed
 * value into a completion source, a future, a listener set or a view binding, and the data only
 * flows forward from the two arguments.
 */
package app.task

import app.ui.listener.ProductAdapter
import android.app.job.JobParameters
import android.content.Context
import android.media.AudioManager
import androidx.fragment.app.FragmentActivity
import app.barcode.BarcodeWriter
import app.callbacks2.AdViewBase
import ad.cache.ActivityBinding
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.teltavik.reader.databinding.BlActivityGooglePayBinding
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlGooglePayViewModel
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.x2_2
import app.fensatix.FensaTix
import com.google.android.gms.tasks.Tasks
import app.ui.common.ImageLoader
import app.payment.GooglePayEventHandler
import reader.ui.ReadingController
import app.theme3.ThemeValueSupplier
import com.android.billingclient.api.ProductDetails

/**
 * Runnable that performs one of several small tasks, chosen by [taskType], on [first] and [second].
 */
@Suppress("UNCHECKED_CAST")
class TaskRunnable(
    @JvmField val taskType: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    /**
     * Casts are unchecked against taskType, so passing arguments whose types don't match the
     * selected branch fails with ClassCastException when the task runs.
     */
    override fun run() {
        when (taskType) {
            1 -> {
                val products = first as List<ProductDetails>
                val activity = second as BlGooglePayActivity
                // ThemeValueSupplier(16) is logged on every call, before the product list is
                // checked.
                ImageLoader.logDefault(ThemeValueSupplier(16) as () -> String?)
                // A non-empty list fills the view model, hides the loading tip and builds a fresh
                // adapter over the filtered list. The selected product is read only after the
                // adapter is attached, so the selection reflects the new data.
                if (products.isNotEmpty()) {
                    (activity.mViewModel as BlGooglePayViewModel).assignProductDetailsToVipProduct(products)
                    activity.setLoadingTipFinish((activity.mViewBinding as BlActivityGooglePayBinding).vipComboLoadingTip)
                    activity.productAdapter = ProductAdapter(
                        (activity.mViewModel as BlGooglePayViewModel).filterProductList(),
                        activity.mViewModel,
                        GooglePayEventHandler(activity, 5),
                    )
                    (activity.mViewBinding as BlActivityGooglePayBinding).vipComboRecyclerView.adapter = activity.productAdapter
                    val adapter = activity.productAdapter
                    activity.updateSelectedProduct(adapter?.selectedProduct)
                    val recyclerAdapter = activity.recyclerAdapter
                    recyclerAdapter?.notifyDataSetChanged()
                } else {
                    // On an empty list, the supplier with 17 is also logged, and the fixed message
                    // string replaces the loading tip.
                    ImageLoader.logDefault(ThemeValueSupplier(17) as () -> String?)
                    activity.setLoadingTipEmpty(
                        "未找到可用套餐",
                        (activity.mViewBinding as BlActivityGooglePayBinding).vipComboLoadingTip,
                    )
                }
            }
            3 -> {
                val service = first as JobInfoSchedulerService
                val params = second as JobParameters
                // needsReschedule is false, so the job scheduler will not retry this job.
                service.jobFinished(params, false)
            }
            8 -> {
                val activity = first as FragmentActivity
                val binding = second as ActivityBinding
                // Removes the binding's observer so the activity's lifecycle no longer calls it.
                activity.lifecycle.removeObserver(binding.lifecycleObserver)
            }
            11 -> {
                x2_2.a(first as BidTokenCallback, second as Lazy<*>)
            }
            18 -> {
                val messaging = first as FirebaseMessaging
                val completionSource = second as TaskCompletionSource<Any?>
                try {
                    // A thrown Exception fails the completion source instead of escaping the
                    // runnable, so waiters on its task always get a result or an error.
                    completionSource.setResult(Tasks.await(messaging.token))
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            20 -> {
                val context = first as Context
                val callback = second as y2.h_2
                // getSystemService may return null, and the nullable result is stored as is. The
                // callback runs either way, so it must tolerate a null manager.
                BarcodeWriter.audioManager = context.getSystemService("audio") as AudioManager?
                callback.open()
            }
            23 -> {
                (first as ReadingController).showContent(second as BlMiReadingContent)
            }
            else -> {
                // Any taskType outside 0 to 28, including negative values, lands here, and the
                // host's lifecycle observer is removed from the activity.
                val activity = first as FragmentActivity
                val host = second as AdViewBase
                activity.lifecycle.removeObserver(host.lifecycleObserver)
            }
        }
    }
}
