/*
 * Holds one HomepageFragment reference, set once in the constructor and never reassigned.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

public final class HomepageStateHolder {

    public final HomepageFragment fragment;

    public HomepageStateHolder(HomepageFragment homepageFragment) {
        this.fragment = homepageFragment;
    }
}
