// Stand-in for the Pangle SDK, which no registry serves.
package com.bykv.vk.openvk.ez.ez.ez.hxw;

public abstract class b_2 {
    public abstract String ze();
    public abstract void da();
}
