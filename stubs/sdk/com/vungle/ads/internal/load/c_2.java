// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.load;

import java.io.File;

public class c_2 {
    public static void a(File file, c_2 self, com.vungle.ads.internal.downloader.l_2 request, i loader) {}
    public static void a(com.vungle.ads.internal.downloader.l_2 request, i loader, c_2 self, com.vungle.ads.internal.downloader.c_2 error) {}
}
