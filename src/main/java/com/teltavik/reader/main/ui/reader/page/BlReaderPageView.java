/*
 * The reader's page: draws the page's text layouts (the SelectionHelper's start and end layouts,
 * both laid out from the same origin inside the padding) and handles text selection on them. A
 * long press (n_2 kind 5) selects the paragraph under the finger and calls startSelection, which
 * shows the action menu popup (ReaderMenuPopup over bl_reader_page_action_menu) above or below the
 * selection; dragging while selecting extends the selection to the finger; a tap elsewhere or a
 * menu action (ClickDispatcher kind 2) ends it through resetSelection.
 */
package com.teltavik.reader.main.ui.reader.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.compose.material.ripple.n_2;

import app.callbacks.ClickDispatcher;

import com.teltavik.reader.bl.R;

import reader.PageActionListener;
import reader.PageTextLayout;
import reader.PopupDismissListener;
import reader.PopupPositionTask;
import reader.ReaderMenuPopup;
import reader.SelectionHelper;

public class BlReaderPageView extends View {
    /** Read by PopupDismissListener; its value carries no meaning. */
    public static int initMarker;

    public SelectionHelper selectionHelper;
    public PageActionListener actionListener;
    public Object selectionListener;
    public PopupWindow popupWindow;
    public ReaderMenuPopup menuPopup;
    public int[] locationOnScreen;
    public float lastTouchX;
    public float lastTouchY;
    public boolean isSelecting;
    public boolean isMoving;
    /**
     * Posted on ACTION_DOWN for the long-press timeout. Any move past touchSlop, ACTION_UP,
     * ACTION_CANCEL or resetSelection removes it, so it runs only for a press held still. It is
     * not posted while a selection is already shown.
     */
    public final Runnable longPressRunnable = new n_2(this, 5);

    /**
     * Movement in pixels below which a gesture still counts as a tap. The same limit, on either
     * axis, decides when a drag begins.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Selection range as it stood when the menu was last shown. A drag grows the selection outward
     * from this range and never shrinks it below it.
     */
    private int anchorStart;
    private int anchorEnd;
    /**
     * Whether a selection already existed when the finger went down. The ACTION_UP ending the very
     * long press that created the selection has this false, so that selection is kept. A later tap
     * has it true and ends the selection.
     */
    private boolean selectingAtDown;

    public BlReaderPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SelectionHelper getSelectionHelper() {
        return selectionHelper;
    }

    /** Shows the page held by helper. */
    public void setSelectionHelper(SelectionHelper helper) {
        // Clears the previous page's selection, pending long press and popup before the helper is
        // replaced.
        resetSelection();
        selectionHelper = helper;
        if (helper != null) {
            // Back-references let the helper and both layouts reach the view that now shows them.
            helper.pageView = this;
            if (helper.startLayout != null) helper.startLayout.pageView = this;
            if (helper.endLayout != null) helper.endLayout.pageView = this;
        }
        invalidate();
    }

