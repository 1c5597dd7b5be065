// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import java.io.File;

public class vd_2 {
    /** Whether the file is one of this app's backups: anything but a hidden file. */
    public static boolean a(File file) { return file.isFile() && !file.getName().startsWith("."); }
}
