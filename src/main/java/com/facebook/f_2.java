package com.facebook;

/** Names the SDK reads for single sign-on: the extended token's name and the token endpoint path. */
public interface f_2 {
    String getSsoTokenName();

    String getAccessTokenPath();
}
