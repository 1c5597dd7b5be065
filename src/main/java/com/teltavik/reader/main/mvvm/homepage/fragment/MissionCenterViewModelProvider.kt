/*
 * Builds the mission center view model on each call. It uses the component from the fragment's
 * context, the fragment's view lifecycle owner and the holder fragment's default factory.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlMissionCenterViewModel
import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import lifecycle.scope.ScopedViewModelProvider

/**
 * 获取任务中心ViewModel的代理
 */
class MissionCenterViewModelProvider(
    private val fragment: BlMissionCenterFragment,
    private val holder: FragmentHolder,
) : () -> BlMissionCenterViewModel {
    /**
     * Because this reads viewLifecycleOwner, it must be called only between view creation and
     * destruction.
     */
    override fun invoke(): BlMissionCenterViewModel {
        return ScopedViewModelProvider(
            ComponentHolder.componentOf(fragment.context),
            fragment.viewLifecycleOwner,
            holder.fragment.defaultViewModelProviderFactory
        ).get(BlMissionCenterViewModel::class.java)
    }
}
