/*
 * Serves a ready-made list of fragments to a ViewPager2, hosted by a fragment's child fragment
 * manager or by an activity's manager. createFragment returns the stored instance. Item ids come
 * from each fragment's hashCode, and containsItem applies the same rule, so both agree after the
 * list is replaced.
 */
package app.tag

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment

class FragmentPageAdapter : FragmentStateAdapter {
    var fragments : List<Fragment>

    constructor(fragment: BlBaseMVVMFragment, data: List<Fragment>)  : super(fragment.childFragmentManager, fragment.lifecycle){
        fragments = data
    }


    constructor(activity: BlBaseMVVMActivity<*, *>, data: ArrayList<Fragment>) : super(activity.supportFragmentManager, activity.lifecycle){
        fragments = data
    }


    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }
}
