/*
 * Gives AccountFragment its BlHomepageViewModel when the lazy delegate is first read. The provider
 * is scoped to the holder found from the fragment's context and to its view lifecycle owner. For
 * that reason it can't be read before the view is created.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import holder.ComponentHolderFinder
import app.dialog3.FragmentHolder
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import lifecycle.scope.ScopedViewModelProvider

class AccountViewModelLazy(
    val fragment: AccountFragment,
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
