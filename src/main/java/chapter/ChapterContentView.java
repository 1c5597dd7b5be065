/*
 * The view that a chapter download reports to: loading on/off, then the content, the error, or a
 * paid chapter that the user has not unlocked (its price and charge type updated on the chapter).
 */
package chapter;

import com.teltavik.reader.libraries.model.data.abs.Chapter;
import com.teltavik.reader.libraries.model.data.abs.ChapterContent;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;

public interface ChapterContentView {
    void onLoading(boolean loading);

    void showChapterContent(ChapterContent content);

    void onResultError(BlErrorResult result);

    void showPurchase(Chapter chapter, ChapterContent content);
}
