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
                if (holder.hasOtherChannels()) {
                    // Move to the next channel, wrapping back to the first one
                    holder.scrollPosition++;
                    List<BlYWBookChannel.Channel> otherChannels;
                    IntRange indices;
                    int index;
                    if (holder.bookChannel == null || (otherChannels = holder.bookChannel.getOtherChannels()) == null || (indices = CollectionsKt.getIndices(otherChannels)) == null || !indices.contains(holder.scrollPosition)) {
                        holder.scrollPosition = 0;
                        index = 0;
                    } else {
                        index = holder.scrollPosition;
                    }
                    List<BlYWBookChannel.Channel> channels;
                    if (holder.bookChannel != null && (channels = holder.bookChannel.getOtherChannels()) != null) {
                        BlYWBookChannel.Channel nextChannel = CollectionsKt.getOrNull(channels, index);
                        if (nextChannel != null) {
                            BlYWBookChannel titleChannel = holder.bookChannel;
                            if (titleChannel != null) {
                                titleChannel.setTitle(nextChannel.getTitle());
                            }
                            BlYWBookChannel mcidChannel = holder.bookChannel;
                            if (mcidChannel != null) {
                                mcidChannel.setMcid(nextChannel.getMcid());
                            }
                            BlYWBookChannel pageChannel = holder.bookChannel;
                            if (pageChannel != null) {
                                pageChannel.setPageIndex(0);
                            }
                        }
                    }
                }
                BlYWBookChannelBooksParams params = new BlYWBookChannelBooksParams(null, null, 0, 0, null, null, 63, null);
                BlYWBookChannel pageSource = holder.bookChannel;
                Integer page = pageSource != null ? Integer.valueOf(pageSource.getPageIndex()) : null;
                if (page == null) {
                    page = 0;
                }
                params.setPage(page);
                BlYWBookChannel sizeSource = holder.bookChannel;
                Integer pageSize = sizeSource != null ? Integer.valueOf(sizeSource.getSize()) : null;
                params.setPageSize(pageSize);
                BlYWBookChannel mcidSource = holder.bookChannel;
                Integer mcid = mcidSource != null ? Integer.valueOf(mcidSource.getMcid()) : null;
                if (mcid == null) {
                    mcid = 1;
                }
                params.setMcid(mcid.intValue());
                BlTalveTixViewModel viewModel = holder.viewModel;
                int seed = viewModel != null ? viewModel.getSeed() : 0;
                params.setSeed(seed);
                if (viewModel != null) {
                    viewModel.getChannelBooks(params);
                    break;
                }
                break;
            default:
                holder = this.owner;
                holder.loadNextPage();
                break;
        }
    }
}
