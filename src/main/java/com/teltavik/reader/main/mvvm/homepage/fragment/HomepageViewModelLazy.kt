/*
 * Supplies BlHomepageViewModel as a Function0, so it fits wherever a no-argument factory such as
 * lazy is expected. Each invoke builds a ScopedViewModelProvider from the component holder for
 * fragment's context, fragment's view lifecycle owner and the store owner's default factory, then
 * asks it for the view model.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import lifecycle.scope.ScopedViewModelProvider

class HomepageViewModelLazy(
    val fragment: HomepageFragmentController,
    val owner: FragmentHolder
) : Function0<BlHomepageViewModel> {
    override fun invoke(): BlHomepageViewModel {
        return ScopedViewModelProvider(
            ComponentHolder.from(fragment.context),
            fragment.viewLifecycleOwner,
            owner.fragment.defaultViewModelProviderFactory
        ).get(BlHomepageViewModel::class.java)
    }
}
