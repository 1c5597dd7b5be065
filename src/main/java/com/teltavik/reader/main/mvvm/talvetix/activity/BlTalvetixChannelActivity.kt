/*
 * Shows a single TalveTixTabFragment for one book-mall channel. The channel id comes from the
 * launching intent, or from the user's default when the extra is absent. The fragment is looked up
 * by tag first, so after recreation the restored instance is reused rather than stacked twice.
 */
package com.teltavik.reader.main.mvvm.talvetix.activity

import android.os.Bundle
import talvetix.TalveTixTabFragment
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityFragmentWithActionBarBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel

class BlTalvetixChannelActivity : BlBaseMVVMActivity<BlActivityFragmentWithActionBarBinding, BlDefaultViewModel>() {

    override fun initialize(savedInstanceState: Bundle?) {
        var talveTixTabType = AppProvider.getUserManager().getDefaultTalveTixTid()
        val intent = intent
        if (intent != null) {
            talveTixTabType = intent.getIntExtra(
                "BOOK_MALL_TID",
                talveTixTabType
            )
        }

        // A restored fragment keeps its original arguments, so a different BOOK_MALL_TID on the
        // current intent only reaches a newly created fragment.
        var fragment = supportFragmentManager.findFragmentByTag("talvetix_channel_fragment")
        if (fragment == null || fragment !is TalveTixTabFragment) {
            fragment = TalveTixTabFragment()
            val args = Bundle()
            args.putInt("BOOK_MALL_TID", talveTixTabType)
            fragment.arguments = args
        }

        // This skips the add for a fragment the manager already holds, since adding the same
        // instance again is an error.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, "talvetix_channel_fragment")
                .commit()
        }
    }
}
