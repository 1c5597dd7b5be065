/*
 * The reader menu's directory sheet: the book's name and intro over three pages, the chapter
 * list, the bookmarks and the book's info (BlReadingChapterListFragment, BlReadingBookMarkFragment,
 * BlReadingBookInfoFragment), switched by the title tabs or by swiping. The download button caches
 * the chapters from the one being read.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlReaderDirLayoutBinding
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingBookInfoFragment
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingBookMarkFragment
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingChapterListFragment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import ui.navigator.MagicIndicatorBinder

class BlReadingDirectoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The title tabs: a tap on a title shows its page. */
    class TitleNavigatorAdapter(val layout: BlReadingDirectoryLayout, val titles: List<String>) {
        companion object {
            @JvmStatic
            fun onTitleClicked(adapter: TitleNavigatorAdapter, position: Int, view: View?) {
                adapter.layout.viewBinding.viewpager.currentItem = position
            }
        }
    }

    private val viewBinding = BlReaderDirLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val viewModel: BlReadingViewModel? =
        (context as? FragmentActivity)?.let { ViewModelProvider(it)[BlReadingViewModel::class.java] }
    val titleAdapter: TitleNavigatorAdapter

    init {
        val activity = context as FragmentActivity
        titleAdapter = TitleNavigatorAdapter(
            this,
            listOf(context.getString(R.string.book_directory), context.getString(R.string.bookmark), viewModel?.bookName ?: "")
        )
        viewBinding.viewpager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = 3
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> BlReadingChapterListFragment()
                1 -> BlReadingBookMarkFragment()
                else -> BlReadingBookInfoFragment()
            }
        }
        MagicIndicatorBinder.bind(context, viewBinding.magicIndicator, titleAdapter.titles, viewBinding.viewpager)
        viewBinding.tvBookName.text = viewModel?.bookName
        viewBinding.tvCoverBookName.text = viewModel?.bookName
        viewBinding.tvBookDes.text = viewModel?.book?.shortIntro
        viewBinding.rlDownload.setOnClickListener { (context as? BlReadActivityCallback)?.onCacheClick() }
    }

    /** The chapter list scrolls to the chapter being read. */
    fun updateCurrentIndex() {
        viewModel?.let { it.mChapterIndexLiveData.value = it.chapterIndex }
    }

    fun updateBookMarkList() {
        viewModel?.loadMarkList()
    }
}
