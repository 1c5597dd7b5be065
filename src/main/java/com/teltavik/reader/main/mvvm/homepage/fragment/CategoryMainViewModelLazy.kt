/*
 * Gives the category tab the home screen's BlHomepageViewModel, scoped through the component found
 * from the fragment's context and its view lifecycle, created with the holder fragment's default
 * factory (the same scoping the other home tabs use).
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import lifecycle.scope.ScopedViewModelProvider

class CategoryMainViewModelLazy(
    private val fragment: CategoryMainFragment,
    private val holder: FragmentHolder,
) : () -> BlHomepageViewModel {
    override fun invoke(): BlHomepageViewModel =
        ScopedViewModelProvider(
            ComponentHolder.componentOf(fragment.context),
            fragment.viewLifecycleOwner,
            holder.fragment.defaultViewModelProviderFactory
        ).get(BlHomepageViewModel::class.java)
}
