/*
 * Supplies deferred work for BookCommentFragment as a Kotlin Function0, with kind choosing what
 * invoke does. Kind 0 returns the BlReaderCommentViewModel from a ViewModelProvider scoped to the
 * fragment, and any other kind reloads comments and returns Unit.
 */
package com.teltavik.reader.main.mvvm.book.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommentFragmentInitializer implements Function0 {
    public final int kind;
    public final BookCommentFragment fragment;

    public CommentFragmentInitializer(BookCommentFragment bookCommentFragment, int i) {
        this.kind = i;
        this.fragment = bookCommentFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Because the provider is scoped to the fragment, repeated calls return the same
                // view model for that fragment.
                return (BlReaderCommentViewModel) new ViewModelProvider(this.fragment).get(BlReaderCommentViewModel.class);
            default:
                BookCommentFragment bookCommentFragment = this.fragment;
                bookCommentFragment.getContext();
                // Returns Unit, so callers run this branch only for its side effect.
                bookCommentFragment.loadComments(false, true);
                return Unit.INSTANCE;
        }
    }
}
