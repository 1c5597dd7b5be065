// Stand-in for TikTok Business SDK, which no registry serves.
package com.tiktok.appevents;

public class TTAppEventLogger {
    public enum FlushReason { THRESHOLD, TIMER, START_UP, FORCE_FLUSH, IDENTIFY, LOGOUT }
    public static void i(TTAppEventLogger logger, FlushReason reason) {}
    public static void g(DeeplinkCallbackWrapper wrapper) {}
}
