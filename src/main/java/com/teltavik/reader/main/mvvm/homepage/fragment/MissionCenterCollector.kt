/*
 * Turns flow emissions into single mission-item refreshes on the home fragment, with the kind
 * fixed at construction choosing the branch.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.bl.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 0: refreshes mission 112 when the mission center is navigated to.
 * Other kinds: refreshes mission 8 when the emitted value is 0.
 */
class MissionCenterCollector(
    val owner: HomeFragment,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be a non-null Number, or the cast throws. It is compared with the
                // mission center navigation id.
                if ((value as Number).toInt() == R.id.nav_mission_center) {
                    val fragment = owner
                    val num: Int = 112;
                    fragment.updateMissionItem(num, null);
                }
            }

            else -> {
                if ((value as Number).toInt() == 0) {
                    val fragment = owner
                    val num: Int = 8;
                    fragment.updateMissionItem(num, null);
                }
            }
        }
    }
}
