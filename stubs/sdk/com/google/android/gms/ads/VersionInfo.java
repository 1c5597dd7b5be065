// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

/**
 * Holds a major, minor and micro number, printed dotted, as in 0.0.0.
 */
public class VersionInfo {
    private final int majorVersion;
    private final int minorVersion;
    private final int microVersion;
    public VersionInfo(int majorVersion, int minorVersion, int microVersion) { this.majorVersion = majorVersion; this.minorVersion = minorVersion; this.microVersion = microVersion; }
    public int getMajorVersion() { return majorVersion; }
    public int getMinorVersion() { return minorVersion; }
    public int getMicroVersion() { return microVersion; }
    @Override public String toString() { return majorVersion + "." + minorVersion + "." + microVersion; }
}
