/*
 * Collects one flow of the BlTalvetixMainViewModel held by a TalveTixFragment, chosen by kind. 0
 * routes promoteBook into HomepageEventCollector 0, and any other value routes getSearchTips into
 * HomepageEventCollector 1.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlTalvetixMainViewModel

class TalvetixCollector(
    private val owner: TalveTixFragment,
    private val kind: Int
) {

    /**
     * collect suspends until the chosen flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {

        when (kind) {
            0 -> {
                (owner.mViewModel as BlTalvetixMainViewModel).promoteBook.collect(
                    HomepageEventCollector(
                        owner,
                        0
                    )
                )
            }

            else -> {
                (owner.mViewModel as BlTalvetixMainViewModel).getSearchTips.collect(
                    HomepageEventCollector(
                        owner,
                        1
                    )
                )
            }
        }
    }
}
