/*
 * Maps one selection range onto two stacked text layouts of a reader page and repaints the page
 * view when either layout reports a change. Offsets below zero address startLayout, counted back
 * from the end of its text, and offsets from zero up address endLayout, so a range that crosses
 * zero is split between both. setSelection writes the split into each layout's real selection and
 * deleteRange into a temporary range, while invalidateIfChanged and applySelectionChanges clear
 * those again. No repaint happens until pageView is set.
 */
package reader;

import android.graphics.RectF;
import android.text.TextPaint;

import com.teltavik.reader.main.ui.reader.page.BlReaderPageView;

import util.ListUtils;

public final class SelectionHelper {
    public final PageTextLayout startLayout;
    public final PageTextLayout endLayout;
    public BlReaderPageView pageView;
    public boolean invalidated = false;
    /**
     * MIN_VALUE marks that no range has been recorded; setSelection overwrites both values only
     * when a layout changed.
     */
    public int selectionStart = Integer.MIN_VALUE;
    public int selectionEnd = Integer.MIN_VALUE;

    public final int width;
    public final int height;
    public final TextPaint startPaint;
    public final TextPaint endPaint;

    public SelectionHelper(PageTextLayout start, PageTextLayout end, int w, int h, TextPaint startPaint, TextPaint endPaint) {
        this.startLayout = start;
        this.endLayout = end;
        this.width = w;
        this.height = h;
        this.startPaint = startPaint;
        this.endPaint = endPaint;
    }

    public final int getEndOffset() {
        return this.endLayout == null ? 0 : this.endLayout.lineEnd(this.endLayout.lineCount - 1);
    }

    public final int getStartOffset() {
        return this.endLayout == null ? 0 : this.endLayout.lineStart(0);
    }


    /**
     * Prefers the rect that ListUtils.getFromEnd picks with 1 from endLayout's selectionRects and
     * falls back to startLayout's; returns null when neither layout has any rects.
     */
    public final RectF getStartHandleRect() {
        RectF newPos = null;
        if (this.endLayout != null
                && endLayout.selectionRects != null && !endLayout.selectionRects.isEmpty()) {
            newPos = (RectF) ListUtils.getFromEnd(endLayout.selectionRects, 1);
        }

        if (this.startLayout != null && newPos == null
                && startLayout.selectionRects != null && !startLayout.selectionRects.isEmpty()) {
            newPos = (RectF) ListUtils.getFromEnd(startLayout.selectionRects, 1);

        }
        return newPos;
    }

    /**
     * Takes the first rect of startLayout's selectionRects, else the first of endLayout's, else
     * null.
     */
    public final RectF getEndHandleRect() {
        RectF newPos = null;
        if (this.startLayout != null
                && startLayout.selectionRects != null && !startLayout.selectionRects.isEmpty()) {
            newPos = (RectF) startLayout.selectionRects.get(0);
        }

        if (this.endLayout != null && newPos == null
                && endLayout.selectionRects != null && !endLayout.selectionRects.isEmpty()) {
            newPos = (RectF) endLayout.selectionRects.get(0);

        }
        return newPos;
    }

    public final void invalidateIfChanged() {
        boolean invalidated = false;

        // The non-short-circuit |= makes both layouts clear their temporary range even after the
        // first reported a change.
        invalidated |= this.endLayout == null ? false : this.endLayout.clearHighlight();

        invalidated |= this.startLayout == null ? false : this.startLayout.clearHighlight();

        if (invalidated && this.pageView != null) {
            this.pageView.invalidate();
        }
    }

    /**
     * Removes highlights for the previous range from both layouts and repaints once if either
     * removed something.
     */
    public final void applySelectionChanges(final int prevSelectionStart, final int prevSelectionEnd) {
        boolean invalidated = false;
        invalidated |= this.endLayout == null ? false : this.endLayout.removeUnderlines(prevSelectionStart, prevSelectionEnd);
        invalidated |= this.startLayout == null ? false : this.startLayout.removeUnderlines(prevSelectionStart, prevSelectionEnd);

        if (invalidated && pageView != null) {
            pageView.invalidate();
        }
    }

    public final boolean deleteRange(int iSelectionStart, int iSelectionEnd) {
        boolean invalidated = false;
        // An empty or reversed range changes nothing and returns false.
        if (iSelectionStart >= iSelectionEnd) {
            return invalidated;
        }

        int endLayoutSelStart;
        int endLayoutSelEnd;
        int startLayoutSelStart;
        int startLayoutSelEnd;

        if (this.startLayout != null) {
            final String startText = this.startLayout.text;
            // Example: with a 100-character startText and range -10 to 5, startLayout gets 90 to
            // 100 and endLayout 0 to 5; for -10 to -3 startLayout gets 90 to 97 and endLayout's
            // share collapses to 0 to 0 and is cleared.
            if (iSelectionStart < 0) {
                startLayoutSelStart = startText.length() + iSelectionStart;
                startLayoutSelEnd = startText.length() + Math.min(iSelectionEnd, 0);

                invalidated |= this.startLayout.setHighlight(startLayoutSelStart, startLayoutSelEnd);
            } else {
                // A range starting at zero or later lies wholly in endLayout; the result of this
                // clear is not counted in the return value.
                this.startLayout.clearHighlight();
            }
        }

        if (this.endLayout != null) {
            // Negative offsets are clamped to 0, so only the part at or after zero reaches
            // endLayout.
            endLayoutSelStart = Math.max(iSelectionStart, 0);
            endLayoutSelEnd = Math.max(iSelectionEnd, 0);

            if (endLayoutSelStart >= endLayoutSelEnd) {
                this.endLayout.clearHighlight();
            } else {
                invalidated |= this.endLayout.setHighlight(endLayoutSelStart, endLayoutSelEnd);
            }
        }

        if (invalidated && this.pageView != null) {
            this.pageView.invalidate();
        }
        // True only when a layout accepted a new temporary range.
        return invalidated;
    }

    /**
     * Splits the range exactly as deleteRange does, but sets the layouts' real selections and
     * records the range.
     */
    public final void setSelection(int iSelectionStart, int iSelectionEnd) {
        if (iSelectionStart >= iSelectionEnd) {
            return;
        }

        boolean invalidated = false;
        int endLayoutSelStart;
        int endLayoutSelEnd;
        int startLayoutSelStart;
        int startLayoutSelEnd;

        if (this.startLayout != null) {
            final String startText = this.startLayout.text;
            if (iSelectionStart < 0) {
                startLayoutSelStart = startText.length() + iSelectionStart;
                startLayoutSelEnd = startText.length() + Math.min(iSelectionEnd, 0);

                invalidated |= this.startLayout.setSelection(startLayoutSelStart, startLayoutSelEnd);
            } else {
                this.startLayout.clearSelection();
            }
        }

        if (this.endLayout != null) {
            endLayoutSelStart = Math.max(iSelectionStart, 0);
            endLayoutSelEnd = Math.max(iSelectionEnd, 0);

            if (endLayoutSelStart >= endLayoutSelEnd) {
                this.endLayout.clearSelection();
            } else {
                invalidated |= this.endLayout.setSelection(endLayoutSelStart, endLayoutSelEnd);
            }
        }

        // A call that leaves both layouts unchanged keeps the previously recorded range.
        if (invalidated) {
            this.selectionStart = iSelectionStart;
            this.selectionEnd = iSelectionEnd;
            if (this.pageView != null) {
                this.pageView.invalidate();
            }
        }
    }

}
