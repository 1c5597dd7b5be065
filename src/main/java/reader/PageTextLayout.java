/*
 * Lays out and paints one page of reader text on a Canvas from precomputed line records, and maps
 * between character offsets and screen positions. Callers append records with addLine and finish
 * with closeLastLine, whose extra record lets lineTop(lineCount) give the content height. Lines
 * that continue a paragraph are justified by spreading leftover width over the characters after
 * the indentation, and with fillHeight set, spare page height is spread between lines. draw,
 * lineRect and offsetAt repeat the same arithmetic so that painted text, rectangles and hit
 * testing line up. Selection, highlight and a sorted list of merged underline spans are kept as
 * text offsets clamped to the page's range.
 */
package reader;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.teltavik.reader.main.ui.reader.page.BlReaderPageView;

import device.ScreenMetrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Holds one page's line records plus the offset ranges drawn over them; every range setter clamps
 * to lineStart(0)..lineEnd(lineCount - 1), so at least one line must be added first.
 */
public final class PageTextLayout {
    public BlReaderPageView pageView;
    public ArrayList<Span> underlines;
    /**
     * When true, lineGap spreads spare page height between lines and draw, lineRect and lineAt
     * shift line i down by i gaps.
     */
    public boolean fillHeight = false;
    /**
     * -1 in these four fields means no selection or highlight; a range is used only when start <
     * end.
     */
    public int selectionStart = -1;
    public int selectionEnd = -1;
    public int highlightStart = -1;
    public int highlightEnd = -1;
    public final String text;
    public final int width;
    public final int height;
    public final TextPaint textPaint;
    public final Paint highlightPaint;
    public final Paint underlinePaint;
    // Five entries per line: start offset, end offset, top, descent, spacing below the line.
    public final ArrayList<Object> lineData;
    /**
     * Rectangles for the current selection, computed once by setSelection and dropped by
     * clearSelection; draw paints them without recomputing.
     */
    public ArrayList<RectF> selectionRects;
    /**
     * Counts only lines added by addLine; the record appended by closeLastLine is not counted but
     * is read as line lineCount by lineTop and lineSpacing.
     */
    public int lineCount;
    /**
     * Maps a caller's key to a line index; markerRect looks lines up here.
     */
    public final TreeMap<Integer, Integer> markerLines;
    public final int maxLineGap;

