/*
 * Shows a channel book list by hosting one ChannelBookListFragment in the fragment container and
 * handing it the launching intent's extras as its arguments.
 */
package com.teltavik.reader.main.mvvm.channel.activity

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityFragmentWithActionBarBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import book.channel.ui.ChannelBookListFragment

class BlBookListChannelActivity : BlBaseMVVMActivity<BlActivityFragmentWithActionBarBinding, BlDefaultViewModel>() {

    val fragmentTag = "book_list_channel_fragment"
    var channelFragment: ChannelBookListFragment? = null

    override fun initialize(bundle: Bundle?) {
        // Reuses a fragment the manager already holds under this tag, such as one restored after
        // recreation, so a second copy is not stacked in the container.
        channelFragment = supportFragmentManager.findFragmentByTag(fragmentTag) as? ChannelBookListFragment
        if (channelFragment == null) {
            channelFragment = ChannelBookListFragment()
        }
        channelFragment?.also {
            it.arguments = intent.extras
            // Only a newly created fragment is added here, because a restored one is already
            // attached.
            if (!it.isAdded) {
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.fragment_container, it, fragmentTag)
                transaction.commit()
            }
        }
    }
}
