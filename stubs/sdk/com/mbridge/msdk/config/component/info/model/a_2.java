// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.info.model;

public class a_2 {
}
