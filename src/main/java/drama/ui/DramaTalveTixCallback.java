/*
 * Handles results for the channel list in the drama directory bottom sheet. A `which` of 0
 * receives a BlYWTalveTix page. On page index 0 it replaces the adapter's channels and toggles the
 * channel header and content. On later pages it appends through submitChannels. Every such call
 * advances the page index. Any other `which` forwards an integer, lowered by one, to the
 * controller's listener.
 */
package drama.ui;

import android.view.View;

import talvetix.adapter.TalveTixAdapter;

import com.teltavik.reader.databinding.BlDramaDirBottomSheetBinding;
import com.teltavik.reader.databinding.FragmentDramaBinding;
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel;
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix;
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DramaTalveTixCallback implements Function1 {
    // Selects which of the merged lambda bodies runs
    public final int which;
    public final DramaBottomSheetController controller;

    public DramaTalveTixCallback(DramaBottomSheetController dramaBottomSheetController, int i) {
        this.which = i;
        this.controller = dramaBottomSheetController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.which;
        DramaBottomSheetController dramaBottomSheetController = this.controller;
        switch (i) {
            case 0:
                BlYWTalveTix blYWTalveTix = (BlYWTalveTix) obj;
                FragmentDramaBinding fragmentDramaBinding = dramaBottomSheetController.getBinding();
                // These refresh-layout calls run before any branch, so they apply to every result,
                // empty or not.
                fragmentDramaBinding.dramaBottomSheetContent.refreshLayout.finishLoadMore(true);
                BlDramaDirBottomSheetBinding blDramaDirBottomSheetBinding = fragmentDramaBinding.dramaBottomSheetContent;
                SmartRefreshLayout smartRefreshLayout = blDramaDirBottomSheetBinding.refreshLayout;
                View channelContent = blDramaDirBottomSheetBinding.recyclerView;
                View channelHeader = blDramaDirBottomSheetBinding.recommendTitle;
                smartRefreshLayout.setNoMoreData(false);
                if (dramaBottomSheetController.getTalveTixViewModel().getPageIndex() == 0) {
                    List<BlYWBookChannel> channelList = blYWTalveTix != null ? blYWTalveTix.getChannelList() : null;
                    // A null mall, or a null or empty channel list, on the first page hides both
                    // views.
                    if (channelList == null || channelList.isEmpty()) {
                        channelHeader.setVisibility(View.GONE);
                        channelContent.setVisibility(View.GONE);
                    } else {
                        // The channels are copied into a new list before updateData, so the
                        // adapter receives its own list rather than the mall's.
                        ArrayList arrayList = new ArrayList();
                        List<BlYWBookChannel> allChannels = blYWTalveTix.getChannelList();
                        if (allChannels != null) {
                            arrayList.addAll(allChannels);
                        }
                        channelHeader.setVisibility(View.VISIBLE);
                        channelContent.setVisibility(View.VISIBLE);
                        TalveTixAdapter talveTixAdapter = dramaBottomSheetController.getTalveTixAdapter();
                        // With no adapter yet, the views are shown but no data is set.
                        if (talveTixAdapter != null) {
                            talveTixAdapter.updateData(arrayList);
                        }
                    }
                } else if (blYWTalveTix != null) {
                    List<BlYWBookChannel> nextChannels = blYWTalveTix.getChannelList();
                    if (nextChannels != null) {
                        if (nextChannels.isEmpty()) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            TalveTixAdapter nextAdapter = dramaBottomSheetController.getTalveTixAdapter();
                            if (nextAdapter != null) {
                                nextAdapter.submitChannels(nextChannels);
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The page index advances after every result, empty or null ones included; for
                // example, a first call at 0 leaves it at 1, which sends the next result down the
                // later-page branch.
                BlTalveTixViewModel talveTixViewModel = dramaBottomSheetController.getTalveTixViewModel();
                talveTixViewModel.setPageIndex(talveTixViewModel.getPageIndex() + 1);
                break;
            default:
                int intValue = ((Integer) obj).intValue();
                // Shifts the received value down by one before forwarding it, so 3 becomes 2.
                dramaBottomSheetController.getListener().invoke(Integer.valueOf(intValue - 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
