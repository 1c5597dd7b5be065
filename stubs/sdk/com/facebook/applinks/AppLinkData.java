// Stand-in for Facebook's facebook-applinks (AppLinkData), which this build doesn't have on its class path yet.
// Here no Facebook install attribution exists, so the deferred link is always none.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    public interface CompletionHandler { void onDeferredAppLinkDataFetched(AppLinkData appLinkData); }
    private AppLinkData() {}
    public Uri getTargetUri() { return null; }
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }
}
