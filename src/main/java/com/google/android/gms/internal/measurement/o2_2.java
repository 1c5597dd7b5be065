package com.google.android.gms.internal.measurement;

/** Produces a value on demand (the fallback of an absent Optional). */
public interface o2_2 {
    Object get();
}
