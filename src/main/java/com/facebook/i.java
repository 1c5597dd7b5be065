package com.facebook;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The shared access-token manager (g), built on the SDK's AccessTokenManager. */
public final class i {
    public static i g;

    public final AccessTokenManager manager;

    public i(LocalBroadcastManager broadcastManager, a_2 cache) {
        this.manager = new AccessTokenManager(broadcastManager, cache.cache);
    }
}
