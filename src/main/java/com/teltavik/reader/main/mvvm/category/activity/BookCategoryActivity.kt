/*
 * The categories of one channel as a screen of its own (route /mibook/BookCategoryActivity): it
 * hosts a CategoryFragment, handing on the intent's intent_ctype, as BlYWTagsActivity hosts the
 * tag book list.
 */
package com.teltavik.reader.main.mvvm.category.activity

import android.os.Bundle
import app.category.CategoryFragment
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityCategoriesBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel

class BookCategoryActivity : BlBaseMVVMActivity<BlActivityCategoriesBinding, BlDefaultViewModel>() {

    override fun initialize(savedInstanceState: Bundle?) {
        if (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT) == null) {
            val fragment = CategoryFragment()
            fragment.arguments = Bundle().apply {
                putInt("intent_ctype", intent.getIntExtra("intent_ctype", 1))
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, fragment, TAG_FRAGMENT)
                .commit()
        }
    }

    companion object {
        private const val TAG_FRAGMENT = "category_fragment"
    }
}
