/*
 * Acts as the initializer of a lazy delegate, so the homepage view model is looked up once, on
 * first access, through a provider scoped to the fragment's component and view lifecycle.
 */
package app.category

import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import lifecycle.scope.ScopedViewModelProvider

class HomepageViewModelProvider(private val fragment: CategoryFragment, private val holder : FragmentHolder) : () -> BlHomepageViewModel {
    override fun invoke(): BlHomepageViewModel {
        val component = ComponentHolder.componentOf(fragment.context)
        // Reading viewLifecycleOwner needs the fragment's view to exist, so the first access must
        // happen while that view is alive.
        val lifecycleOwner = fragment.viewLifecycleOwner
        val factory = holder.fragment.defaultViewModelProviderFactory
        val provider = ScopedViewModelProvider(component, lifecycleOwner, factory)
        val viewModelClass = BlHomepageViewModel::class.java
        return provider[viewModelClass]
    }
}
