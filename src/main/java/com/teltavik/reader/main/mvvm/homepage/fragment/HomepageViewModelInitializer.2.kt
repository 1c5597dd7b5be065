/*
 * Supplies TalveTixFragment's BlHomepageViewModel through a ScopedViewModelProvider, as a lazy
 * initializer.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import lifecycle.scope.ScopedViewModelProvider
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel

class TalvetixHomepageViewModelProvider(
    private val fragment: TalveTixFragment, private val holder: FragmentHolder
) : () -> Any? {
    /**
     * Reading viewLifecycleOwner throws until the view is created, so the first get must come
     * after onCreateView.
     */
    override fun invoke(): Any? = ScopedViewModelProvider(
        ComponentHolder.getComponent(fragment.context),
        fragment.viewLifecycleOwner,
        holder.fragment.defaultViewModelProviderFactory
    ).get(BlHomepageViewModel::class.java)
}
