// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.manager.callback;

public class c_2 {
}
