/*
 * Switching the cover of a book on the shelf: the book (named by the intent's source name and id)
 * is looked up on the shelf, its name searched for in the book sources, and the covers of the
 * books found are shown in a grid; the chosen one becomes the book's cover (CoverSwitchClickListener).
 */
package com.teltavik.reader.main.mvvm.book.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.search2.CoverSwitchClickListener
import com.google.android.material.textfield.a_2
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlActivityCoverSwitchBinding
import com.teltavik.reader.databinding.BlCoverSwitchItemBinding
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import com.teltavik.reader.main.mvvm.local.fragment.ItemClickHandler
import toast.ToastUtils
import up.BookNavigator

class BlCoverSwitchActivity : BlBaseMVVMActivity<BlActivityCoverSwitchBinding, BlDefaultViewModel>() {

    companion object {
        /** Shows the covers of the books found; null or an empty list keeps the grid as it is. */
        @JvmStatic
        fun showBooks(activity: BlCoverSwitchActivity, books: List<Any?>?) {
            books?.forEach { if (it is Book && !it.cover.isNullOrEmpty()) activity.coverResults.add(it) }
            val adapter = activity.coverAdapter ?: CoverAdapter().also {
                activity.coverAdapter = it
                activity.mViewBinding.gvCoverList.adapter = it
            }
            adapter.items = ArrayList(activity.coverResults)
            adapter.selectedIndex = 0
            adapter.notifyDataSetChanged()
        }
    }

    var book: Book? = null
    var bookWrapper: BookWrapper? = null
    var searchKeyword: String? = null
    val coverResults = ArrayList<Any?>()
    var coverAdapter: CoverAdapter? = null
    val adapter: CoverAdapter? get() = coverAdapter

    override fun initialize(savedInstanceState: Bundle?) {
        val sourceString = "${intent.getStringExtra(BookNavigator.EXTRA_SOURCE_NAME)}_" +
            intent.getStringExtra(BookNavigator.EXTRA_SOURCE_ID)
        bookWrapper = AppProvider.getMiBookManager().allWrappers().firstOrNull { it?.book?.sourceString == sourceString }
        book = bookWrapper?.book
        val binding = mViewBinding
        binding.etBookName.setText(book?.bookName)
        binding.etBookName.addTextChangedListener(a_2(this, 10))
        binding.btnClearSearchText.setOnClickListener(CoverSwitchClickListener(this, 1))
        binding.tvSearchCover.setOnClickListener(CoverSwitchClickListener(this, 2))
        binding.gvCoverList.onItemClickListener = ItemClickHandler(this, 3)
        toolbarBinding?.actionButton?.setText(android.R.string.ok)
        toolbarBinding?.actionButton?.setOnClickListener(CoverSwitchClickListener(this, 0))
        // The current cover comes first, so confirming without a choice keeps it.
        book?.let { coverResults.add(it) }
        showBooks(this, null)
        if (!book?.bookName.isNullOrEmpty()) binding.tvSearchCover.performClick()
    }

    fun showToast(text: String) = ToastUtils.showToast(this, text)

    /** The covers in the grid, with the selected one ticked. */
    class CoverAdapter : BaseAdapter() {
        var items: MutableList<Any?> = ArrayList()
        var selectedIndex = 0

        override fun getCount() = items.size
        override fun getItem(position: Int) = items[position]
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = convertView?.let { BlCoverSwitchItemBinding.bind(it) }
                ?: BlCoverSwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            (items[position] as? Book)?.cover?.let { BlBookCoverImageView.loadCover(binding.coverImage, it) }
            binding.selectionImage.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
            return binding.root
        }
    }
}
