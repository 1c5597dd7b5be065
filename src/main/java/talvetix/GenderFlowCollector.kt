/*
 * Handles three view-model flows for TalveTixTabFragment by kind: kind 0 turns each chapter update
 * into bookshelf action 5, kind 1 passes the value to confirmGender, and other kinds react to
 * talvetix actions. confirmGender first drops the gender guide channel from the list, then acts on
 * a gender differing from the current one.
 */
package talvetix

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentTalveTixNewBinding
import com.teltavik.reader.libraries.model.manager.TaskRunnable
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import prefs.AppPreferenceManager
import refresh.RefreshState

class GenderFlowCollector(private val fragment: TalveTixTabFragment, private val kind: Int) :
    FlowCollector<Any?> {
  suspend fun confirmGender(gender: Int) {
    // When isCtypeMatchChannel is false nothing happens, neither the removal nor the calls below.
    if (fragment.mViewModel.isCtypeMatchChannel()) {
      val talveTixAdapter = fragment.talveTixAdapter
      // Removes the gender guide channel if it is among the first four items.
      val adapter = talveTixAdapter
      if (adapter != null) {
        val differ = adapter.differ
        val viewModel = adapter.viewModel
        if (viewModel != null && viewModel.isWithRecordChannel()) {
          // Only the first four entries are searched, and each is cast to BlYWBookChannel.
          val genderGuide =
              differ.currentList
                  .take(4)
                  .firstOrNull(
                      { (it as BlYWBookChannel).mcid == -1000099 },
                  )
          if (genderGuide != null) {
            // A modified copy is submitted instead of editing currentList in place.
            val items = differ.currentList.toMutableList()
            if (items.remove(genderGuide)) {
              differ.submitList(items, null)
            }
            // The flag is set whenever the guide was found, even if remove returned false.
            viewModel.genderGuideRemoved = true
          }
        }
      }
      // A negative gender stops here; a gender equal to the current one returns before any delay.
      if (gender >= 0) {
        if (AppProvider.getUserManager().getGender() == gender) {
          return
        }
        // Because delay is cancellable, a collector cancelled during this pause makes none of the
        // calls below.
        delay(500)
        m_2.u((CommonProvider.getPreferenceManager() as AppPreferenceManager).context, gender, "pref_gender_confirm")
        m_2.x((CommonProvider.getPreferenceManager() as AppPreferenceManager).context, "pref_gender_guide", false)
        fragment.homepageViewModel()?.reloadCType()
      }
    }
  }

  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        fragment.homepageViewModel()?.emitBookshelfAction(BlHomepageViewModel.BOOKSHELF_UPDATE)
      }
      1 -> {
        confirmGender((value as Number).toInt())
      }
      else -> {
        val state = (value as Number).toInt()
        // Only state 0 with the fragment visible acts, and nothing runs while the refresh layout
        // is Loading.
        if (state == 0 && fragment.isVisibleToUser) {
          if ((fragment.mViewBinding as BlFragmentTalveTixNewBinding).refreshLayout.state == RefreshState.Loading) {
          } else {
            val currentLayoutManager = (fragment.mViewBinding as BlFragmentTalveTixNewBinding).talveTixList.layoutManager
            val layoutManager = currentLayoutManager as? StaggeredGridLayoutManager
            if (layoutManager != null) {
              (fragment.mViewBinding as BlFragmentTalveTixNewBinding).talveTixList.post(
                  TaskRunnable(16, layoutManager, fragment),
              )
            }
            fragment.homepageViewModel()?.emitTalvetixMainAction(BlHomepageViewModel.TALVETIX_MAIN_SCROLL_TO_TOP)
            (fragment.mViewBinding as BlFragmentTalveTixNewBinding).refreshLayout.autoRefresh(100, 500, 1f, false)
          }
        }
      }
    }
  }
}
