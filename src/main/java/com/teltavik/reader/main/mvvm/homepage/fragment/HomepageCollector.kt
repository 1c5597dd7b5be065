/*
 * Collects one flow of a BlHomepageViewModel for a TalveTixFragment, chosen by kind. 0 sends
 * talvetixTidSwitch to HomepageEventCollector 2, 1 sends talvetixMainAction to 3, and any other
 * value sends reloadCType to 4. Together with TalvetixCollector, which uses 0 and 1,
 * HomepageEventCollector values 0 to 4 each get one flow.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel

class HomepageCollector(
    private val viewModel: BlHomepageViewModel,
    private val owner: TalveTixFragment,
    private val kind: Int
) {

    /**
     * collect suspends until the flow completes or the coroutine is cancelled, so each kind needs
     * its own coroutine to run alongside the others.
     */
    suspend fun collect() {

        when (kind) {
            0 -> {
                viewModel.talvetixTidSwitch.collect(
                    HomepageEventCollector(
                        owner,
                        2
                    )
                )
            }

            1 -> {
                viewModel.talvetixMainAction.collect(
                    HomepageEventCollector(
                        owner,
                        3
                    )
                )
            }

            else -> {
                viewModel.reloadCType.collect(
                    HomepageEventCollector(
                        owner,
                        4
                    )
                )
            }
        }
    }
}
