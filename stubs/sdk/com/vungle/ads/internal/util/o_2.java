// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class o_2 {
    /** Opens an object stream over the given input. */
    public static ObjectInputStream a(InputStream stream) { try { return new ObjectInputStream(stream); } catch (IOException e) { throw new java.io.UncheckedIOException(e); } }
}
