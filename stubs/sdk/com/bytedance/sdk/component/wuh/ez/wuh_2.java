// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.component.wuh.ez;

public abstract class wuh_2 {
}
