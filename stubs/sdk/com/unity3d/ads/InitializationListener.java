// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads;

public interface InitializationListener {
}
