/*
 * Shows the bookmarks held by the activity-scoped BlReadingViewModel as a vertical list. All setup
 * waits for lazyLoad, which attaches a LinearLayoutManager and a new BookMarkAdapter to marksList.
 * It then subscribes to the view model's bookmark list and to the app view model's reader-theme
 * live data, and wires item clicks. Only after that may it request the bookmarks, so the observer
 * is already in place before any result arrives.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.callbacks.ObserverWrapper
import com.facebook.appevents.j_2
import com.google.android.gms.internal.ads.gv
import com.teltavik.reader.databinding.BlFragmentReadingBookMarkBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import com.teltavik.reader.main.di.AppProvider
import reader.ui.BookMarkAdapter

class BlReadingBookMarkFragment : BlBaseMVVMFragment() {

    /**
     * Null until lazyLoad builds it, and the item click listener is attached to this same
     * instance, so nothing earlier can use it.
     */
    var adapter: BookMarkAdapter? = null
    val bookMarkAdapter: BookMarkAdapter? get() = adapter

    val viewModelLazy: Lazy<BlReadingViewModel> = activityViewModels()

    override val mViewModel: BlBaseViewModel<*> get() {
        return viewModelLazy.value
    }

    override fun initialize(savedInstanceState: Bundle?) {
    }

    override fun updateUiElements() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return BlFragmentReadingBookMarkBinding.inflate(inflater,container,false)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        context.apply {
            (getMViewBinding() as BlFragmentReadingBookMarkBinding).rvMarks.layoutManager =
                LinearLayoutManager(this)
            adapter = BookMarkAdapter()
            (getMViewBinding() as BlFragmentReadingBookMarkBinding).rvMarks.adapter = adapter
        }

        // Both observers use the fragment itself as lifecycle owner, so they get no updates while
        // it is stopped and are removed when it is destroyed.
        viewModelLazy.value.mMarkListLiveData.observe(this, ObserverWrapper(BookMarkListCallback(this, 0), 10))
        getAppViewModel()?.mUpdateReaderThemeViewLiveData?.observe(
            this,ObserverWrapper(
                BookMarkListCallback(this,1),10) )
        adapter?.adHelper = gv(this, 15)
        if (!j_2.n(this)) {
            viewModelLazy.value.loadMarkList()
        }
    }

    /** Deletes the bookmark shown at [position] from the store, then reloads the list. */
    suspend fun deleteBookMark(position: Int) {
        adapter?.getBookMark(position)?.let { AppProvider.getMiBookManager().store.delete(it) }
        viewModelLazy.value.loadMarkList()
    }

}
