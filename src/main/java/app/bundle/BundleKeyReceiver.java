/*
 * Callback contract that receives an Android Bundle together with a string key.
 */
package app.bundle;

import android.os.Bundle;

public interface BundleKeyReceiver {

    void onBundleKey(Bundle bundle, String key);
}
