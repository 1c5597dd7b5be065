/*
 * Binds one book-mall channel card: bind sorts the sub-channels, fills the title and background,
 * picks the footer mode, then hands the book list to updateBookList. updateBookList creates the
 * RankAdapter on first use or on refresh and reuses it otherwise. loadNextPage handles the footer
 * or card click by opening a topic list or a channel list for the last bound channel. At
 * construction the holder starts TalveTixCollectJob on the owner's lifecycle scope.
 */
package app.talvetix

import android.view.View

import androidx.compose.runtime.q1_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemTalveTixListScrollBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import com.teltavik.reader.main.mvvm.read.widget.MultiActionFunction0

import app.dimen.DimenUtils
import talvetix.adapter.RankAdapter
import app.zenvitra.NavHelper
import app.views.TextViewUtils

import kotlinx.coroutines.launch

class BookChannelViewHolder2(
  binding: BlItemTalveTixListScrollBinding,
  viewModel: BlTalveTixViewModel?,
  mLifecycleOwner: LifecycleOwner,
  recyclerView: RecyclerView?,
) : BaseChannelViewHolder(binding, viewModel) {
  val listBinding = binding
  /**
   * Stays null until the first non-empty list arrives; after that it is replaced only when
   * updateBookList is called with refresh set.
   */
  private var adapter: RankAdapter? = null
  /**
   * Last channel passed to bind; hasOtherChannels and loadNextPage read it, so before any bind
   * they see null and do nothing.
   */
  var bookChannel: BlYWBookChannel? = null
  var scrollPosition = 0

  init {
    binding.gridScrollContainer.setParentRecyclerView(recyclerView)
    binding.loadingTip.getButtonOperate().setBackgroundResource(R.drawable.bl_theme_shape_pop_bar_tag_100dp)
    // The job runs in the owner's scope, so it lives as long as the owner rather than this holder,
    // and every new holder launches one more.
    mLifecycleOwner.lifecycleScope.launch {
      TalveTixCollectJob(mLifecycleOwner, viewModel, this@BookChannelViewHolder2)
    }
  }

  override fun bind(channel: BlYWBookChannel) {
    val otherChannels = channel.otherChannels
    if (otherChannels != null && otherChannels.size > 1) {
      // sortWith reorders the channel's own list in place, so the new order stays on the model
      // after bind.
      (otherChannels as MutableList<BlYWBookChannel.Channel>).sortWith(q1_2(8))
    }
    // Must be assigned before hasOtherChannels below, which reads this field rather than the
    // parameter.
    this.bookChannel = channel
    val title: String = channel.title
    val bgUrl: String? = channel.topBgUrl
    // A channel with several sub-channels always shows the "switch" footer.
    val loadType = if (hasOtherChannels()) 2 else channel.bottomType
    val layoutTitle = listBinding.titleBinding
    val layoutContent = listBinding.rootLayout
    TextViewUtils.setText(layoutTitle.contentTitle, title)
    c_2.p(layoutTitle.tvBg, bgUrl)
    layoutContent.setClickEffectEnabled(false)
    layoutTitle.contentMore.setClickEffectEnabled(false)
    // Mode 2 makes only the "more" button clickable, and it switches sub-channels; any other mode
    // makes the whole content area open the channel instead.
    when (loadType) {
      2 -> {
        layoutTitle.contentMore.visibility = View.VISIBLE
        layoutContent.setClickEffectEnabled(false)
        layoutContent.setOnClickListener(null)
        layoutTitle.contentMore.setClickEffectEnabled(true)
        layoutTitle.authorBookMore.text = context.getString(R.string.switch_more)
        layoutTitle.authorBookMoreView.setImageResource(R.drawable.bl_icon_talvetix_refresh)
        layoutTitle.contentMore.setOnClickListener(
          ChannelPagerClickListener(
            this,
            title
          )
        )
      }
      else -> {
        layoutTitle.contentMore.visibility = View.VISIBLE
        layoutTitle.authorBookMore.text = context.getString(R.string.cd_more)
        layoutTitle.authorBookMoreView.setImageResource(R.drawable.bl_common_icon_arrow_right)
        layoutContent.setClickEffectEnabled(true)
        layoutTitle.contentMore.setOnClickListener(null)
        layoutTitle.contentMore.isClickable = false
        layoutContent.setOnClickListener(ChannelPagerClickListener(this))
      }
    }
    // Passing false keeps an existing adapter and only swaps its data.
    updateBookList(channel.bookList, false)
  }

  override fun release() {
  }

  override fun onRecycle() {
    // Resets the pager to its first page without animation, so a recycled holder does not open on
    // a page left from earlier data.
    listBinding.gridScrollContainer.viewPager?.setCurrentItem(0, false)
  }

  /**
   * True only for more than one sub-channel; a null channel, null list or a single entry gives
   * false.
   */
  fun hasOtherChannels() = bookChannel?.otherChannels?.size?.let { it > 1 } ?: false

  fun updateBookList(
    bookList: MutableList<TYBookItem>?,
    refresh: Boolean,
  ) {
    // A null or empty list returns at once, so whatever was shown before stays on screen.
    if (bookList.isNullOrEmpty()) {
      return
    }
    val currentAdapter = adapter
    val binding = listBinding
    if (currentAdapter == null || refresh) {
      // The value is pixels from dp2px(30); the same value goes to the adapter and to bindAdapter.
      val columnCount = DimenUtils.dp(30)
      this.adapter = RankAdapter(columnCount, 0)
      this.listBinding.gridScrollContainer.bindAdapter(this.adapter!!, columnCount, MultiActionFunction0(this, 20) as () -> Unit)
    }
    if (hasOtherChannels()) {
      val layoutTitle = binding.titleBinding
      // With sub-channels, the title is refreshed here because a switch replaces the list without
      // calling bind again.
      TextViewUtils.setText(layoutTitle.contentTitle, bookChannel?.title)
    }
    adapter?.updateData(bookList)
  }

  fun loadNextPage() {
    bookChannel?.let {
      // If handleBottomAction returns true, the click is consumed and no navigation follows.
      if (handleBottomAction(it)) return
      val tid = it.tid
      // A topic id takes priority over the channel list.
      if (tid != null) {
        NavHelper.openTalvetixChannel(tid, it.title)
        return
      }
      // Example: pageIndex 3 and size 20 give cursor 2 and position 20 * 2 / 10 = 4; with
      // pageIndex 1 the position is 0. The division is integer.
      val cursor = it.pageIndex - 1
      val position = it.size * cursor / 10
      // If the view model or its seed is null, 0 is sent.
      val seed = viewModel?.seed
      val title: String = it.title

      NavHelper.openBookListChannelActivity(
        title,
        BlListChannelInfo(
          "",
          it.mcid,
          seed ?: 0,
          position
        ),
      )
    }
  }
}
