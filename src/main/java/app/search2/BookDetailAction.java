/*
 * A Function0 whose kind picks one of two actions on a book detail screen. Kind 0 refreshes the
 * activity and returns Unit; any other kind returns the activity's comment view model after
 * loading the current book info into it.
 */
package app.search2;

import androidx.lifecycle.ViewModelProvider;

import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity;
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookDetailAction implements Function0 {
    public final int kind;
    public final BlBookDetailActivity activity;

    public BookDetailAction(BlBookDetailActivity blBookDetailActivity, int i) {
        this.kind = i;
        this.activity = blBookDetailActivity;
    }

    @Override
    public final Object invoke() {
        BlBookDetailActivity blBookDetailActivity;
        Unit unit;
        switch (this.kind) {
            case 0:
                blBookDetailActivity = this.activity;
                int i = BlBookDetailActivity.defaultValue;
                blBookDetailActivity.refresh();
                unit = Unit.INSTANCE;
                return unit;
            default:
                blBookDetailActivity = this.activity;
                int i2 = BlBookDetailActivity.defaultValue;
                // ViewModelProvider keyed on the activity returns the same instance while the
                // activity's store lives, so each invocation re-sets the book info on that one
                // view model instead of creating a new one.
                BlReaderCommentViewModel viewModel = (BlReaderCommentViewModel) new ViewModelProvider(blBookDetailActivity).get(BlReaderCommentViewModel.class);
                viewModel.setMBookInfo(blBookDetailActivity.getMViewModel().getBookInfo());
                return viewModel;
        }
    }
}