    /** The same helper, under the name the long-press handler uses. */
    public SelectionHelper getSelectionController() {
        return selectionHelper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SelectionHelper helper = selectionHelper;
        if (helper == null) return;
        // Both layouts draw in content coordinates from the same padded origin. restoreToCount
        // undoes the translation even if a layout leaves extra saves on the canvas.
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        if (helper.startLayout != null) helper.startLayout.draw(canvas);
        if (helper.endLayout != null) helper.endLayout.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** Redraws the range start..end (page offsets, negative ones in the start layout) underlined. */
    public void refreshRange(int start, int end) {
        SelectionHelper helper = selectionHelper;
        if (helper == null || start >= end) return;
        // Negative offsets count back from the end of the start layout. With a start-layout length
        // of 100, the range -10..5 underlines 90..100 there. The next branch then underlines 0..5
        // in the end layout.
        if (helper.startLayout != null && start < 0) {
            int length = helper.startLayout.text.length();
            helper.startLayout.addUnderline(length + start, length + Math.min(end, 0));
        }
        // For an all-negative range such as -10..-2, both maxima are 0, so the end layout is
        // skipped.
        if (helper.endLayout != null && Math.max(start, 0) < Math.max(end, 0)) {
            helper.endLayout.addUnderline(Math.max(start, 0), Math.max(end, 0));
        }
        invalidate();
    }

    /** Page offset under a point in content coordinates, or MIN_VALUE where there is no text. */
    private int offsetAt(float x, float y) {
        SelectionHelper helper = selectionHelper;
        // The end layout is asked first, but only at or below the top of its first line. A
        // negative result from offsetAt means no hit.
        if (helper.endLayout != null && helper.endLayout.lineCount > 0 && y >= helper.endLayout.lineTop(0)) {
            int offset = helper.endLayout.offsetAt(x, y);
            if (offset >= 0) return offset;
        }
        if (helper.startLayout != null) {
            int offset = helper.startLayout.offsetAt(x, y);
            // Converted to the negative page-offset form. A hit at 95 in a start layout of length
            // 100 gives -5.
            if (offset >= 0) return offset - helper.startLayout.text.length();
        }
        return Integer.MIN_VALUE;
    }

    /** Shows the action menu next to the current selection. */
    public void startSelection() {
        SelectionHelper helper = selectionHelper;
        if (helper == null) return;
        // Anchors are recorded before the rect check, so a later drag extends from this selection
        // even if no menu can be shown.
        anchorStart = helper.selectionStart;
        anchorEnd = helper.selectionEnd;
        RectF top = helper.getStartHandleRect();
        RectF bottom = helper.getEndHandleRect();
        if (top == null || bottom == null) return;
        // The popup and its view tree (top arrow, menu, bottom arrow) are built once and then
        // reused on each later call.
        if (popupWindow == null) {
            Context context = getContext();
            menuPopup = new ReaderMenuPopup(context, null, 0);
            menuPopup.setOrientation(LinearLayout.VERTICAL);
            menuPopup.arrowTop = new ImageView(context);
            menuPopup.arrowBottom = new ImageView(context);
            menuPopup.menuContainer = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.bl_reader_page_action_menu, menuPopup, false);
            menuPopup.addView(menuPopup.arrowTop);
            menuPopup.addView(menuPopup.menuContainer);
            menuPopup.addView(menuPopup.arrowBottom);
            menuPopup.setMenuItemClickListener(new ClickDispatcher(this, 2));
            popupWindow = new PopupWindow(menuPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupDismissListener());
        }
        // Measured here so its height is known before the popup has ever been laid out.
        menuPopup.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // The menu goes above only if it fits between the view's top and the start handle. With a
        // handle top of 300, padding of 40 and a menu 200 high, 340 > 200 puts it above.
        boolean showAbove = top.top + getPaddingTop() > menuPopup.getMeasuredHeight();
        if (!popupWindow.isShowing()) {
            // First shown invisible at the window origin. The final position comes from the anchor
            // values passed to the posted PopupPositionTask.
            menuPopup.setVisibility(View.INVISIBLE);
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, 0);
        }
        if (locationOnScreen == null) locationOnScreen = new int[2];
        getLocationOnScreen(locationOnScreen);
        RectF anchor = showAbove ? top : bottom;
        // anchorX is already in screen coordinates. anchorY stays in view coordinates, and
        // getPopupY adds the screen y later.
        float anchorX = locationOnScreen[0] + getPaddingLeft() + anchor.centerX();
        float anchorY = getPaddingTop() + (showAbove ? anchor.top : anchor.bottom);
        post(new PopupPositionTask(this, anchorX, anchorY, showAbove));
    }

    /** Screen y of the menu popup: its bottom at anchorY when above, its top there otherwise. */
    public int getPopupY(float anchorY, boolean showAbove) {
        // The laid-out height is used once the popup has one; before that, the measured height
        // stands in. With a screen y of 100, anchorY 340 and height 200, y is 440, and the popup
        // shows at 240 when above.
        int height = menuPopup.getHeight() > 0 ? menuPopup.getHeight() : menuPopup.getMeasuredHeight();
        int y = locationOnScreen[1] + (int) anchorY;
        return showAbove ? y - height : y;
    }

    /** Ends the selection: clears it from both layouts and hides the action menu. */
    public void resetSelection() {
        removeCallbacks(longPressRunnable);
        SelectionHelper helper = selectionHelper;
        if (helper != null) {
            if (helper.startLayout != null) helper.startLayout.clearSelection();
            if (helper.endLayout != null) helper.endLayout.clearSelection();
            // MIN_VALUE is the no-selection mark, the same value offsetAt returns for no text.
            helper.selectionStart = Integer.MIN_VALUE;
            helper.selectionEnd = Integer.MIN_VALUE;
        }
        isSelecting = false;
        isMoving = false;
        // Only a showing popup is dismissed. A popup that has never been built stays null.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastTouchX = x;
                downY = lastTouchY = y;
                selectingAtDown = isSelecting;
                if (!isSelecting && selectionHelper != null) {
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                // Returning true on down makes this view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                lastTouchX = x;
                lastTouchY = y;
                // Nothing happens until the finger leaves the slop box. Crossing it also cancels
                // the pending long press.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    removeCallbacks(longPressRunnable);
                    if (isSelecting) {
                        isMoving = true;
                        // The menu is hidden while dragging and shown again by startSelection on
                        // release.
                        if (popupWindow != null && popupWindow.isShowing()) menuPopup.setVisibility(View.INVISIBLE);
                        int offset = offsetAt(x - getPaddingLeft(), y - getPaddingTop());
                        if (offset != Integer.MIN_VALUE) {
                            // The offset + 1 end includes the character under the finger. With
                            // anchors 10..20, a finger at 25 gives 10..26, and a finger at 5 gives
                            // 5..20.
                            selectionHelper.setSelection(Math.min(anchorStart, offset), Math.max(anchorEnd, offset + 1));
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                if (isSelecting) {
                    if (isMoving) {
                        isMoving = false;
                        // Re-anchors to the dragged range and repositions the menu next to it.
                        startSelection();
                    } else if (selectingAtDown) {
                        // A tap while a selection is shown ends it.
                        resetSelection();
                    }
                } else if (Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                // A cancelled gesture drops the drag state and the pending long press but leaves
                // the selection in place.
                isMoving = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the selection, the pending long press and the popup, so none of them outlive the
        // view's window.
        resetSelection();
        super.onDetachedFromWindow();
    }
}
