/*
 * Receives an action on the text selected in a reader page (the action type, the selected range's
 * ends and their character indexes), such as copy, note or share.
 */
package reader;

import com.teltavik.reader.main.ui.reader.page.BlReaderPageView;

public interface PageActionListener {
    void handleSelectionAction(BlReaderPageView view, int actionType, TextRange startRange, TextRange endRange,
                               int startIndex, int endIndex);
}
