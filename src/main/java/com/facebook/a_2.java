package com.facebook;

/** Holds the SDK's access-token cache (kind 1: the default cache in shared preferences). */
public final class a_2 {
    public final int kind;
    public final AccessTokenCache cache;

    public a_2(int kind) {
        this.kind = kind;
        this.cache = new AccessTokenCache();
    }
}
