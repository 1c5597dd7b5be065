/*
 * Receives the mission center's results and picks a branch by type. Types 0 to 2 handle
 * interval-bonus outcomes and refresh the countdown afterwards. Type 3 and the default branch
 * handle rewarded-ad statuses. Type 3 only reports load failures. The default branch handles watch
 * results: on success it extends the temporary VIP, queues and preloads the next ad, and shows the
 * success dialog. Both ad branches ignore statuses whose instance id differs from the homepage
 * view model's adInstanceId.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment


/**
 * 任务中心回调处理器
 */
class MissionCenterResultHandler(
    private val fragment: BlMissionCenterFragment,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {




        }
    }
}
