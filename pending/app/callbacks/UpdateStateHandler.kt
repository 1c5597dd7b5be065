/*
 * Reacts to in-app update status reports for the homepage activity by driving the progress views
 * in its binding. The code in state.a picks the branch: downloading shows a percentage, downloaded
 * starts installation, and the end states hide the progress views and unregister this listener
 * through owner. Codes that are not listed change nothing.
 */
package app.callbacks

import android.util.Log
import android.view.View
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.zza
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityHomeBinding
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import toast.ToastUtils

class UpdateStateHandler(
    val owner: BlHomepageActivity
) : wc.a_2 {

    override fun a(state: zza) {
        val binding = owner.mViewBinding as BlActivityHomeBinding
        when (state.a) {
            2 -> {
                binding.updateProgressContainer.visibility = View.VISIBLE
                // Skips the update while the total c is zero, which also avoids dividing by zero.
                // The percentage is computed in Long before narrowing; for example, b = 512 and c
                // = 2048 give 51200 / 2048 = 25.
                if (state.c > 0L) {
                    val progress = (state.b * 100 / state.c).toInt()
                    binding.updateProgressBar.progress = progress
                    binding.updateProgressText.text = "${owner.getString(R.string.update_downloading)} $progress%"
                }
            }

            11 -> {
                binding.updateProgressContainer.visibility = View.VISIBLE
                binding.updateProgressText.text = owner.getString(R.string.installing)
                binding.updateProgressBar.isIndeterminate = true
                // Complete the downloaded flexible update
                val updateManager = owner.getAppUpdateManager() as com.google.android.play.core.appupdate.e_2
                val service = updateManager.a
                val packageName = updateManager.c.packageName
                val client = service.a
                // With no bound client nothing can be posted: the error code -9 is logged when
                // PlayCore error logging is enabled, and the branch returns.
                if (client == null) {
                    val logger = com.google.android.play.core.appupdate.k_2.e
                    val args = arrayOf<Any>(-9)
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", ad.g_2.g(logger.a, "onError(%d)", *args))
                    }
                    Tasks.forException<Void>(com.google.android.play.core.review.a_2(-9))
                    return
                }
                com.google.android.play.core.appupdate.k_2.e.f("completeUpdate(%s)", packageName)
                val source = TaskCompletionSource<Void>()
                // The completion request with operation 1 is wrapped in a second g_2 with
                // operation 2 and posted to the client's handler; both share source.
                val request = com.google.android.play.core.appupdate.g_2(service, source, source, packageName, 1)
                val task = com.google.android.play.core.appupdate.g_2(client, source, source, request, 2)
                client.a().post(task)
                source.task
            }

            4 -> {
                binding.updateProgressContainer.visibility = View.GONE
                owner.unregisterUpdateListener()
            }

            // Failure and cancellation also show a system toast before unregistering, while state
            // 4 only hides and unregisters.
            5 -> {
                binding.updateProgressContainer.visibility = View.GONE
                ToastUtils.showSystemToast(owner, "更新失败")
                owner.unregisterUpdateListener()
            }

            6 -> {
                binding.updateProgressContainer.visibility = View.GONE
                ToastUtils.showSystemToast(owner, "更新已取消")
                owner.unregisterUpdateListener()
            }
        }
    }
}
