/*
 * Handles HSDP events for the service-based flow by passing the delegate callback to BasePlayer
 * and adding its own error handling. The deep-link and affordance events are rejected with
 * UnsupportedOperationException. On error, a u_2 task is handed to the activity's UI thread with
 * the stored package name, referrer and extra query params, and the error Bundle is then passed to
 * the base class.
 */
package app.zenvitra;

import android.app.Activity;
import android.os.Bundle;

import androidx.compose.ui.platform.c2_2;
import androidx.media3.session.legacy.u_2;

import app.cache.BasePlayer;

import java.util.Map;

/** A {@link HsdpEventCallback} for service based HSDP that runs a task on the UI thread on error. */
public final class ServiceErrorHandler extends BasePlayer {

  public final Activity activity;
  public final String packageName;
  public final String referrer;
  /**
   * Raw Map passed through unchanged to the u_2 task on error.
   */
  public final Map extraQueryParams;

  public ServiceErrorHandler(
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
  }

  /**
   * Throws instead of delegating, so a caller that reaches this in the service flow fails loudly.
   */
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
   * runOnUiThread runs the task at once when called on the UI thread and otherwise posts it, so
   * super.onError may run before the task does.
   */
  @Override
  public void onError(Bundle errorBundle) {
      Activity activity = this.activity;
      String packageName = this.packageName;
      String referrer = this.referrer;
      Map extraQueryParams = this.extraQueryParams;
      activity.runOnUiThread(
          new u_2(
              15,
              activity,
              packageName,
              referrer,
              extraQueryParams,
              false));
    super.onError(errorBundle);
  }
}
