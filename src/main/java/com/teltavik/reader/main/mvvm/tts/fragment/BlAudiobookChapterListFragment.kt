/*
 * The audiobook's chapter list: the chapters of the book being played in a BookShelfAdapter of
 * audio chapters (viewType 0), the playing one highlighted. Tapping a chapter (ClickHandler kind
 * 14) asks the service to play it from its start; while the sheet is open, the player's states on
 * TtsEventBus move the highlight (ReaderCoroutineLambda kind 19, DispatchCollector kind 18).
 */
package com.teltavik.reader.main.mvvm.tts.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import app.audiobook.ui.BookShelfAdapter
import app.callbacks.ReaderCoroutineLambda
import app.media.PlaybackState2
import com.google.android.gms.internal.ads.gi
import com.teltavik.reader.databinding.BlDialogAudioBookChapterListBinding
import dialog.BaseBottomSheetFragment
import kotlinx.coroutines.launch
import loading.LoadingTipState

class BlAudiobookChapterListFragment : BaseBottomSheetFragment() {

    var dialogBinding: BlDialogAudioBookChapterListBinding? = null

    val binding: BlDialogAudioBookChapterListBinding?
        get() = dialogBinding

    var chapterAdapter: BookShelfAdapter? = null

    val adapter: BookShelfAdapter?
        get() = chapterAdapter

    override fun onCreateView(container: View): View? {
        val b = BlDialogAudioBookChapterListBinding.inflate(LayoutInflater.from(container.context))
        dialogBinding = b
        b.tvBookName.text = PlaybackState2.currentBook?.bookName
        val chapters = PlaybackState2.chapterList
        if (chapters == null || chapters.count == 0) {
            b.loadedTip.setLoadingTip(LoadingTipState.Empty)
            return b.root
        }
        b.loadedTip.setLoadingTip(LoadingTipState.Finish)
        b.dirNumbers.text = chapters.count.toString()
        val chapterAdapter = BookShelfAdapter(0)
        chapterAdapter.selectedCount = PlaybackState2.getChapterIndex()
        chapterAdapter.chapterClickListener = gi(this, 14)
        @Suppress("UNCHECKED_CAST")
        (chapterAdapter.items as AsyncListDiffer<Any>).submitList(chapters.chapters.toList())
        this.chapterAdapter = chapterAdapter
        b.rvChapterList.layoutManager = LinearLayoutManager(container.context)
        b.rvChapterList.adapter = chapterAdapter
        b.rvChapterList.scrollToPosition(chapterAdapter.selectedCount.coerceAtLeast(0))
        lifecycleScope.launch { ReaderCoroutineLambda(this@BlAudiobookChapterListFragment, null, 19).invoke(null) }
        return b.root
    }

    override fun onDestroyView() {
        dialogBinding = null
        chapterAdapter = null
        super.onDestroyView()
    }
}
