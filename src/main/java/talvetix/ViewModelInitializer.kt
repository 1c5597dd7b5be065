/*
 * Returns the BlHomepageViewModel from a ScopedViewModelProvider built on the ComponentHolder for
 * the fragment's context, its view lifecycle owner and factoryHolder's default factory;
 * viewLifecycleOwner throws if the fragment has no view.
 */
package talvetix

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel

import app.dialog3.ComponentHolder
import app.dialog3.FragmentHolder
import lifecycle.scope.ScopedViewModelProvider

class ViewModelInitializer(private val fragment: TalveTixTabFragment, private val factoryHolder: FragmentHolder) :
    Function0<Any?> {
  override fun invoke(): Any? =
      ScopedViewModelProvider(
          ComponentHolder.from(fragment.context),
          fragment.viewLifecycleOwner,
          factoryHolder.owner.defaultViewModelProviderFactory,
      )[BlHomepageViewModel::class.java]
}
