/*
 * Receives connection-failure callbacks from Google Play services and passes the ConnectionResult
 * straight to xq.a, keeping no state of its own.
 */
package app.dispatch2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.xq;

// Forwards Google API connection failures to xq.
public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        xq.a(result);
    }
}
