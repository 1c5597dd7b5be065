/*
 * The button of the reading-record screen's empty tip while it lists dramas (kind 0, the only
 * kind): it opens the book mall on its drama channel (tid 7). On the homepage it switches to the
 * book-mall tab and that channel; elsewhere it reopens the homepage there, as going to the book
 * mall does.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.content.Intent
import android.view.View
import app.zenvitra.NavHelper
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity

class TipClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val home = v.context as? BlHomepageActivity
        if (home != null) {
            home.selectNavItem(R.id.nav_talvetix)
            home.mViewModel.switchTalvetixTid(DRAMA_TID)
        } else {
            NavHelper.openHomeActivity(DRAMA_TID, 0, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    companion object {
        const val DRAMA_TID = 7
    }
}
