/*
 * Provides BlHomepageViewModel to BlMissionCenterFragment as a lazy initializer. invoke combines
 * the component holder found through the fragment's context with the fragment's view lifecycle
 * owner and the held fragment's default factory. It must therefore run while the fragment's view
 * exists.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import holder.ComponentHolderFinder
import app.dialog3.FragmentHolder
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import lifecycle.scope.ScopedViewModelProvider

class MissionCenterViewModelLazy(
    val fragment: BlMissionCenterFragment,
    val storeHolder: FragmentHolder
) : () -> BlHomepageViewModel {
    override fun invoke(): BlHomepageViewModel {
        return ScopedViewModelProvider(
            ComponentHolderFinder.find(fragment.context),
            fragment.viewLifecycleOwner,
            storeHolder.fragment.defaultViewModelProviderFactory
        ).get(BlHomepageViewModel::class.java)
    }
}
