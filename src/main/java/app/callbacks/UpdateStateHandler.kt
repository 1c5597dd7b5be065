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
import com.google.android.play.core.install.InstallState
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityHomeBinding
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import toast.ToastUtils

class UpdateStateHandler(
    val owner: BlHomepageActivity
) : com.google.android.play.core.install.InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        val binding = owner.mViewBinding as BlActivityHomeBinding
        when (state.installStatus()) {
            2 -> {
                binding.updateProgressContainer.visibility = View.VISIBLE
                // Skips the update while the total c is zero, which also avoids dividing by zero.
                // The percentage is computed in Long before narrowing; for example, b = 512 and c
                // = 2048 give 51200 / 2048 = 25.
                if (state.totalBytesToDownload() > 0L) {
                    val progress = (state.bytesDownloaded() * 100 / state.totalBytesToDownload()).toInt()
                    binding.updateProgressBar.progress = progress
                    binding.updateProgressText.text = "${owner.getString(R.string.update_downloading)} $progress%"
                }
            }

            11 -> {
                binding.updateProgressContainer.visibility = View.VISIBLE
                binding.updateProgressText.text = owner.getString(R.string.installing)
                binding.updateProgressBar.isIndeterminate = true
                // Complete the downloaded flexible update
                owner.appUpdateManager.completeUpdate()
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
