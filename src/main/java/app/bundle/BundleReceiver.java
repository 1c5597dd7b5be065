/*
 * Callback contract for code that accepts an Android Bundle through one method.
 */
package app.bundle;

import android.os.Bundle;

public interface BundleReceiver {

    void onBundle(Bundle bundle);
}
