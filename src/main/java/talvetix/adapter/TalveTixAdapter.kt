/*
 * Turns book-mall channels into one flat RecyclerView list of mixed rows and binds each row to the
 * holder for its view type. buildDisplayList filters and reshapes incoming channels. It either
 * keeps a channel whole or splits it into a title row plus one row per book. The AsyncListDiffer
 * holds the list that getItemCount, getItemViewType and both bind methods read. submitChannels
 * appends to what is shown, while updateData replaces it and raises dataVersion, which bound
 * holders compare to know when to reset.
 */
package talvetix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.talvetix.BaseChannelViewHolder
import app.talvetix.BookChannelViewHolder
import app.talvetix.BookGridViewHolder
import app.talvetix.BookChannelViewHolder2
import app.talvetix.TalveTixTitleViewHolder
import app.talvetix.BookRankViewHolder
import app.talvetix.BookStaggeredViewHolder
import app.talvetix.RecommendBookViewHolder
import app.bookshelf.BookShelfAdapterHost
import app.bookshelf.ExposureTracker
import app.core.AppEnvironment
import app.util.DimenUtils
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlItemTalveTixListScrollBinding
import com.teltavik.reader.databinding.BlItemTalveTixTypeCategoryBinding
import com.teltavik.reader.databinding.BlItemTalveTixTypeGenderBinding
import com.teltavik.reader.databinding.BlItemTalveTixTypeGridBinding
import com.teltavik.reader.databinding.BlItemTalveTixTypeRankBinding
import com.teltavik.reader.databinding.BlItemTalveTixTypeRecommendBookBinding
import com.teltavik.reader.databinding.BlItemTalveTixTypeRecommendTitleBinding
import com.teltavik.reader.databinding.BlItemTalveTixTypeStaggeredBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.read.fragment.DispatchRunnable
import java.util.Objects

