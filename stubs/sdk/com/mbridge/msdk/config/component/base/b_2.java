// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.base;

public class b_2 {
}
