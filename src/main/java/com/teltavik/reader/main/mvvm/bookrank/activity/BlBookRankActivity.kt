/*
 * Hosts BookRankFragment in the container, passing the activity's intent extras on as the
 * fragment's arguments. It first looks the fragment up by tag, so an instance the fragment manager
 * already holds, for example after recreation, is reused and not added again.
 */
package com.teltavik.reader.main.mvvm.bookrank.activity

import android.os.Bundle

import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityFragmentBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.BookRankFragment

class BlBookRankActivity : BlBaseMVVMActivity<BlActivityFragmentBinding, BlDefaultViewModel>() {

    override fun updateUiElements() {

    }

    override fun initialize(savedInstanceState: Bundle?) {
        val fragment =
            supportFragmentManager.findFragmentByTag("book_rank_fragment") as? BookRankFragment
                ?: BookRankFragment().apply {
                    arguments = intent.extras
                }

        // Only a fragment that is not yet added enters the transaction, under the tag used for
        // lookup.
        if (!fragment.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragmentContainer, fragment, "book_rank_fragment")
            transaction.commit()
        }
    }
}
