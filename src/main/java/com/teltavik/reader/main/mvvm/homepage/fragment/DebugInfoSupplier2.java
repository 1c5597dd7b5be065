/*
 * Produces one line of diagnostic text per type, each a label followed by a value read from the
 * app's config, state, app-info, network or preference providers. Types 0 to 28 return Strings,
 * and any other type returns a new AppModule, so callers must check the result type. Many cases
 * cast provider interfaces to concrete classes, which throws ClassCastException if a provider is a
 * different class. Some cases change state, so invoking the same type twice can give different
 * text.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.text.TextUtils;

import app.core.AppEnvironment;
import app.core.AppStateManager;
import app.core.UserPreferences;
import com.teltavik.reader.common.common.CommonProvider;
import com.teltavik.reader.main.application.AppModule;
import time.TimeUtil;
import ads.util.InternalUtilsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DebugInfoSupplier2 implements Function0 {
    public final int type;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Types 0, 1 and 20 return fixed text whatever the provider holds.
                CommonProvider.getAppConfigManager().getClass();
                return "getChannel:blbook";
            case 1:
                CommonProvider.getAppConfigManager().getClass();
                return "isCleanAdChannel:false";
            case 2:
                return InternalUtilsKt.appendBool("isCleanUiChannel:", ((AppEnvironment) CommonProvider.getAppConfigManager()).isAdComplianceRequired());
            case 3:
                // appendInt takes the number first and the label second, the reverse of
                // appendBool's argument order.
                return InternalUtilsKt.appendInt(((AppStateManager) CommonProvider.getAppStateManager()).getRunTimes(), "getRunTimes:");
            case 4:
                AppStateManager appStateManager = (AppStateManager) CommonProvider.getAppStateManager();
                // unusedCache uses -1 to mean not loaded. The first call fills it from the
                // run_times_today entry, and later calls reuse the cached number without reading
                // again.
                if (appStateManager.getUnusedCache() == -1) {
                    appStateManager.setUnusedCache(com.facebook.appevents.m_2.n(appStateManager.getContext(), 0, "run_times_today"));
                }
                return InternalUtilsKt.appendInt(appStateManager.getUnusedCache(), "getRunTimesToday:");
            case 5:
                return androidx.compose.foundation.lazy.staggeredgrid.h_2.j(((AppStateManager) CommonProvider.getAppStateManager()).getLastActiveTime(), "getLeaveAppTime:");
            case 6:
                return InternalUtilsKt.appendBool("isPartitionedStorage:", ((AppStateManager) CommonProvider.getAppStateManager()).isPartitionedStorage());
            case 7:
                Object appStateManager2 = CommonProvider.getAppStateManager();
                long now = TimeUtil.now();
                return InternalUtilsKt.appendBool("isToday:", ((AppStateManager) appStateManager2).isSameDay(now));
            case 8:
                return androidx.compose.foundation.lazy.staggeredgrid.h_2.y("getPackageName:", CommonProvider.getAppInfoManager().getPackageName());
            case 9:
                return InternalUtilsKt.appendInt(com.facebook.appevents.m_2.n(((AppStateManager) CommonProvider.getAppStateManager()).getContext(), 0, "function_auto_read"), "getClickTimes:");
            case 10:
                return InternalUtilsKt.appendInt(((AppStateManager) CommonProvider.getAppStateManager()).getCounter("VIDEO_ADS_COUNT_TTBOOK"), "getCount:");
            case 11:
                return InternalUtilsKt.appendBool("isAppVisible:", ((AppStateManager) CommonProvider.getAppStateManager()).isForeground());
            case 12:
                Context context = ((AppStateManager) CommonProvider.getAppStateManager()).getContext();
                // When the value for pref_menu_entrance is true, a second call passes false for
                // the same key before returning. The text always reports the value read before
                // that call.
                boolean firstIn = com.facebook.appevents.m_2.m(context, "pref_menu_entrance", true);
                if (firstIn) {
                    com.facebook.appevents.m_2.x(context, "pref_menu_entrance", false);
                }
                return InternalUtilsKt.appendBool("isFirstIn:", firstIn);
            case 13:
                return InternalUtilsKt.appendBool("isActivated:", ((AppStateManager) CommonProvider.getAppStateManager()).getAndSetFlag("PREF_MARKET_AD_COMPLIANCE"));
            case 14:
                return InternalUtilsKt.appendBool("getIsActivated:", ((AppStateManager) CommonProvider.getAppStateManager()).getFlag("PREF_MARKET_AD_COMPLIANCE"));
            case 15:
                return InternalUtilsKt.appendBool("privacyEnabled:", ((AppStateManager) CommonProvider.getAppStateManager()).isPrivacyEnabled());
            case 16:
                return InternalUtilsKt.appendBool("isTraditionalChinese:", ((AppStateManager) CommonProvider.getAppStateManager()).isTraditionalLocale());
            case 17:
                return androidx.compose.foundation.lazy.staggeredgrid.h_2.y("getChineseString:", ((AppStateManager) CommonProvider.getAppStateManager()).toTraditional("测试中文"));
            case 18:
                return androidx.compose.foundation.lazy.staggeredgrid.h_2.y("getSimpleString:", ((AppStateManager) CommonProvider.getAppStateManager()).toSimplified("测试中文"));
            case 19:
                return "getAppName:".concat(CommonProvider.getAppInfoManager().getAppName2());
            case 20:
                CommonProvider.getAppStateManager().getClass();
                return "isBaseFunctionMode:false";
            case 21:
                // If the usage-stats service is absent or of another type, the text ends right
                // after the getTopApp: label.
                Object systemService = ((AppStateManager) CommonProvider.getAppStateManager()).getContext().getSystemService("usagestats");
                UsageStatsManager usageStatsManager = systemService instanceof UsageStatsManager ? (UsageStatsManager) systemService : null;
                String str = "";
                if (usageStatsManager != null) {
                    long end = TimeUtil.now();
                    // usage over the last 24 hours
                    List<UsageStats> listQueryUsageStats = usageStatsManager.queryUsageStats(0, end - 86400000, end);
                    // A null or empty result leaves the package name empty.
                    if (listQueryUsageStats != null && !listQueryUsageStats.isEmpty()) {
                        UsageStats usageStats = null;
                        // Keeps the entry with the latest last-used time. On a tie the earlier
                        // entry wins, because only a strictly newer time replaces it: for times
                        // 100, 250 and 250, the first entry with 250 is kept.
                        for (UsageStats candidate : listQueryUsageStats) {
                            if (usageStats != null && usageStats.getLastTimeUsed() >= candidate.getLastTimeUsed()) {
                                continue;
                            }
                            usageStats = candidate;
                        }
                        if (usageStats != null) {
                            String packageName = usageStats.getPackageName();
                            if (packageName != null) {
                                str = packageName;
                            }
                        }
                    }
                }
                return "getTopApp:".concat(str);
            case 22:
                return InternalUtilsKt.appendBool("isWifiConnected:", CommonProvider.getNetworkManager().isWifiConnected());
            case 23:
                return InternalUtilsKt.appendBool("isNetworkOffline:", CommonProvider.getNetworkManager().isNetworkNotValidated());
            case 24:
                // Types 22 to 25 read from the network manager. Types 24 and 25 report its raw
                // integer codes.
                return InternalUtilsKt.appendInt(CommonProvider.getNetworkManager().getNetworkType(), "getConnectType:");
            case 25:
                return InternalUtilsKt.appendInt(CommonProvider.getNetworkManager().getOperatorType(), "getOperatorType:");
            case 26:
                return "getPsign:".concat(CommonProvider.getAppInfoManager().getSignatureHash2());
            case 27:
                // Types 27 and 28 read the same pref_teenager_mode value. Type 27 shows it raw,
                // and 28 reports true whenever it is non-empty.
                return androidx.compose.foundation.lazy.staggeredgrid.h_2.y("getTeenagerModePassword:", com.facebook.appevents.m_2.p(((UserPreferences) CommonProvider.getPreferenceManager()).getContext(), "pref_teenager_mode"));
            case 28:
                return InternalUtilsKt.appendBool("isTeenagerMode:", !TextUtils.isEmpty(com.facebook.appevents.m_2.p(((UserPreferences) CommonProvider.getPreferenceManager()).getContext(), "pref_teenager_mode")));
            default:
                return new AppModule();
        }
    }

    public DebugInfoSupplier2(int type) {
        this.type = type;
    }
}
