/*
 * Shows one book mall channel as a titled grid of books with a footer action that is either
 * view-more or switch-batch. bind fills the title row and hands the books to bindBooks, which
 * creates the grid adapter on first use. The init block keeps a ChannelStateCollector2 subscribed
 * to the view model, so a reloaded batch for this channel returns through bindBooks. release logs
 * the exposure of well-visible items and stops once the channel's exposed flag is set.
 */
package app.talvetix

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.q1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import talvetix.adapter.BookGridAdapter
import app.callbacks.ClickDispatcher
import app.dialog.ActionClickListener
import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemTalveTixTypeGridBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.application.AppChapterLog
import kotlinx.coroutines.launch
import p8.TextViewUtils

class BookGridViewHolder(
    binding: BlItemTalveTixTypeGridBinding,
    model: BlTalveTixViewModel?,
    mLifecycleOwner: LifecycleOwner,
) : BaseChannelViewHolder(
    binding, model
) {
    override val binding = binding
    /**
     * The channel last bound; the state collector compares its mcid, and release reads its
     * bookList and exposed flag.
     */
    var channel: BlYWBookChannel? = null
    var adapter: BookGridAdapter? = null
    var exposedIndex = 0
    /**
     * Reused scratch rect, cleared before each child is measured.
     */
    val visibleRect by lazy { Rect() }

    init {
        mLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the owner reaches STARTED and is cancelled when it drops
            // below; with a null model nothing is collected.
            mLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED)
            {
                model?.channelUiState?.collect(ChannelStateCollector2(this@BookGridViewHolder))
            }
        }
    }

    override fun bind(bookChannel: BlYWBookChannel) {
        bookChannel.otherChannels?.let {
            if (it.size > 1) {
                (it as MutableList<BlYWBookChannel.Channel>).sortWith(q1_2(7))
            }
        }
        // Must be assigned before hasOtherChannels is called, because that reads this.channel.
        this.channel = bookChannel
        val title = bookChannel.title
        val topBgUrl = bookChannel.topBgUrl
        // More than one other channel forces the switch-batch footer regardless of bottomType.
        val bottomType = if (hasOtherChannels()) {
            2
        } else {
            bookChannel.bottomType
        }
        val titleItemBinding = this.binding.titleView
        val contentLayoutBinding = this.binding.rvGridLl
        val titleBinding = titleItemBinding.contentTitle
        TextViewUtils.setText(titleBinding, title)
        val topBg = titleItemBinding.tvBg
        c_2.p(topBg, topBgUrl)
        contentLayoutBinding.setClickEffectEnabled(false)
        titleItemBinding.contentMore.setClickEffectEnabled(false)
        contentLayoutBinding.setOnClickListener(null)
        titleItemBinding.contentMore.setOnClickListener(null)
        titleItemBinding.contentMore.isClickable = false
        when (bottomType) {
            1 -> { //查看更多按钮
                titleItemBinding.contentMore.setVisibility(View.VISIBLE)
                titleItemBinding.authorBookMore.setText(context.getString(R.string.cd_more))
                titleItemBinding.authorBookMoreView.setImageResource(R.drawable.bl_common_icon_arrow_right)
                contentLayoutBinding.setClickEffectEnabled(true)
                contentLayoutBinding.setOnClickListener(ActionClickListener(2, this, bookChannel, title))
            }

            2 -> { //换一批
                titleItemBinding.contentMore.setVisibility(View.VISIBLE)
                contentLayoutBinding.setClickEffectEnabled(false)
                titleItemBinding.contentMore.setClickEffectEnabled(true)
                titleItemBinding.authorBookMore.setText(context.getString(R.string.switch_more))
                titleItemBinding.authorBookMoreView.setImageResource(R.drawable.bl_icon_talvetix_refresh)
                titleItemBinding.contentMore.setOnClickListener(ClickDispatcher(this, title))
            }

            else -> {
                titleItemBinding.contentMore.setVisibility(View.GONE)
            }
        }
        val list = bookChannel.bookList
        bindBooks(list)
    }

    // Reports every item that is at least 80% visible; the channel counts as exposed
    // once the last child has been seen.
    override fun release() {
        if (channel?.exposed == true) {
            return
        }
        val recyclerView = binding.rvGridBooks
        // Returns without logging if the grid has no GridLayoutManager or no visible item
        // (position -1).
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        if (lastPosition < 0) {
            return
        }
        for (i in 0..lastPosition) {
            val child = layoutManager.getChildAt(i)
            visibleRect.setEmpty()
            val isItemVisible = child?.getLocalVisibleRect(visibleRect) == true
            if (!isItemVisible) {
                continue
            }
            // A 200 px child showing 150 px gives 0.75 and is skipped, while 160 px gives 0.8 and
            // is logged; a zero height is skipped before it can be divided by.
            if (child!!.height <= 0
                || visibleRect.height() / child.height.toFloat() < 0.8f
            ) {
                continue
            }
            if (i == recyclerView.childCount - 1) {
                channel?.exposed = true
            }
            // Looks up the book by loop index; getOrNull yields null past the end of the list.
            val item = channel?.bookList?.getOrNull(i)
            AppChapterLog.logExposure(item)
        }
    }

    /**
     * Needs at least two entries; a null channel or a null list counts as zero.
     */
    fun hasOtherChannels() = (channel?.otherChannels?.size ?: 0) > 1

    fun bindBooks(list: List<TYBookItem>?) {
        // A null or empty list leaves the previous books and adapter untouched.
        if (list.isNullOrEmpty()) {
            return
        }
        // The adapter is created once per holder, and an existing layout manager is kept.
        if (this.adapter == null) {
            val recyclerView = binding.rvGridBooks
            if (recyclerView.layoutManager == null) {
                recyclerView.layoutManager = GridLayoutManager(context, 4)
            }
            val adapter = BookGridAdapter(0)
            this.adapter = adapter
            recyclerView.adapter = adapter
        }
        // Stores a copy so that release indexes the same books the adapter is given.
        this.channel?.bookList = list.toMutableList()
        if (hasOtherChannels()) {
            TextViewUtils.setText(binding.titleView.contentTitle, channel?.title)
        }
        this.adapter?.updateData(list)
    }
}
