/*
 * Suspends the calling coroutine and re-enters an empty block each time the owner reaches STARTED,
 * returning once the owner is destroyed.
 */
package app.talvetix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel

internal suspend fun TalveTixCollectJob(
  owner: LifecycleOwner,
  viewModel: BlTalveTixViewModel?,
  channelHolder: BookChannelViewHolder2,
) {
  owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
  }
}
