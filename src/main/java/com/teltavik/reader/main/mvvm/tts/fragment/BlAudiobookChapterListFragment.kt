/*
 * The audiobook's chapter list: the chapters of the book being played, the playing one
 * highlighted. Tapping a chapter asks the service to play it from its start.
 */
package com.teltavik.reader.main.mvvm.tts.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaControllerManager
import app.media.PlaybackState2
import com.teltavik.reader.databinding.BlDialogAudioBookChapterListBinding
import com.teltavik.reader.databinding.BlItemAudioBookChapterBinding
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import dialog.BaseBottomSheetFragment
import loading.LoadingTipState

class BlAudiobookChapterListFragment : BaseBottomSheetFragment() {

    var dialogBinding: BlDialogAudioBookChapterListBinding? = null

    val binding: BlDialogAudioBookChapterListBinding?
        get() = dialogBinding

    var chapterAdapter: ChapterAdapter? = null

    val adapter: ChapterAdapter?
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
        val chapterAdapter = ChapterAdapter(chapters).also { it.selectedPosition = PlaybackState2.getChapterIndex() }
        this.chapterAdapter = chapterAdapter
        b.rvChapterList.layoutManager = LinearLayoutManager(container.context)
        b.rvChapterList.adapter = chapterAdapter
        b.rvChapterList.scrollToPosition(chapterAdapter.selectedPosition.coerceAtLeast(0))
        return b.root
    }

    override fun onDestroyView() {
        dialogBinding = null
        chapterAdapter = null
        super.onDestroyView()
    }

    inner class ChapterAdapter(val chapters: ChapterList) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var selectedPosition = 0

        override fun getItemCount() = chapters.count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = BlItemAudioBookChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}.also { holder ->
                item.root.tag = item
                item.root.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    notifyItemChanged(selectedPosition, 2)
                    selectedPosition = position
                    notifyItemChanged(position, 2)
                    MediaControllerManager.seekToPosition(position, 0)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView.tag as BlItemAudioBookChapterBinding
            item.chapterTitle.text = chapters.getItem(position)?.title
            item.chapterTitle.isSelected = position == selectedPosition
            item.chapterPositionIcon.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        }
    }
}
