/*
 * Forwards key events from a view to a static handler and returns that handler's boolean, which
 * Android treats as whether the event was consumed.
 */
package app.dispatch2;

import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.jt;
import com.vungle.ads.internal.embeddedbrowser.EmbeddedBrowserActivity;

// Key listener that forwards to jt or EmbeddedBrowserActivity; the target's type depends on kind.
public final class KeyListener implements View.OnKeyListener {
    public final int kind;
    /**
     * Stored as Object. onKey casts it to jt for kind 0 and to EmbeddedBrowserActivity otherwise,
     * so a target of the wrong type throws ClassCastException on the first key event.
     */
    public final Object target;

    public KeyListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0: return jt.a((jt) target, view, keyCode, event);
            default: return EmbeddedBrowserActivity.a((EmbeddedBrowserActivity) target, view, keyCode, event);
        }
    }
}
