/*
 * Acts as the lazy initializer for BlReadingRecordFragment.homepageViewModel. It builds a
 * ScopedViewModelProvider from the fragment's context, its view lifecycle owner and the holder
 * fragment's default factory, then fetches BlHomepageViewModel. Because it reads
 * viewLifecycleOwner, invoke fails with IllegalStateException if called before the view is created
 * or after it is destroyed.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel

import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import lifecycle.scope.ScopedViewModelProvider

class HomepageViewModelInitializer(
    private val fragment: BlReadingRecordFragment,
    private val fragmentHolder: FragmentHolder
) : () -> BlHomepageViewModel {

    override fun invoke(): BlHomepageViewModel {
        return ScopedViewModelProvider(
            ComponentHolder.from(fragment.context),
            fragment.viewLifecycleOwner,
            fragmentHolder.fragment.defaultViewModelProviderFactory
        ).get(BlHomepageViewModel::class.java)
    }

}
