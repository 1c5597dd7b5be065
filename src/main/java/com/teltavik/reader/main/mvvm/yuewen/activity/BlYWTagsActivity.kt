/*
 * Hosts a CategoryBookListFragment inside this activity's fragment container. The activity adds
 * nothing else, and its default view model is not used here.
 */
package com.teltavik.reader.main.mvvm.yuewen.activity

import android.os.Bundle
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityCategoriesBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import categorybooks.CategoryBookListFragment

class BlYWTagsActivity : BlBaseMVVMActivity<BlActivityCategoriesBinding, BlDefaultViewModel>() {
    override fun initialize(savedInstanceState: Bundle?) {
        // After the activity is recreated, the fragment manager has already restored the tagged
        // fragment. Checking the tag first keeps a second copy from being stacked in the
        // container.
        if ((supportFragmentManager.findFragmentByTag(TAG_FRAGMENT) as CategoryBookListFragment?) == null) {
            val categoryBookListFragment = CategoryBookListFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragmentContainer, categoryBookListFragment, TAG_FRAGMENT)
            transaction.commit()
        }
    }

    companion object {
        private const val TAG_FRAGMENT = "tag_list_fragment"
    }
}
