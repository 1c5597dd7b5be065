/*
 * Handles HSDP events for the service-based flow, keeping the completer as a dispatcher that is
 * triggered on the UI thread when the sheet is shown or dismissed. Deep-link and affordance events
 * are rejected with UnsupportedOperationException. On error, a t_2 task holding this handler and
 * the stored request values goes to the UI thread. Every handled event posts its UI-thread work
 * first and then passes the Bundle to BasePlayer.
 */
package app.zenvitra;

import android.app.Activity;
import android.os.Bundle;

import androidx.compose.ui.platform.c2_2;
import androidx.media3.session.legacy.t_2;

import app.cache.BasePlayer;

import java.util.Map;

public final class ServiceCallbackHandler extends BasePlayer {

  public final Activity activity;
  /**
   * Set from the constructor's completer, and used by CallbackRunnable on the UI thread.
   */
  public final c2_2 dispatcher;
  public final String packageName;
  public final String referrer;
  public final Map extraQueryParams;

  public ServiceCallbackHandler(
      c2_2 completer,
      HsdpEventCallback delegate,
      Activity activity,
      String packageName,
      String referrer,
      Map extraQueryParams) {
    super(delegate);
    this.activity = activity;
    this.packageName = packageName;
    this.referrer = referrer;
    this.extraQueryParams = extraQueryParams;
    this.dispatcher = completer;
  }

  @Override
  public void onDeepLinkStarted() {
    throw new UnsupportedOperationException(
        "HSDP Activity should not be started in service based HSDP.");
  }

  @Override
  public void onAffordanceStarted() {
    throw new UnsupportedOperationException(
        "HPOA service should not be called in service based HSDP.");
  }

  @Override
  public void onAffordanceEnded() {
    throw new UnsupportedOperationException(
        "HPOA service should not be called in service based HSDP.");
  }

  /**
   * Passes this handler to t_2 so the task can reach its fields, and then lets the base class see
   * the error.
   */
  @Override
  public void onError(Bundle errorBundle) {
      Activity activity = this.activity;
      String packageName = this.packageName;
      String referrer = this.referrer;
      Map extraQueryParams = this.extraQueryParams;
      activity.runOnUiThread(
          new t_2(this, activity, packageName, referrer, extraQueryParams));
    super.onError(errorBundle);
  }

  /**
   * Mode 1 is queued or run on the UI thread before the base class is told about the dismissal.
   */
  @Override
  public void onDismissed(Bundle bundle) {
    CallbackRunnable destroyCompleter =
        new CallbackRunnable(this, 1);
    activity.runOnUiThread(destroyCompleter);
    super.onDismissed(bundle);
  }

  /**
   * Mode 0 is queued or run on the UI thread before the base class is told the sheet is shown.
   */
  @Override
  public void onShown(Bundle bundle) {
    CallbackRunnable setCompleter = new CallbackRunnable(this, 0);
    activity.runOnUiThread(setCompleter);
    super.onShown(bundle);
  }
}
