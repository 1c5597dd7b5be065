/*
 * Pages of the bookshelf tab, in the order of its titles: the shelf, the reading history, and
 * (with three pages) the history of short dramas, which is the record list filtered to dramas.
 */
package shelf

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment

class BookShelfPagerAdapter(activity: FragmentActivity, private val pageCount: Int) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomepageFragment()
        else -> BlReadingRecordFragment().also {
            it.arguments = Bundle().apply { putBoolean("intent_filter_drama", position == 2) }
        }
    }
}
