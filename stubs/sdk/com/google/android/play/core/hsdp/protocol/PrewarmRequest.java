// Stand-in for Play Core's HSDP library, which no registry serves.
package com.google.android.play.core.hsdp.protocol;

import android.os.Bundle;

public class PrewarmRequest implements android.os.Parcelable {
    private final Bundle data;
    public PrewarmRequest(android.os.Parcel source) { data = source.readBundle(PrewarmRequest.class.getClassLoader()); }
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeBundle(data); }
}
