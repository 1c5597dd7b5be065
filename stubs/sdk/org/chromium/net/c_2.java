// Stand-in for Cronet, which no registry serves.
package org.chromium.net;

public interface c_2 {
}
