// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class AdResponseHandler {
    public static Object handle(AdResponseHandler self, AdRequestContext context, AdResponse response) { return null; }
}
