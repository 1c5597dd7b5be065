// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import java.util.List;

public class x30 {
    /** Purchase updates from the billing client; this stand-in keeps none. */
    public static void a(Object result, List<?> purchases) {}
    public static void b(Object result, List<?> purchases) {}
}
