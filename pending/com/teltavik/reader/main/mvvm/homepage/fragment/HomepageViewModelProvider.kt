/*
 * Builds the homepage view model for a tab fragment. It is scoped through the component found from
 * the fragment's context and the fragment's view lifecycle owner, and created with the holder
 * fragment's default factory.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import lifecycle.scope.ScopedViewModelProvider

/**
 * 获取首页ViewModel的代理
 */
class HomepageViewModelProvider(
    private val fragment: HomepageTabFragment,
    private val holder: FragmentHolder,
) : () -> BlHomepageViewModel {
    /**
     * This reads viewLifecycleOwner, so it must be called only while the fragment's view exists.
     */
    override fun invoke(): BlHomepageViewModel {
        return ScopedViewModelProvider(
            ComponentHolder.componentOf(fragment.context),
            fragment.viewLifecycleOwner,
            holder.fragment.defaultViewModelProviderFactory
        ).get(BlHomepageViewModel::class.java)
    }
}
