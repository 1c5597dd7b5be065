/*
 * Hands out the homepage view model through a function object. Every invocation builds a scoped
 * provider from the context's component holder, the view lifecycle owner and the holder owner's
 * default factory, so it must run only while the fragment has a view.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import lifecycle.scope.ScopedViewModelProvider

class HomepageViewModelProvider2(
    private val fragment: HomepageFragment2, private val fragmentHolder: FragmentHolder,
) : () -> BlHomepageViewModel{
    override fun invoke(): BlHomepageViewModel {
        val holder = ComponentHolder.fromContext(fragment.context)
        return ScopedViewModelProvider(holder, fragment.viewLifecycleOwner, fragmentHolder.owner.defaultViewModelProviderFactory).get(
            BlHomepageViewModel::class.java)
    }

}
