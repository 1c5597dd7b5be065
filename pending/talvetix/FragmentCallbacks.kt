/*
 * Routes a view model's loading flag, loaded book mall and error result into TalveTixTabFragment,
 * kind picking which; every kind other than 0 and 1 takes the error path.
 */
package talvetix

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix

import kotlinx.coroutines.launch

class FragmentCallbacks(private val fragment: TalveTixTabFragment, private val kind: Int) :
    Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val loading = p1 as Boolean
        fragment.setDataLoading(loading)
        fragment.setTipLoading(loading, fragment.mViewBinding.loadedTip)
      }
      1 -> {
        val talveTix = p1 as BlYWTalveTix
        // onTalveTix suspends, so it is launched in the fragment's lifecycleScope and is cancelled
        // if the fragment is destroyed.
        fragment.lifecycleScope.launch { fragment.onTalveTix(talveTix) }
      }
      else -> {
        val error = p1 as BlErrorResult
        // Page index 0 hides the list and shows the error tip; later pages only call
        // refreshLayout.p(false).
        if (fragment.mViewModel.getPageIndex() == 0) {
          fragment.mViewBinding.refreshLayout.finishRefresh(
              0,
              false,
              null,
          )
          fragment.mViewBinding.talveTixList.visibility = View.GONE
          fragment.mViewBinding.refreshLayout.z(false)
          fragment.loadingTipError(error, fragment.mViewBinding.loadedTip)
        } else {
          fragment.mViewBinding.refreshLayout.p(false)
        }
      }
    }
    return Unit
  }
}
