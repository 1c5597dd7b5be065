package com.facebook.internal;

/** Facebook's fetched app settings as the app reads them. */
public final class z_2 {
    private z_2() {}

    public static FetchedAppSettings k(String applicationId, boolean forceRequery) {
        return FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery);
    }

    public static FetchedAppSettings b(String applicationId) {
        return FetchedAppSettingsManager.getAppSettingsWithoutQuery(applicationId);
    }
}
