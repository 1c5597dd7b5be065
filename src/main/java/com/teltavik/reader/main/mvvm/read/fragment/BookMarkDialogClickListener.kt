/*
 * Deletes the bookmark at the stored position on any dialog click, whichever button was pressed,
 * inside the fragment's lifecycleScope so that destroying the lifecycle cancels it.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class BookMarkDialogClickListener(@JvmField val fragment: BlReadingBookMarkFragment, @JvmField val position: Int): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val fragment = this.fragment
        fragment.lifecycleScope.launch {
            fragment.deleteBookMark(position)
        }
    }
}
