/*
 * Reports either completion or an error, each with a Bundle.
 */
package app.zenvitra;

import android.os.Bundle;

/**
 * Callback for notifying the caller of completion or of an error.
 */
public interface CompletionCallback {

    void onCompleted(Bundle bundle);

    void onError(Bundle args);
}
