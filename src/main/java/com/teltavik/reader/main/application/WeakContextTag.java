/*
 * Immutable pair of a weak reference, which does not keep its referent alive, and a string key.
 */
package com.teltavik.reader.main.application;

import java.lang.ref.WeakReference;

public final class WeakContextTag {
    public final WeakReference contextRef;
    public final String key;

    public WeakContextTag(WeakReference contextRef, String key) {
        this.contextRef = contextRef;
        this.key = key;
    }
}
