/*
 * Lazy bodies for the drama bottom comment panel. A `which` of 0 fetches BlReaderCommentViewModel
 * from the panel's activity under the key "drama_bottom_comment", so it is a separate instance
 * from comment view models kept under other keys. Any other value calls requestComments(false,
 * true) on the panel and returns Unit.
 */
package drama.ui;

import androidx.lifecycle.ViewModelProvider;

import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DramaBottomCommentLazy implements Function0 {
    // Selects which of the merged lambda bodies runs
    public final int which;
    public final DramaCommentPanel panel;

    public DramaBottomCommentLazy(DramaCommentPanel dramaCommentPanel, int i) {
        this.which = i;
        this.panel = dramaCommentPanel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return (BlReaderCommentViewModel) new ViewModelProvider(this.panel.getActivity()).get("drama_bottom_comment", BlReaderCommentViewModel.class);
            default:
                this.panel.requestComments(false, true);
                return Unit.INSTANCE;
        }
    }
}
