/*
 * Clicks in the book-mall header of TalvetixMainFragment, by kind: 0 the search icon, 1 the search
 * box and 2 its text open the search screen with the current search tip; 3 the VIP entry opens the
 * VIP membership page.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.view.View
import app.zenvitra.NavHelper
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlTalvetixMainViewModel
import up.BookNavigator

class TalvetixMainClickListener(private val fragment: TalvetixMainFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0, 1, 2 -> NavHelper.openSearchBookActivity((fragment.mViewModel as BlTalvetixMainViewModel).searchTip)
            3 -> BookNavigator.openVipMember(fragment.activity, "\u4e66\u57ce")
        }
    }
}
