// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.wei.model;

public class a_2 {
}
