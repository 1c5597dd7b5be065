// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public abstract class PAGNativeAdData {
    public abstract String getTitle();
    public abstract String getDescription();
    public abstract String getButtonText();
    public abstract PAGImageItem getIcon();
    public abstract View getMediaView();
}
