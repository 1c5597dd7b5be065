// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.component.wuh.ez;

import java.io.IOException;

public interface hxw {
    void ez(wuh_2 call, IOException e);
    void ez(wuh_2 call, vu response);
}
