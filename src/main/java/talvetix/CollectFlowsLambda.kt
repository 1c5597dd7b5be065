/*
 * Collects one flow into a GenderFlowCollector of the same kind: chapterUpdate for 0,
 * genderSelected for 1, the homepage talvetixAction otherwise; invoke suspends until collection
 * ends or is cancelled.
 */
package talvetix

class CollectFlowsLambda(private val fragment: TalveTixTabFragment, private val kind: Int) {
  suspend operator fun invoke() {
    when (kind) {
      0 -> {
        fragment.mViewModel.chapterUpdate.collect(
            GenderFlowCollector(
                fragment,
                0,
            ),
        )
      }
      1 -> {
        fragment.mViewModel.genderSelected.collect(
            GenderFlowCollector(
                fragment,
                1,
            ),
        )
      }
      else -> {
        // Without a homepage view model or action flow nothing is collected.
        val homepageViewModel = fragment.homepageViewModel() ?: return
        val talvetixAction = homepageViewModel.talvetixAction ?: return
        talvetixAction.collect(
            GenderFlowCollector(
                fragment,
                2,
            ),
        )
      }
    }
  }
}
