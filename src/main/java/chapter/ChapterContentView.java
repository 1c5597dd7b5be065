/*
 * The view that a chapter download reports to: loading on/off, then the content or the error.
 */
package chapter;

import com.teltavik.reader.libraries.model.data.abs.ChapterContent;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;

public interface ChapterContentView {
    void onLoading(boolean loading);

    void showChapterContent(ChapterContent content);

    void onResultError(BlErrorResult result);
}