    public PageTextLayout(String text, int width, int height, TextPaint textPaint, Paint highlightPaint, Paint underlinePaint, Resources resources) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.textPaint = textPaint;
        this.highlightPaint = highlightPaint;
        this.underlinePaint = underlinePaint;
        this.lineData = new ArrayList<>(16);
        this.selectionRects = null;
        this.lineCount = 0;
        this.markerLines = new TreeMap<>();
        // Caps the total height lineGap may add across all gaps, using the value
        // ScreenMetrics.dpToPx returns for 50.
        this.maxLineGap = ScreenMetrics.dpToPixels(resources, 50.0f);
    }

    // Skips leading indentation, one character at a time.
    public static int skipSpaces(int i, int end, String str) {
        for (; i < end; i++) {
            char charAt = str.charAt(i);
            if (charAt != ' ' && charAt != '\u3000') {
                break;
            }
        }
        return i;
    }

    /**
     * Records must be appended in top-to-bottom order, because the accessors index lineData as
     * line * 5 plus a field number.
     */
    public final void addLine(int start, int end, float top, float descent, float spacing) {
        this.lineCount++;
        this.lineData.add(Integer.valueOf(start));
        this.lineData.add(Integer.valueOf(end));
        this.lineData.add(Float.valueOf(top));
        this.lineData.add(Float.valueOf(descent));
        this.lineData.add(Float.valueOf(spacing));
    }

    public final boolean addUnderline(int start, int end) {
        // The page's first and last offsets bound the span; a span lying wholly outside them
        // collapses to start >= end and is rejected.
        if (start < lineStart(0)) {
            start = lineStart(0);
        }
        if (end > lineEnd(this.lineCount - 1)) {
            end = lineEnd(this.lineCount - 1);
        }
        if (start >= end) {
            return false;
        }
        // Builds a new sorted list of non-overlapping spans. Spans that only touch, such as [0,5)
        // and [5,8), stay separate because the overlap tests use >= and <=.
        ArrayList<Span> merged = new ArrayList<>();
        Span span = new Span(start, end);
        if (this.underlines == null) {
            this.underlines = merged;
            merged.add(span);
            return true;
        }
        boolean added = false;
        boolean changed = false;
        for (int i = 0; i < this.underlines.size(); i++) {
            Span existing = this.underlines.get(i);
            int spanStart = span.start;
            int existingEnd = existing.end;
            // An existing span ending at or before the new start comes first, so it is copied
            // unchanged.
            if (spanStart >= existingEnd) {
                merged.add(existing);
            } else {
                int spanEnd = span.end;
                int existingStart = existing.start;
                // The first existing span lying wholly after the new one marks the insertion
                // point; the new span goes in once, ahead of it.
                if (spanEnd <= existingStart) {
                    if (!added) {
                        merged.add(span);
                        added = true;
                    }
                    merged.add(existing);
                } else if (!added) {
                    boolean grown;
                    if (spanStart == existingStart && spanEnd == existingEnd) {
                        grown = false;
                    } else {
                        span.start = Math.min(spanStart, existingStart);
                        span.end = Math.max(span.end, existing.end);
                        grown = true;
                    }
                    changed |= grown;
                    merged.add(span);
                    added = true;
                } else if (existing.end > span.end) {
                    // The new span is already placed; absorb the rest of this overlapping one.
                    span.end = existing.end;
                    changed = true;
                }
            }
        }
        // A span lying after every existing one is appended at the end.
        if (!added) {
            merged.add(span);
        }
        this.underlines = merged;
        return changed;
    }

    /**
     * Takes f off the last line's descent and sets its spacing to 0, then appends a record with
     * offsets -1, top equal to the last top plus f2, the same descent and spacing f. That record's
     * top is what contentHeight and lineTop(line + 1) read for the last line.
     */
    public final void closeLastLine(float f, float f2) {
        int i = ((this.lineCount - 1) * 5) + 3;
        float floatValue = ((Float) this.lineData.get(i)).floatValue() - f;
        this.lineData.set(((this.lineCount - 1) * 5) + 3, Float.valueOf(floatValue));
        this.lineData.set(((this.lineCount - 1) * 5) + 4, Float.valueOf(0.0f));
        this.lineData.add(-1);
        this.lineData.add(-1);
        this.lineData.add(Float.valueOf(lineTop(this.lineCount - 1) + f2));
        this.lineData.add(Float.valueOf(floatValue));
        this.lineData.add(Float.valueOf(f));
    }

    /**
     * Gives the rectangle for offsets from..to on one line, or null when to falls within the
     * indentation. The x positions match draw's per-character advance: each character at or after
     * indentEnd adds extra.
     */
    public final RectF lineRect(int line, float gap, int from, int to) {
        int start = lineStart(line);
        int end = lineEnd(line);
        String str = this.text;
        int indentEnd = skipSpaces(start, end, str);
        // A line is justified only when the character just after it exists and is not a newline,
        // that is, when the paragraph continues on the next line.
        boolean justified = end < str.length() && str.charAt(end) != '\n';
        if (indentEnd >= to) {
            return null;
        }
        Paint paint = this.textPaint;
        float measureText = paint.measureText(str, start, end);
        int w = this.width;
        int count;
        float extra;
        // Leftover width is split across the gaps between non-indent characters. Example: width
        // 300, measured 280, 11 characters after the indentation gives 10 gaps, so extra is 2.0.
        if (justified && (count = end - indentEnd - 1) > 0) {
            extra = (w - measureText) / count;
        } else {
            extra = 0.0f;
        }
        if (from < indentEnd) {
            from = indentEnd;
        }
        float left = from > start ? (from - indentEnd) * extra + paint.measureText(str, start, from) : 0.0f;
        // A justified range reaching the line end stretches to the full width, so the trailing gap
        // is covered.
        float right = (!justified || to != end) ? paint.measureText(str, start, to) + extra * (to - indentEnd) : w;
        float offset = line * gap;
        // The bottom leaves out the spacing below the line, and both edges take the same line *
        // gap shift that draw applies.
        return new RectF(left, lineTop(line) + offset, right, lineTop(line + 1) - lineSpacing(line) + offset);
    }

    /**
     * Finds the first line ending after start and the first line ending at or after end (the last
     * line if none does). Example: lines [0,10), [10,20), [20,30) with range 5..25 yield rects for
     * 5..10, 10..20 and 20..25. Returns null when start is at or past the page's last offset.
     */
    public final ArrayList<RectF> rangeRects(int start, int end) {
        int last = this.lineCount - 1;
        int first = -1;
        for (int i = 0; i < this.lineCount; i++) {
            int lineEnd = lineEnd(i);
            if (lineEnd > start) {
                if (first == -1) {
                    first = i;
                }
                if (lineEnd >= end) {
                    last = i;
                    break;
                }
            }
        }
        if (first == -1) {
            return null;
        }
        ArrayList<RectF> arrayList = new ArrayList<>();
        float gap = lineGap();
        for (int i = first; i <= last; i++) {
            RectF rectF = lineRect(i, gap, i == first ? start : lineStart(i), i == last ? end : lineEnd(i));
            // Lines whose part of the range is all indentation give null and are skipped, so the
            // list can have fewer entries than lines.
            if (rectF != null) {
                arrayList.add(rectF);
            }
        }
        return arrayList;
    }

    /**
     * Paints in layers: cached selection rects, then highlight rects recomputed on every call,
     * both with highlightPaint, then underlines, then the text on top.
     */
    public final void draw(Canvas canvas) {
        Paint paint = this.highlightPaint;
        if (this.selectionStart >= 0 && this.selectionEnd >= 0 && this.selectionStart < this.selectionEnd && this.selectionRects != null) {
            Path path = new Path();
            for (RectF rectF : this.selectionRects) {
                path.addRect(rectF, Path.Direction.CCW);
            }
            canvas.drawPath(path, paint);
        }
        if (this.highlightStart >= 0 && this.highlightEnd >= 0 && this.highlightStart < this.highlightEnd) {
            ArrayList<RectF> rects = rangeRects(this.highlightStart, this.highlightEnd);
            if (rects != null) {
                Path path = new Path();
                for (RectF rectF : rects) {
                    path.addRect(rectF, Path.Direction.CCW);
                }
                canvas.drawPath(path, paint);
            }
        }
        if (this.underlines != null && !this.underlines.isEmpty()) {
            for (Span span : this.underlines) {
                if (span.start >= 0 && span.end >= 0 && span.start < span.end) {
                    ArrayList<RectF> rects = rangeRects(span.start, span.end);
                    if (rects != null) {
                        for (int i = 0; i < rects.size(); i++) {
                            RectF rectF = rects.get(i);
                            // Each underline runs along the bottom of a range rectangle, inset 2
                            // px at each end.
                            canvas.drawLine(rectF.left + 2.0f, rectF.bottom, rectF.right - 2.0f, rectF.bottom, this.underlinePaint);
                        }
                    }
                }
            }
        }
        float gap = lineGap();
        float offset = 0.0f;
        for (int line = 0; line < this.lineCount; line++) {
            int start = lineStart(line);
            int end = lineEnd(line);
            // The baseline is the next line's top minus this line's descent. offset is read before
            // it grows, so line i is shifted by exactly i gaps, as in lineRect.
            float baseline = lineTop(line + 1) - ((Float) this.lineData.get((line * 5) + 3)).floatValue() + offset;
            if (this.fillHeight) {
                offset += gap;
            }
            String str = this.text;
            int indentEnd;
            // Justification needs at least two characters after the indentation, so the divisor
            // end - indentEnd - 1 is at least 1.
            if (end < str.length() && str.charAt(end) != '\n' && (indentEnd = skipSpaces(start, end, str)) < end - 1) {
                Paint textPaint = this.textPaint;
                float measureText = textPaint.measureText(str, start, end);
                float extra = (this.width - measureText) / (end - indentEnd - 1);
                float x = 0.0f;
                // Each character is drawn on its own so that extra can follow every character from
                // indentEnd on; the indentation keeps its natural width.
                for (int i = start; i < end; i++) {
                    float charWidth = textPaint.measureText(str, i, i + 1);
                    canvas.drawText(str, i, i + 1, x, baseline, this.textPaint);
                    x = charWidth + (i >= indentEnd ? extra : 0.0f) + x;
                }
            } else {
                canvas.drawText(str, start, end, 0.0f, baseline, this.textPaint);
            }
        }
    }

    /**
     * Without fillHeight this equals contentHeight, which makes lineGap's spare height zero; with
     * it, the page view's inner height is used when a view is set, otherwise the constructor
     * height.
     */
    public final int availableHeight() {
        if (!this.fillHeight) {
            return contentHeight();
        }
        View view = this.pageView;
        if (view == null) {
            return this.height;
        }
        return view.getHeight() - this.pageView.getPaddingTop() - this.pageView.getPaddingBottom();
    }

    public final int lineEnd(int i) {
        return ((Integer) this.lineData.get((i * 5) + 1)).intValue();
    }

    /**
     * Each line's hit band reaches halfway into the spacing above and below it, so a y between two
     * lines goes to the nearer one. The band is shifted by the same running gap as draw, and a y
     * above the first band or below the last returns -1.
     */
    public final int lineAt(float y) {
        float gap = lineGap();
        float offset = 0.0f;
        for (int i = 0; i < this.lineCount; i++) {
            float top = lineTop(i) + offset - (i == 0 ? 0.0f : lineSpacing(i - 1) / 2.0f);
            float bottom = (lineTop(i + 1) - (lineSpacing(i) / 2.0f)) + offset;
            if (y >= top && y <= bottom) {
                return i;
            }
            offset += gap;
        }
        return -1;
    }

    public final float lineSpacing(int i) {
        return ((Float) this.lineData.get((i * 5) + 4)).floatValue();
    }

    public final int lineStart(int i) {
        return ((Integer) this.lineData.get(i * 5)).intValue();
    }

    public final float lineTop(int i) {
        return ((Float) this.lineData.get((i * 5) + 2)).floatValue();
    }

    /**
     * Spare height is capped at maxLineGap and split over lineCount - 1 gaps. Example: available
     * 1000, content 940 and 11 lines give 60 / 10 = 6 px per gap, if the cap is not lower.
     */
    public final float lineGap() {
        if (this.fillHeight && this.lineCount != 1) {
            int free = availableHeight() - contentHeight();
            return Math.min(this.maxLineGap, free) * 1.0f / (this.lineCount - 1);
        }
        return 0.0f;
    }

    /**
     * Reads the top stored in the record closeLastLine appends, so it is only valid after that
     * call.
     */
    public final int contentHeight() {
        return (int) lineTop(this.lineCount);
    }

    /**
     * Places a size-by-size square 4 px right of the marked line's rectangle, centered vertically.
     * Example: a rect with top 100 and bottom 140 and size 20 gives y = 110. A justified line's
     * rect reaches the full width, so the square then starts at width + 4.
     */
    public final Rect markerRect(int key, int size) {
        Integer num = this.markerLines.get(Integer.valueOf(key));
        if (num == null) {
            return null;
        }
        int intValue = num.intValue();
        int start = lineStart(intValue);
        int end = lineEnd(intValue);
        RectF rectF = lineRect(intValue, lineGap(), start, end);
        if (rectF == null) {
            // A line that is all indentation has no rectangle, so the square falls back to the
            // top-left corner.
            return new Rect(0, 0, size, size);
        }
        float top = rectF.top;
        int y = (int) ((rectF.bottom - top - size) / 2.0f + top);
        int x = (int) rectF.right + 4;
        return new Rect(x, y, x + size, size + y);
    }

    /**
     * Maps a point to the offset whose character midpoint lies right of x, using the same
     * justified advance as draw. Example: with 20 px characters, x = 25 passes the first midpoint
     * at 10 and stops before the second at 30, returning start + 1. A point past every midpoint
     * returns the line end.
     */
    public final int offsetAt(float x, float y) {
        int line = lineAt(y);
        if (line == -1) {
            return -1;
        }
        int start = lineStart(line);
        int end = lineEnd(line);
        String str = this.text;
        int indentEnd = skipSpaces(start, end, str);
        int length = str.length();
        float position = 0.0f;
        boolean justified = end < length && str.charAt(end) != '\n';
        Paint textPaint = this.textPaint;
        float extra;
        if (indentEnd < end - 1 && justified) {
            float measureText = textPaint.measureText(str, start, end);
            extra = (this.width - measureText) / (end - indentEnd - 1);
        } else {
            extra = 0.0f;
        }
        for (int i = start; i < end; i++) {
            float charWidth = textPaint.measureText(str, i, i + 1);
            float left = position;
            if (x <= charWidth / 2.0f + left) {
                return i;
            }
            // position keeps the same float advance that draw uses.
            position = charWidth + (i >= indentEnd ? extra : 0.0f) + left;
        }
        return end;
    }

    /**
     * Returns whether anything changed, so callers can skip a redraw when no highlight was set.
     */
    public final boolean clearHighlight() {
        if (this.highlightStart == -1 && this.highlightEnd == -1) {
            return false;
        }
        this.highlightStart = -1;
        this.highlightEnd = -1;
        return true;
    }

    public final boolean clearSelection() {
        if (this.selectionStart == -1 && this.selectionEnd == -1) {
            return false;
        }
        this.selectionStart = -1;
        this.selectionEnd = -1;
        this.selectionRects = null;
        return true;
    }

    /**
     * Removes every span that overlaps start..end at all; spans are dropped whole, not trimmed to
     * the edges of the range.
     */
    public final boolean removeUnderlines(int start, int end) {
        ArrayList<Span> spans = this.underlines;
        boolean removed = false;
        if (spans == null) {
            return false;
        }
        Iterator<Span> it = spans.listIterator();
        while (it.hasNext()) {
            Span span = it.next();
            if (span.start < end && span.end > start) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final String toString() {
        // Returns only the part of text this page covers.
        return this.text.substring(lineStart(0), lineEnd(this.lineCount - 1));
    }

    public final boolean setHighlight(int start, int end) {
        if (start < lineStart(0)) {
            start = lineStart(0);
        }
        if (end > lineEnd(this.lineCount - 1)) {
            end = lineEnd(this.lineCount - 1);
        }
        // An empty range after clamping, or one equal to the current highlight, leaves the state
        // alone and returns false.
        if (start >= end || (this.highlightStart == start && this.highlightEnd == end)) {
            return false;
        }
        this.highlightStart = start;
        this.highlightEnd = end;
        return true;
    }

    /**
     * Grows the hit line outward to the surrounding newlines, stopping at the page's edges, then
     * skips the paragraph's leading indentation before selecting. A y that hits no line clears the
     * selection.
     */
    public final boolean selectParagraphAt(float y) {
        int line = lineAt(y);
        if (line == -1) {
            clearSelection();
            return false;
        }
        int start = lineStart(line);
        int end = lineEnd(line);
        String str = this.text;
        while (start > lineStart(0) && str.charAt(start - 1) != '\n') {
            start--;
        }
        while (end < lineEnd(this.lineCount - 1) && str.charAt(end) != '\n') {
            end++;
        }
        return setSelection(skipSpaces(start, end, str), end);
    }

    public final boolean setSelection(int start, int end) {
        if (start < lineStart(0)) {
            start = lineStart(0);
        }
        if (end > lineEnd(this.lineCount - 1)) {
            end = lineEnd(this.lineCount - 1);
        }
        if (start >= end || (this.selectionStart == start && this.selectionEnd == end)) {
            return false;
        }
        this.selectionStart = start;
        this.selectionEnd = end;
        // Rectangles are computed here, once, with the current line gap, and draw reuses them.
        this.selectionRects = rangeRects(start, end);
        return true;
    }

    /**
     * True when the whole selection lies inside a single underline span. When there is no
     * selection (start below 0 or end at 0), it also returns true.
     */
    public final boolean isSelectionUnderlined() {
        if (this.selectionStart >= 0 && this.selectionEnd > 0) {
            if (this.underlines != null && !this.underlines.isEmpty()) {
                for (Span span : this.underlines) {
                    if (this.selectionStart >= span.start && this.selectionEnd <= span.end) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
