/*
 * Routes a view model's loading flag, loaded book mall and error result into TalveTixTabFragment,
 * kind picking which; every kind other than 0 and 1 takes the error path.
 */
package talvetix

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.teltavik.reader.databinding.BlFragmentTalveTixNewBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix

import kotlinx.coroutines.launch

class FragmentCallbacks(private val fragment: TalveTixTabFragment, private val kind: Int) :
    Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val binding = fragment.mViewBinding as BlFragmentTalveTixNewBinding
    when (kind) {
      0 -> {
        val loading = p1 as Boolean
        fragment.setDataLoading(loading)
        fragment.setTipLoading(loading, binding.loadedTip)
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
        if (fragment.mViewModel.pageIndex == 0) {
          binding.refreshLayout.finishRefresh(
              0,
              false,
              null,
          )
          binding.talveTixList.visibility = View.GONE
          binding.refreshLayout.setEnableRefresh(false)
          fragment.loadingTipError(error, binding.loadedTip)
        } else {
          binding.refreshLayout.finishLoadMore(false)
        }
      }
    }
    return Unit
  }
}
