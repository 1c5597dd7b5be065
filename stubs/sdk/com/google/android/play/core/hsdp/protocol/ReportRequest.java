// Stand-in for Play Core's HSDP library, which no registry serves.
package com.google.android.play.core.hsdp.protocol;

import android.os.Bundle;

public class ReportRequest implements android.os.Parcelable {
    private final Bundle data;
    public ReportRequest(android.os.Parcel source) { data = source.readBundle(ReportRequest.class.getClassLoader()); }
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeBundle(data); }
}
