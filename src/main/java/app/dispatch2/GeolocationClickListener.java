/*
 * Binds a WebView geolocation permission callback and the requesting origin to a dialog button.
 * When the button is pressed, both are passed with the dialog and the button id to a static h60
 * method.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.h60;

// Dialog button listener that answers a geolocation permission request via one of h60's handlers.
public final class GeolocationClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Passed to h60 unchanged; this listener never calls it directly.
     */
    public final GeolocationPermissions.Callback permissionCallback;
    public final String origin;

    public GeolocationClickListener(GeolocationPermissions.Callback permissionCallback,
            String origin, int kind) {
        this.kind = kind;
        this.permissionCallback = permissionCallback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0 calls a; any other value calls b.
        switch (kind) {
            case 0: h60.a(permissionCallback, origin, dialog, which); break;
            default: h60.b(permissionCallback, origin, dialog, which); break;
        }
    }
}
