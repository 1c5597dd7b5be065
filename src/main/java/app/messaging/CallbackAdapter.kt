/*
 * Routes many unrelated callbacks through one class: each interface method casts target to the
 * type it expects for the current kind and forwards the call. A kind therefore only makes sense
 * for the methods that handle it, and a mismatched target fails with a ClassCastException. Methods
 * that switch on kind send every unlisted kind to their last branch. No state is kept beyond the
 * two constructor values.
 */
package app.messaging

import android.os.Bundle
import android.util.Log



import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity



import drama.ui.DramaBottomSheetController

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture






import refresh.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener



// One adapter type shared by many callbacks; kind selects the behaviour and target is the object it acts on.
class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : OnLoadMoreListener, Continuation<Any?, Any?>, OnCompleteListener<Any?> {

    /**
     * Each branch moves the page forward only under its own condition and then always asks for the
     * next load.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            5 -> {
                val dramaBottomSheetController = target as DramaBottomSheetController
                dramaBottomSheetController.loadTalveTixPage()
            }
            17 -> {
                val blNewSearchBookActivity = target as BlNewSearchBookActivity
                // There is no hasMore check here, so the page advances on every idle call.
                if (!blNewSearchBookActivity.loading) {
                    blNewSearchBookActivity.page++
                }
                BlNewSearchBookActivity.doSearch(blNewSearchBookActivity, 2)
            }
            else -> {
                val blSearchBookActivity = target as BlSearchBookActivity
                if (!blSearchBookActivity.searchRequested) {
                    blSearchBookActivity.page++
                }
                with(BlSearchBookActivity) { blSearchBookActivity.performSearch(2) }
            }
        }
    }

    /**
     * The task is never inspected, so this runs the same on success, failure or cancellation; in
     * the last branch cancel(false) lets a scheduled action that is already running finish.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Counts the latch down whether the task succeeded or failed, and returns null as the
            // continuation result.
            10 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            11 -> {
                // getResult rethrows a task failure that is an IOException; a null bundle also
                // ends as SERVICE_NOT_AVAILABLE.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // A registration_id wins, then unregistered; only when both are missing is error
                // read: RST becomes INSTANCE_ID_RESET, other error text becomes the exception
                // message, and no error at all is logged and reported as SERVICE_NOT_AVAILABLE.
                var string: String? = bundle.getString("registration_id")
                if (string == null) {
                    string = bundle.getString("unregistered")
                    if (string == null) {
                        val string2 = bundle.getString("error")
                        if ("RST" == string2) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (string2 != null) {
                            throw IOException(string2)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
            // The callable must return a Task, which this continuation then hands on; any other
            // result fails the cast.
            15 -> return (target as Callable<*>).call() as Task<*>
            else -> {
                (target as Runnable).run()
                // An already completed task lets the chain go on right after the runnable.
                return Tasks.forResult(null)
            }
        }
    }
}
