/*
 * Runs ybManagerInit each time the fragment's view reaches STARTED, cancelling it whenever the
 * view drops below STARTED.
 */
package talvetix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RepeatOnStartedLambda(private val fragment: TalveTixTabFragment) {
  suspend operator fun invoke() {
    fragment.viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        fragment::ybManagerInit,
    )
  }
}
