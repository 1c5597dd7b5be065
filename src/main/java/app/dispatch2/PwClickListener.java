/*
 * Forwards a view click, together with the stored pw instance, to a static pw method chosen once
 * at construction.
 */
package app.dispatch2;

import android.view.View;

import com.inmobi.media.pw;

// Click listener that forwards to one of pw's click handlers, selected by kind.
public final class PwClickListener implements View.OnClickListener {
    public final int kind;
    public final pw pwHandler;

    public PwClickListener(pw pwHandler, int kind) {
        this.kind = kind;
        this.pwHandler = pwHandler;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 calls a; every other value calls b.
        switch (kind) {
            case 0: pw.a(pwHandler, v); break;
            default: pw.b(pwHandler, v); break;
        }
    }
}
