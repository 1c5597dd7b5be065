/*
 * Reacts to bookmark data for the bookmark screen. With kind 0 it receives the bookmark list and
 * switches between the empty layout and the list. It then rebuilds the adapter's chapter headers
 * and items in chapter order before handing them to differ.b. Any other kind only tells the
 * adapter that its data changed.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.view.View
import reader.ui.BookListHolder
import com.teltavik.reader.databinding.BlFragmentReadingBookMarkBinding
import com.teltavik.reader.libraries.model.data.MiBookMark

class BookMarkListCallback(
    @JvmField val fragment: BlReadingBookMarkFragment,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val marks = value as List<MiBookMark>?
                if (!marks.isNullOrEmpty()) {
                    (fragment.mViewBinding as BlFragmentReadingBookMarkBinding).run {
                        llEmpty.visibility = View.GONE
                        rvMarks.visibility = View.VISIBLE
                    }
                    fragment.adapter?.run {
                        // bookmarks grouped by chapter in chapter order, each group sorted
                        val sortedBookMarkList = if (marks.isEmpty()) {
                            null
                        } else {
                            // groupBy followed by toSortedMap orders the groups by ascending
                            // chapterIndex, and each group is sorted with the comparator built
                            // from t0(13). For example, marks in chapters 5, 2, 5 yield the
                            // chapter 2 mark first, then both chapter 5 marks in comparator order.
                            val groups = marks.groupBy { it.chapterIndex }.toSortedMap().values
                            val sorted = ArrayList<MiBookMark>()
                            for (group in groups) {
                                sorted.addAll(group.sortedBy { it.contentPos })
                            }
                            sorted
                        }
                        // LinkedHashMap keeps insertion order, so the headers follow the sorted
                        // chapters. The first mark of a chapter creates its holder, and later
                        // marks from that chapter are appended to it.
                        val headers = LinkedHashMap<Int, BookListHolder>()
                        if (sortedBookMarkList != null) {
                            for (mentionedMarkToSet in sortedBookMarkList) {
                                if (!headers.containsKey(mentionedMarkToSet.chapterIndex)) {
                                    val info = BookListHolder()
                                    info.items = ArrayList<Any?>()
                                    mentionedMarkToSet.chapterIndex
                                    mentionedMarkToSet.chapterTitle
                                    info.items = mutableListOf(mentionedMarkToSet)
                                    headers[mentionedMarkToSet.chapterIndex] = info
                                } else {
                                    val currentHeader = headers[mentionedMarkToSet.chapterIndex]
                                    currentHeader?.items?.add(mentionedMarkToSet)
                                }
                            }
                        }
                        // chapterHeaders is replaced as a whole, so chapters with no bookmarks
                        // left lose their headers.
                        chapterHeaders = headers
                        differ.submitList(sortedBookMarkList as List<Any>?)
                    }
                } else {
                    (fragment.mViewBinding as BlFragmentReadingBookMarkBinding).run {
                        // A null or empty list shows the empty layout and leaves the adapter's
                        // items and headers as they were.
                        rvMarks.visibility = View.GONE
                        llEmpty.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
