/*
 * Callback for HSDP lifecycle events: dismiss, error and shown events receive a Bundle, the others
 * take no arguments.
 */
package app.zenvitra;

import android.os.Bundle;

/** Interface to define the onEvent methods available for HSDP. */
public interface HsdpEventCallback {

  void onAffordanceEnded();

  void onAffordanceStarted();

  void onDeepLinkStarted();

  void onDismissed(Bundle bundle);

  void onError(Bundle bundle);

  void onShown(Bundle bundle);
}
