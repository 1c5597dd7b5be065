/*
 * Opens Home's tab 1, finds the category page among the nested fragments and taps a tag row to
 * reach that tag's book list. The final check compares sets, so the order and repeats of names do
 * not matter.
 */
package com.teltavik.reader.mall

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryFragment
import com.teltavik.reader.databinding.BlFragmentCategoryBinding
import com.teltavik.reader.main.mvvm.yuewen.activity.BlYWTagsActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** Home tab 1 lists the categories' tags; a tag opens the list of its books. */
@RunWith(HostRunner::class)
class CategoryTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @Test fun categoryTagListsItsBooks() {
        val home = Mall.home()
        home.selectTabByIndex(1)
        var page: CategoryFragment? = null
        Mall.idleUntil {
            // The category page is a child fragment, so each top fragment's childFragmentManager
            // is searched. Only a visible page counts, and the lambda stores it in page for use
            // after the wait.
            page = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CategoryFragment>().firstOrNull { it.isVisible }
            (page?.mViewBinding as BlFragmentCategoryBinding?)?.let { it.linkageRecyclerview.binding.childRecycler.adapter?.itemCount ?: 0 > 1 } == true
        }
        val list = (page!!.mViewBinding as BlFragmentCategoryBinding).linkageRecyclerview.binding.childRecycler
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Position 1, which the wait above guarantees, is created with its own view type and bound
        // off-screen.
        val row = adapter.createViewHolder(FrameLayout(home), adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
        row.itemView.performClick()
        val tags = Mall.next() as BlYWTagsActivity
        Mall.idleUntil { Mall.texts(tags.window.decorView).any { it in Mall.bookNames } }
        // The first tag of the first group is Fantasy: its two books, and no other.
        assertEquals(setOf("Blade of the Ninth Gate", "The Cartographer's Daughter"),
            Mall.texts(tags.window.decorView).filter { it in Mall.bookNames }.toSet())
    }
}
