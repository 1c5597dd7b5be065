// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.session;

import android.util.Log;
import java.io.File;
import java.io.IOException;

public class b_2 {
    /** Appends the text to the session file. */
    public static void a(File file, String text) { try (java.io.FileWriter w = new java.io.FileWriter(file, true)) { w.write(text); } catch (IOException e) { Log.w("Vungle", "session write failed", e); } }
    /** Removes the session file. */
    public static void b(File file) { file.delete(); }
}
