// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Holds the given adapter and ad source details as passed in; toString shows only the adapter
 * class and source name.
 */
public class AdapterResponseInfo {
    private final String adapterClassName;
    private final String adSourceName;
    private final String adSourceInstanceId;
    private final Bundle credentials;
    public AdapterResponseInfo(String adapterClassName, String adSourceName, String adSourceInstanceId, Bundle credentials) { this.adapterClassName = adapterClassName; this.adSourceName = adSourceName; this.adSourceInstanceId = adSourceInstanceId; this.credentials = credentials; }
    public String getAdapterClassName() { return adapterClassName; }
    public String getAdSourceName() { return adSourceName; }
    public String getAdSourceInstanceId() { return adSourceInstanceId; }
    public Bundle getCredentials() { return credentials; }
    @Override public String toString() { return "{ Adapter: " + adapterClassName + ", Ad Source Name: " + adSourceName + " }"; }
}
