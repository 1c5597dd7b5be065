// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentImageView {
}
