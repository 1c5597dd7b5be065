/*
 * Builds the BlHomepageViewModel behind BookShelfTabFragment's lazy property through a
 * ScopedViewModelProvider.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import lifecycle.scope.ScopedViewModelProvider
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel

class BookShelfViewModelInitializer(
    private val fragment: BookShelfTabFragment, private val holder: FragmentHolder
) : () -> Any? {
    /**
     * Needs the fragment's view, because viewLifecycleOwner throws before onCreateView. Scoping
     * also uses the component from the context and the holder fragment's default factory.
     */
    override fun invoke(): Any? = ScopedViewModelProvider(
        ComponentHolder.getComponent(fragment.context),
        fragment.viewLifecycleOwner,
        holder.fragment.defaultViewModelProviderFactory
    ).get(BlHomepageViewModel::class.java)
}
