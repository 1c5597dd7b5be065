/*
 * Reading history as a screen of its own (route /mibook/ReadingRecordActivity): it hosts a
 * BlReadingRecordFragment, the same page the bookshelf tab shows beside the shelf; manage turns
 * on the page's batch mode; back leaves batch mode first, then closes the screen.
 */
package com.teltavik.reader.main.mvvm.yuewen.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import app.dispatch2.SwitchLambda
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityReadingRecordBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment

class BlReadingRecordActivity : BlBaseMVVMActivity<BlActivityReadingRecordBinding, BlDefaultViewModel>() {

    override fun initialize(savedInstanceState: Bundle?) {
        mViewBinding.titleText.text = getString(R.string.history)
        mViewBinding.backButton.setOnClickListener { finish() }
        if (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, BlReadingRecordFragment(), TAG_FRAGMENT)
                .commitNow()
        }
        val fragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT) as BlReadingRecordFragment
        readingRecordFragment = fragment
        mViewBinding.manageText.setOnClickListener { fragment.setBatchMode(true) }
        @Suppress("UNCHECKED_CAST")
        onBackPressedDispatcher.addCallback(this, true, SwitchLambda(this, 17) as OnBackPressedCallback.() -> Unit)
    }

    /** The page this screen hosts; back leaves its batch mode first (SwitchLambda kind 17). */
    var readingRecordFragment: BlReadingRecordFragment? = null

    companion object {
        private const val TAG_FRAGMENT = "reading_record_fragment"
    }
}
