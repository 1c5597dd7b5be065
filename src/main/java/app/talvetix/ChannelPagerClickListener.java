/*
 * A click listener for a channel card, with one of two behaviors fixed by the constructor used.
 * The two-argument constructor gives kind 0, which advances the holder's scroll position to the
 * next of the other channels and then requests books for the channel it lands on. The
 * single-argument constructor gives kind 1, which only asks the holder to load its next page. The
 * channel state lives on the holder's BlYWBookChannel, and kind 0 rewrites that object in place
 * before building the request from it.
 */
package app.talvetix;

import android.view.View;

import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel;
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel;
import com.teltavik.reader.main.mvvm.net.request.BlYWBookChannelBooksParams;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class ChannelPagerClickListener implements View.OnClickListener {
    public final int kind;
    public final BookChannelViewHolder2 owner;

    public ChannelPagerClickListener(BookChannelViewHolder2 holder, String tag) {
        this.kind = 0;
        this.owner = holder;
    }

    public ChannelPagerClickListener(BookChannelViewHolder2 holder) {
        this.kind = 1;
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        BookChannelViewHolder2 holder;
        switch (this.kind) {
            case 0:
                holder = this.owner;
                // Without other channels, the scroll position and channel stay as they are, but a
                // request for the current channel is still built below.
                if (holder.hasOtherChannels()) {
                    // Move to the next channel, wrapping back to the first one
                    holder.setScrollPosition(holder.getScrollPosition() + 1);
                    List<BlYWBookChannel.Channel> otherChannels;
                    IntRange indices;
                    int index;
                    // Resets to 0 when the channel or its list is missing, or when the incremented
                    // position lies outside the list's indices. For example, with three other
                    // channels, position 2 becomes 3, fails the range check and wraps to 0.
                    if (holder.getBookChannel() == null || (otherChannels = holder.getBookChannel().getOtherChannels()) == null || (indices = CollectionsKt.getIndices(otherChannels)) == null || !indices.contains(holder.getScrollPosition())) {
                        holder.setScrollPosition(0);
                        index = 0;
                    } else {
                        index = holder.getScrollPosition();
                    }
                    List<BlYWBookChannel.Channel> channels;
                    // Copies the chosen channel's title and mcid onto the holder's channel and
                    // restarts paging at 0, so the request below asks for the first page of the
                    // new channel.
                    if (holder.getBookChannel() != null && (channels = holder.getBookChannel().getOtherChannels()) != null) {
                        BlYWBookChannel.Channel nextChannel = CollectionsKt.getOrNull(channels, index);
                        if (nextChannel != null) {
                            BlYWBookChannel titleChannel = holder.getBookChannel();
                            if (titleChannel != null) {
                                titleChannel.setTitle(nextChannel.getTitle());
                            }
                            BlYWBookChannel mcidChannel = holder.getBookChannel();
                            if (mcidChannel != null) {
                                mcidChannel.setMcid(nextChannel.getMcid());
                            }
                            BlYWBookChannel pageChannel = holder.getBookChannel();
                            if (pageChannel != null) {
                                pageChannel.setPageIndex(0);
                            }
                        }
                    }
                }
                BlYWBookChannelBooksParams params = new BlYWBookChannelBooksParams();
                BlYWBookChannel pageSource = holder.getBookChannel();
                Integer page = pageSource != null ? Integer.valueOf(pageSource.getPageIndex()) : null;
                // Page defaults to 0 when the holder has no channel.
                if (page == null) {
                    page = 0;
                }
                params.setPage(page);
                BlYWBookChannel sizeSource = holder.getBookChannel();
                Integer pageSize = sizeSource != null ? Integer.valueOf(sizeSource.getSize()) : null;
                // Page size is left null when there is no channel, unlike page and mcid, which get
                // defaults.
                params.setPageSize(pageSize);
                BlYWBookChannel mcidSource = holder.getBookChannel();
                Integer mcid = mcidSource != null ? Integer.valueOf(mcidSource.getMcid()) : null;
                // mcid defaults to 1 when there is no channel.
                if (mcid == null) {
                    mcid = 1;
                }
                params.setMcid(mcid.intValue());
                BlTalveTixViewModel viewModel = holder.getViewModel();
                int seed = viewModel != null ? viewModel.getSeed() : 0;
                params.setSeed(seed);
                // Seed is 0 without a view model, and in that case the request is built but never
                // sent.
                if (viewModel != null) {
                    viewModel.getChannelBooks(params);
                    break;
                }
                break;
            default:
                holder = this.owner;
                // Kind 1 does no channel switching and delegates paging entirely to the holder.
                holder.loadNextPage();
                break;
        }
    }
}
