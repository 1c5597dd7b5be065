/*
 * Holds an activity and, only when zzf.a accepts that activity, a DramaSheetHolder named
 * "HpoaService" that is built from the application context, the given intent and an
 * IndexedFactory.
 */
package app.zenvitra;

import android.app.Activity;
import android.content.Intent;

import app.common.IndexedFactory;

import com.google.android.gms.internal.playcore_hsdp.zzf;

public final class HpoaServiceHolder implements ClearCacheCallback {
  public final Activity activity;

  public final DramaSheetHolder service;

  public HpoaServiceHolder(
      Activity activity, Intent intent) {
    this.activity = activity;
    // When this check fails, service stays null, so users of the field must check for null.
    if (zzf.a(activity)) {
      this.service =
          new DramaSheetHolder(
              activity.getApplicationContext(),
              "HpoaService",
              intent,
              new IndexedFactory(6));
    } else {
      this.service = null;
    }
  }
}
