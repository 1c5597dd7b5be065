// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.component.wuh.ez;

import java.io.InputStream;

public abstract class fvk {
    public abstract long ez();
    public abstract InputStream hxw();
    public abstract void close();
}
