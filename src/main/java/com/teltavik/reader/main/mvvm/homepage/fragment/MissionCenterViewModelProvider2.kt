/*
 * Supplies the mission-center view model as a function object. Each call resolves it through a
 * scoped provider built from the context's component holder and the fragment's view lifecycle
 * owner, so it must only be invoked after the fragment's view exists.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlMissionCenterViewModel
import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import lifecycle.scope.ScopedViewModelProvider

class MissionCenterViewModelProvider2(
    private val fragment: HomepageFragment2, private val fragmentHolder: FragmentHolder,
) : () -> BlMissionCenterViewModel{
    override fun invoke(): BlMissionCenterViewModel {
        val holder = ComponentHolder.fromContext(fragment.context)
        return ScopedViewModelProvider(holder, fragment.viewLifecycleOwner, fragmentHolder.owner.defaultViewModelProviderFactory).get(
            BlMissionCenterViewModel::class.java)
    }

}
