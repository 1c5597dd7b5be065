// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.component.wuh.ez;

public abstract class vu {
    public abstract boolean agm();
    public abstract int hxw();
    public abstract String egr();
    public abstract fvk da();
    public abstract void close();
}
