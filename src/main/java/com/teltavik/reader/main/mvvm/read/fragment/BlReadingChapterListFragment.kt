/*
 * Hosts the reader's chapter list and shares BlReadingViewModel with the activity. Loading starts
 * in lazyLoad, which launches a coroutine inside lifecycleScope, so the work is cancelled when the
 * fragment is destroyed. Each onResume reruns the chapter check on chapterList against the view
 * lifecycle. applyThemeColors restyles the floating action button from the theme manager's
 * background and tint colors.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.callbacks.ReaderCoroutineLambda
import com.facebook.appevents.j_2
import com.teltavik.reader.databinding.BlFragmentReadingBookChapterListBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reader.ui.ChapterListAdapter

class BlReadingChapterListFragment : BlBaseMVVMFragment() {

    var chapterListHelper: ChapterListAdapter? = null
    val binding get() = mViewBinding as BlFragmentReadingBookChapterListBinding
    val viewModelLazy : Lazy<BlReadingViewModel> = activityViewModels()
    override val mViewModel: BlReadingViewModel get() {
        return viewModelLazy.value
    }

    override fun initialize(savedInstanceState: Bundle?) {

    }

    override fun updateUiElements() {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BlFragmentReadingBookChapterListBinding.inflate(inflater,container,false)
    }

    override fun lazyLoad() {
        super.lazyLoad()

        // Dispatchers.Default runs this coroutine off the main thread.
        lifecycleScope.launch(
            Dispatchers.Default,
            block = { ReaderCoroutineLambda(this@BlReadingChapterListFragment, 16).execute(this) }
        )

    }

    override fun onResume() {
        super.onResume()
        if( !j_2.n( this ) ) {
            // Does nothing while chapterListHelper is null, and calling it from onResume repeats
            // the check each time the fragment comes back to the foreground.
            chapterListHelper?.launchChapterCheck(
                this@BlReadingChapterListFragment.viewLifecycleOwner,
                (getMViewBinding() as BlFragmentReadingBookChapterListBinding).rvChapterList,
                500
            )
        }

    }

    fun applyThemeColors() {

        // When getBackgroundColor yields null, the let block is skipped and the button keeps its
        // current colors.
        AppProvider.getThemeManager().getBackgroundColor(null)?.let {
            val red = Color.red(  it )
            val green = Color.green( it )
            val blue = Color.blue( it )
            // Keeps the background's RGB but forces alpha to 0x80, which is 128 of 255, about half
            // opacity, so 0xFF336699 becomes 0x80336699. The icon filter below uses SRC_ATOP,
            // which paints the tint only over the icon's opaque pixels, so its shape and
            // transparency stay intact.
            val color = Color.argb( 0x80, red , green , blue )

            (getMViewBinding() as BlFragmentReadingBookChapterListBinding).floatingAction.backgroundTintList =
                ColorStateList.valueOf(color)
            (getMViewBinding() as BlFragmentReadingBookChapterListBinding).floatingAction.drawable?.colorFilter =
                PorterDuffColorFilter(
                    AppProvider.getThemeManager().getTintColor(null), PorterDuff.Mode.SRC_ATOP
                )

        }

    }

}
