/*
 * Lazy bodies for the drama right-side comment helper. A `which` of 0 fetches
 * BlReaderCommentViewModel from the helper's activity under the key "drama_right_comment", a key
 * distinct from the bottom panel's, so the two never share an instance. Any other value calls
 * requestComments(false, true) and returns Unit.
 */
package drama.ui;

import androidx.lifecycle.ViewModelProvider;

import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DramaRightCommentLazy implements Function0 {
    // Selects which of the merged lambda bodies runs
    public final int which;
    public final DramaCommentHelper helper;

    public DramaRightCommentLazy(DramaCommentHelper dramaCommentHelper, int i) {
        this.which = i;
        this.helper = dramaCommentHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return (BlReaderCommentViewModel) new ViewModelProvider(this.helper.getActivity()).get("drama_right_comment", BlReaderCommentViewModel.class);
            default:
                this.helper.requestComments(false, true);
                return Unit.INSTANCE;
        }
    }
}
