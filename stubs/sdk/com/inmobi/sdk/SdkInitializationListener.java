// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
