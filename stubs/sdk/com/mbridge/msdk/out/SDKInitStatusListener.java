// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();
    void onInitFail(String message);
}
