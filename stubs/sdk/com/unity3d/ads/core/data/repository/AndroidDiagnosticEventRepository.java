// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.data.repository;

public class AndroidDiagnosticEventRepository {
    public static void b(AndroidDiagnosticEventRepository self) {}
}
