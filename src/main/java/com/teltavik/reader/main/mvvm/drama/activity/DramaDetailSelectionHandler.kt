/*
 * Serves two callbacks for the drama detail screen, selected by kind. Kind 0 takes book mall data
 * and refills the related-books list, hiding that list when there is nothing to show. Any other
 * kind takes a 1-based chapter number. From the preview entry page it opens a new drama screen at
 * that chapter. Otherwise it returns the chapter and source details to the caller as a result and
 * closes.
 */
package com.teltavik.reader.main.mvvm.drama.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix
import app.zenvitra.NavHelper

class DramaDetailSelectionHandler(
    val activity: DramaDetailActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val data = input as BlYWTalveTix?
                val channels = data?.channelList
                // Null data, a null channel list and an empty channel list all hide the list and
                // stop here.
                if (channels.isNullOrEmpty()) {
                    activity.mViewBinding.recyclerView.visibility = View.GONE
                    return
                }
                // Books from all channels are merged in channel order; channels holding 2 and 3
                // books yield 5 items.
                val books = data?.channelList?.flatMap { it.bookList } ?: emptyList()
                if (books.isNotEmpty()) {
                    val adapter = activity.relatedAdapter
                    // If the adapter does not exist yet, the list is still made visible but
                    // receives no new items.
                    if (adapter != null) {
                        // Replace the adapter's backing list in place
                        val items = adapter.items as ArrayList<Any?>
                        // The cast requires adapter.items to be an ArrayList. Clearing and
                        // refilling keeps the same instance the adapter reads, and a full
                        // notifyDataSetChanged redraws every row since no per-item change is
                        // reported.
                        items.clear()
                        items.addAll(books)
                        adapter.notifyDataSetChanged()
                    }
                    activity.mViewBinding.recyclerView.visibility = View.VISIBLE
                } else {
                    activity.mViewBinding.recyclerView.visibility = View.GONE
                }
            }

            else -> {
                // The input is 1-based and becomes a 0-based index, so chapter 1 gives index 0. A
                // non-Int input makes this cast throw.
                val pageIndex = (input as Int) - 1
                val drama = activity.mViewModel.drama
                // The preview entry path leaves this screen open and starts another; every other
                // entry path ends this screen with a result.
                if (activity.entryPage == "drama_entry_page_preview") {
                    NavHelper.openDramaActivityDefaults(
                        activity,
                        drama?.sourceName,
                        drama?.sourceId,
                        null,
                        null,
                        pageIndex,
                        null,
                        824
                    )
                } else {
                    // The caller receives the chosen index with progress 0. The source fields are
                    // null when no drama is loaded, and the entry page is echoed back.
                    val intent = Intent().apply {
                        putExtra(
                            "INTENT_DRAMA_CHAPTER_INDEX",
                            pageIndex
                        )
                        putExtra(
                            "INTENT_DRAMA_PROGRESS",
                            0L
                        )
                        putExtra("BookSourceString", drama?.sourceString)
                        putExtra("SourceName", drama?.sourceName)
                        putExtra("SourceId", drama?.sourceId)
                        putExtra(
                            "intent_drama_entry_page",
                            activity.entryPage
                        )
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
