// Stand-in for TikTok Business SDK, which no registry serves.
package com.tiktok.appevents;

public class DeeplinkCallbackWrapper {
}
