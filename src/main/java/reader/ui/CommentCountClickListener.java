/*
 * Opens the comment list from a reading screen, using the count and text given at construction.
 * Kind 1 passes true as the third argument and every other kind passes false.
 */
package reader.ui;

import android.view.View;

import com.teltavik.reader.main.data.book.BlCommentCount;

public final class CommentCountClickListener implements View.OnClickListener {
    public final int kind;
    public final ReadingController owner;
    public final BlCommentCount count;
    /**
     * Passed unchanged to openCommentList on each click, together with count.
     */
    public final String text;

    public CommentCountClickListener(ReadingController readingController, BlCommentCount blCommentCount, String str, int i) {
        this.kind = i;
        this.owner = readingController;
        this.count = blCommentCount;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReadingController readingController = this.owner;
                readingController.openCommentList(this.count, this.text, false);
                return;
            case 1:
                ReadingController readingController2 = this.owner;
                readingController2.openCommentList(this.count, this.text, true);
                return;
            default:
                ReadingController readingController3 = this.owner;
                readingController3.openCommentList(this.count, this.text, false);
                return;
        }
    }
}
