/*
 * The chapter list's scroll to the chapter being read (the app's own runnable under an obfuscated
 * name): kind 3 brings the row of the adapter's current chapter (its selectedCount in chapter mode)
 * into view, smoothly when asked (the floating button) or at once (a freshly delivered list).
 */
package com.applovin.impl

import com.teltavik.reader.main.mvvm.book.fragment.BlBookChapterListFragment

class aa_2(
    private val fragment: BlBookChapterListFragment,
    private val smooth: Boolean,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Runnable {
    override fun run() {
        val recycler = fragment.binding?.rvChapterList ?: return
        val index = fragment.chapterAdapter?.selectedCount ?: return
        if (index < 0) return
        if (smooth) recycler.smoothScrollToPosition(index) else recycler.scrollToPosition(index)
    }
}
