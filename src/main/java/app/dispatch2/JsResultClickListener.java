/*
 * Lets a dialog button complete a pending JsResult. When the button is pressed, the stored result
 * is handed, together with the dialog and the pressed button id, to one of three static h60
 * methods.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.h60;

// Dialog button listener that hands the JS result to one of h60's three handlers, selected by kind.
public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult jsResult;

    public JsResultClickListener(JsResult jsResult, int kind) {
        this.kind = kind;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0 calls a and kind 1 calls b; any other value calls c.
        switch (kind) {
            case 0: h60.a(jsResult, dialog, which); break;
            case 1: h60.b(jsResult, dialog, which); break;
            default: h60.c(jsResult, dialog, which); break;
        }
    }
}