class TalveTixAdapter(
    val viewModel: BlTalveTixViewModel?,
    val mLifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BookShelfAdapterHost {
    /**
     * Created on the first attach and dropped on detach, so a reattached adapter gets a fresh
     * tracker bound to the new RecyclerView.
     */
    var exposureTracker: ExposureTracker? = null
    /**
     * Raised by each updateData call. onBindViewHolder compares it with a holder's boundItemId, so
     * each holder runs onRecycle once per full replacement before binding new data.
     */
    var dataVersion: Long = 0
    /**
     * Set on attach and cleared on detach. Holders built in onCreateViewHolder receive this value,
     * so they get null if created while detached.
     */
    var recyclerView: RecyclerView? = null
    val differ: AsyncListDiffer<BlYWBookChannel>

    init {
        // Stable ids have to be declared before any observer registers, which is why this call
        // sits in init. The ids themselves come from getItemId.
        setHasStableIds(true)
        differ = AsyncListDiffer(this, MultiTypeDiffCallback(0) as DiffUtil.ItemCallback<BlYWBookChannel>)
    }

    /**
     * Appends to the rows already shown. The current list is copied in first, so buildDisplayList
     * can see the last shown book row and notify it. An empty input is ignored rather than
     * clearing anything.
     */
    fun submitChannels(list: List<BlYWBookChannel>) {
        if (list.isEmpty()) {
            return
        }
        val result = ArrayList<BlYWBookChannel>()
        result.addAll(differ.currentList)
        buildDisplayList(list, result)
        differ.submitList(result, null)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The id is built from the row's view type, channel and book, so it follows the row rather
     * than its slot in the list.
     */
    override fun getItemId(i: Int): Long {
        val channel = differ.currentList.getOrNull(i) ?: return RecyclerView.NO_ID
        val book = channel.bookItem
        return Objects.hash(getViewType(channel), channel.mcid, channel.title, book?.getSourceId(), book?.getSourceName()).toLong()
    }

    /**
     * A position outside the current list falls back to type 1, which onCreateViewHolder maps to
     * BookGridViewHolder.
     */
    override fun getItemViewType(i: Int): Int {
        val channel = differ.currentList.getOrNull(i)
        return if (channel == null) 1 else getViewType(channel)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        if (exposureTracker == null) {
            val tracker = ExposureTracker()
            exposureTracker = tracker
            tracker.attach(recyclerView, this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val topMargin: Int
        val channelHolder = holder as BaseChannelViewHolder
        val layoutParams = channelHolder.itemView.layoutParams
        // In a staggered grid only BookStaggeredViewHolder rows take a single column; every other
        // row spans the full width.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = channelHolder !is BookStaggeredViewHolder
        }
        val channel = differ.currentList.get(i) as BlYWBookChannel
        // The first row gets 8dp unless it is staggered. Every other row gets 12dp, except
        // recommend and staggered rows, which get 0. For example, a rank row at position 3 gets
        // 12dp and a staggered row at position 0 gets 0.
        if (i != 0 || channelHolder is BookStaggeredViewHolder) {
            topMargin = if (channelHolder !is RecommendBookViewHolder && channelHolder !is BookStaggeredViewHolder) {
                DimenUtils.dpToPx(12)
            } else {
                0
            }
        } else {
            topMargin = DimenUtils.dpToPx(8)
        }
        val layoutParams2 = channelHolder.itemView.layoutParams
        val marginLayoutParams =
            if (layoutParams2 is ViewGroup.MarginLayoutParams) layoutParams2 else null
        // Nothing is set when the item view has no margin parameters.
        marginLayoutParams?.topMargin = topMargin
        // A holder last stamped under an older dataVersion is reset once with onRecycle and then
        // stamped, so later binds under the same version skip the reset.
        if (channelHolder.boundItemId != dataVersion) {
            channelHolder.boundItemId = dataVersion
            channelHolder.onRecycle()
        }
        channelHolder.bind(channel)
    }

    /**
     * Maps types from getViewType to holders: -4 is TalveTixTitleViewHolder on the gender layout,
     * 1 is grid, 6 is the recommend title, -2 is rank, -1 is category, 10 is list scroll and 11 is
     * staggered. Anything else, including 7, becomes a recommend book row. The list scroll,
     * category and rank holders receive the recyclerView field.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i != -4) {
            if (i != 1) {
                if (i != 6) {
                    if (i != -2) {
                        if (i != -1) {
                            if (i != 10) {
                                if (i != 11) {
                                    return RecommendBookViewHolder(
                                        BlItemTalveTixTypeRecommendBookBinding.inflate(
                                            LayoutInflater.from(viewGroup.context), viewGroup, false
                                        ),
                                        viewModel
                                    )
                                }
                                return BookStaggeredViewHolder(
                                    BlItemTalveTixTypeStaggeredBinding.inflate(
                                        LayoutInflater.from(viewGroup.context), viewGroup, false
                                    ),
                                    viewModel
                                )
                            }
                            return BookChannelViewHolder2(
                                BlItemTalveTixListScrollBinding.inflate(
                                    LayoutInflater.from(viewGroup.context), viewGroup, false
                                ),
                                viewModel,
                                mLifecycleOwner,
                                recyclerView
                            )
                        }
                        return BookChannelViewHolder(
                            BlItemTalveTixTypeCategoryBinding.inflate(
                                LayoutInflater.from(viewGroup.context), viewGroup, false
                            ),
                            viewModel,
                            mLifecycleOwner,
                            recyclerView
                        )
                    }
                    return BookRankViewHolder(
                        BlItemTalveTixTypeRankBinding.inflate(
                            LayoutInflater.from(viewGroup.context), viewGroup, false
                        ),
                        viewModel,
                        mLifecycleOwner,
                        recyclerView
                    )
                }
                return TalveTixTitleViewHolder(
                    BlItemTalveTixTypeRecommendTitleBinding.inflate(
                        LayoutInflater.from(viewGroup.context), viewGroup, false
                    )
                )
            }
            return BookGridViewHolder(
                BlItemTalveTixTypeGridBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                ),
                viewModel,
                mLifecycleOwner
            )
        }
        return TalveTixTitleViewHolder(
            BlItemTalveTixTypeGenderBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            ), viewModel
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        exposureTracker?.detach()
        exposureTracker = null
        this.recyclerView = null
    }

    /**
     * Looks up the holder shown at position i in the given RecyclerView and calls release on it.
     * Nothing happens if the view is null, the position has no holder, or the holder is not a
     * BaseChannelViewHolder.
     */
    override fun onItemViewVisible(i: Int, view: RecyclerView?) {
        (view?.findViewHolderForAdapterPosition(i) as? BaseChannelViewHolder)?.release()
    }

    /**
     * Replaces the whole list. The build starts from an empty result, unlike submitChannels, and
     * dataVersion is raised first so every holder bound afterwards is reset once. An empty input
     * clears the list.
     */
    fun updateData(newData: List<BlYWBookChannel>) {
        dataVersion++
        val result = ArrayList<BlYWBookChannel>()
        buildDisplayList(newData, result)
        differ.submitList(result, DispatchRunnable(this, 14))
    }

    /**
     * Any payload is handled as the last-book update that buildDisplayList sends. A
     * RecommendBookViewHolder clears isLastBookItem on its channel and takes the
     * theme_color_pop_bar background without a rebind, and every other holder ignores the partial
     * update. With no payloads this falls through to the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int,
        payloads: MutableList<Any?>,
    ) {
        val channelHolder = holder as BaseChannelViewHolder
        if (payloads.isNotEmpty()) {
            if (channelHolder is RecommendBookViewHolder) {
                val channel = channelHolder.channel
                if (channel != null) {
                    channel.isLastBookItem = false
                }
                channelHolder.binding.root.setBackgroundResource(R.color.theme_color_pop_bar)
                return
            }
            return
        }
        onBindViewHolder(channelHolder, i)
    }

    /**
     * Converts channels into display rows appended to result in input order. When the view model's
     * tid is 0, only channels whose layoutType is exactly 0 survive. Channels with mcid -1000099
     * and special sub-tab channels pass through whole. Normal sub-tab channels also pass whole
     * unless isAdComplianceRequired, in which case they are split into staggered book rows.
     */
    fun buildDisplayList(list: List<BlYWBookChannel>, result: ArrayList<BlYWBookChannel>) {
        for (channel in list) {
            val model = this.viewModel
            if (model != null && model.tid == 0) {
                val layoutType = channel.layoutType
                if (layoutType == null || layoutType != 0) {
                    continue
                }
            }
            if (channel.mcid != -1000099 && !isSpecialSubTabChannel(channel)) {
                if (isNormalSubTabChannel(channel)) {
                    if ((CommonProvider.getAppConfigManager() as AppEnvironment).isAdComplianceRequired) {
                        expandChannelBooks(channel, result)
                    } else {
                        result.add(channel)
                    }
                } else {
                    // Every layoutType other than 1, including null, is split into rows. They
                    // become staggered rows when the view model's tid is at most 2 or it is a
                    // drama channel. Otherwise they become a title row plus one row per book.
                    val layoutType = channel.layoutType
                    if (layoutType == null || layoutType != 1) {
                        if (model != null && (model.tid <= 2 || model.isDramaChannel())) {
                            expandChannelBooks(channel, result)
                        } else {
                            // result may already hold on-screen rows, because submitChannels
                            // copies them in. If its last row ends an earlier block, that position
                            // is notified with payload 1, and the payload bind then clears its
                            // last-book styling.
                            val lastIndex = result.lastIndex
                            val lastChannel: BlYWBookChannel? = result.getOrNull(lastIndex)
                            if (lastChannel != null && lastChannel.isLastBookItem) {
                                notifyItemChanged(lastIndex, 1)
                            }
                            // The title row is added only when the channel title fails the d_2.D
                            // check; the book rows follow either way.
                            if (!com.facebook.appevents.internal.d_2.D(channel.title)) {
                                result.add(
                                    BlYWBookChannel(
                                        title = channel.title,
                                        mcid = channel.mcid,
                                        bottomType = channel.bottomType,
                                        titleChannel = true,
                                    )
                                )
                            }
                            // Each book becomes its own row, and only the final one carries
                            // isLastBookItem. A block of 3 books gives the flags false, false,
                            // true.
                            var index = 0
                            for (book in channel.bookList) {
                                result.add(
                                    BlYWBookChannel(
                                        mcid = channel.mcid,
                                        titleChannel = false,
                                        bookItem = book,
                                        isLastBookItem = index == channel.bookList.lastIndex,
                                    )
                                )
                                index++
                            }
                        }
                    } else if ((CommonProvider.getAppConfigManager() as AppEnvironment).isAdComplianceRequired) {
                        expandChannelBooks(channel, result)
                    } else {
                        // This mutates the input channel: a layoutType 1 channel with other than
                        // exactly 8 books becomes layoutType 10. getViewType then returns 10, so
                        // the channel uses the list scroll holder instead of the grid. A channel
                        // with 6 books becomes 10; one with 8 books keeps 1.
                        if (channel.bookList.size != 8) {
                            channel.layoutType = 10
                        }
                        result.add(channel)
                    }
                }
            } else {
                result.add(channel)
            }
        }
    }

    companion object {
        /**
         * The checks run in a fixed order: mcid -1000099 first, then the special and normal
         * sub-tab checks, then layoutType 1 or 10, and only then the staggered and titleChannel
         * flags. So a staggered row with layoutType 10 still gets type 10.
         */
        fun getViewType(channel: BlYWBookChannel): Int {
            return if (channel.mcid == -1000099) {
                -4
            } else if (isSpecialSubTabChannel(channel)) {
                -2
            } else if (isNormalSubTabChannel(channel)) {
                -1
            } else {
                val layoutType = channel.layoutType
                if (layoutType == null || layoutType != 1) {
                    val layoutType2 = channel.layoutType
                    if (layoutType2 == null || layoutType2 != 10) {
                        if (channel.staggered) 11
                        else if (channel.titleChannel) 6
                        else 7
                    } else {
                        10
                    }
                } else {
                    1
                }
            }
        }

        /**
         * Adds one staggered row per book and flags only the last. An empty bookList adds nothing,
         * and the channel's title is not carried over.
         */
        fun expandChannelBooks(
            channel: BlYWBookChannel,
            result: ArrayList<BlYWBookChannel>,
        ) {
            for ((i, book) in channel.bookList.withIndex()) {
                result.add(
                    BlYWBookChannel(
                        mcid = channel.mcid,
                        staggered = true,
                        bookItem = book,
                        isLastBookItem = i == channel.bookList.lastIndex,
                    )
                )
            }
        }

        /**
         * Two books match when both sourceId and sourceName are equal. The same reference,
         * including two nulls, matches, while a single null does not.
         */
        fun isSameBook(item: TYBookItem?, other: TYBookItem?): Boolean {
            if (item === other) {
                return true
            }
            if (item == null || other == null) {
                return false
            }
            return item.getSourceId() == other.getSourceId() && item.getSourceName() == other.getSourceName()
        }

        /**
         * Lists match when they have the same size and their books match pairwise in the same
         * order. Two nulls match and two empty lists match, but the same books in a different
         * order do not.
         */
        fun areBookListsEqual(list: List<TYBookItem>?, other: List<TYBookItem>?): Boolean {
            if (list === other) {
                return true
            }
            if (list == null || other == null || list.size != other.size) {
                return false
            }
            var i = 0
            val size = list.size
            while (i < size) {
                if (!isSameBook(list.get(i), other.get(i))) {
                    return false
                }
                i++
            }
            return true
        }

        /**
         * True for any mcid other than -1000006 and -1000005 that has a non-empty subtabs list.
         * isSpecialSubTabChannel covers exactly those two mcids, so the two checks never both
         * hold.
         */
        fun isNormalSubTabChannel(channel: BlYWBookChannel): Boolean {
            if (channel.mcid != -1000006 && channel.mcid != -1000005) {
                val subtabs: List<BlYWBookChannel.SubTab>? = channel.subtabs
                return !subtabs.isNullOrEmpty()
            }
            return false
        }

        fun isSpecialSubTabChannel(channel: BlYWBookChannel): Boolean {
            if (channel.mcid == -1000006 || channel.mcid == -1000005) {
                val subtabs: List<BlYWBookChannel.SubTab>? = channel.subtabs
                if (!subtabs.isNullOrEmpty()) {
                    return true
                }
            }
            return false
        }
    }
}
