/*
 * Adapts View.OnTouchListener to pe_2's static touch handlers by passing the stored pe_2 instance
 * along with the view and event. The handler's boolean becomes the listener's result, which
 * Android treats as whether the event was consumed.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.pe_2;

// Routes touch events to one of pe_2's touch handlers, selected by kind.
public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final pe_2 touchHandler;

    public TouchDispatcher(pe_2 touchHandler, int kind) {
        this.kind = kind;
        this.touchHandler = touchHandler;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Kinds 0 to 2 pick d, a and c in that order; any other value goes to b.
        switch (kind) {
            case 0: return pe_2.d(touchHandler, view, motionEvent);
            case 1: return pe_2.a(touchHandler, view, motionEvent);
            case 2: return pe_2.c(touchHandler, view, motionEvent);
            default: return pe_2.b(touchHandler, view, motionEvent);
        }
    }
}
