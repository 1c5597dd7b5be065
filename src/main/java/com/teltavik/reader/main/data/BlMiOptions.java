/*
 * Holds a large set of option values, mostly ad timing, weighting and eCPM thresholds, feature
 * switches, links and name lists, and hands each one out through a getter. The fields are boxed
 * Integer, Boolean or array types, so a value that was never set stays null, and the getter swaps
 * in a fixed fallback for it. Many getters first ask AppConfigManager (through CommonProvider)
 * whether the build is non-release, and if so return a short fixed value without looking at the
 * stored field. A few getters compute their result instead of copying it: a
 * minutes-to-milliseconds conversion, an interstitial interval that depends on freeVipMode, a list
 * with one name added, a random pick of keywords, and a search for an installed launchable
 * package. Setters store whatever they are given, null included, and check nothing.
 */
package com.teltavik.reader.main.data;

import android.app.Activity;
import android.util.Base64;

import com.facebook.appevents.internal.d_2;
import com.teltavik.reader.common.common.CommonProvider;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.flags.AppConfigManager;

public class BlMiOptions {

    /**
     * Both getInviteShareLink and getPhoneInviteShareLink return this one field; no setter writes
     * it, so it stays the empty string unless assigned by other means.
     */
    private String shareLink = "";
    /**
     * Starts as the same placeholder that getWeixinGroupId falls back to, so the getter returns
     * the placeholder both when the field is untouched and when the field fails the d_2.D check.
     */
    private String weixinGroupId = "YOUR_WEIXIN_GROUP_ID";
    private String verifyPhoneHint = "";
    private String helpLink = "https://help.example/guide";

    /**
     * getQplayLink returns this field as stored, with no fallback, because the initializer already
     * gives it a value.
     */
    private String qplayLink = "https://downloads.example/app-release.apk";

    /**
     * getRechargeWxAppid and getWithdrawWxAppid return these two fields unchanged, so both start
     * with the same placeholder id.
     */
    private String qmGoogleRechargeWxAppidV2 = "YOUR_WX_APP_ID";
    private String qmGoogleWithdrawWxAppidV2 = "YOUR_WX_APP_ID";

    /**
     * From here on, a null field means "not configured": each getter swaps null for its own
     * fallback, so the fallback lives in the getter, not in the field.
     */
    private Integer adChapterMinutes;
    private Integer adBookIdMinutes;
    private Integer adIntervalExtentMinutes;
    private  Integer adsDialogIntervalMinutes;
    /**
     * Stored in minutes; getAdClickOptimizeInterval multiplies it out to milliseconds, while the
     * other interval getters return their value in its stored unit.
     */
    private Integer adClickOptimizeInterval;
    private Integer adClickGuideFlowInterval;
    private Integer adClickGuideBannerInterval;
    /**
     * Black and white lists are returned exactly as stored, so callers get null when neither was
     * set.
     */
    private String[] adBlackList;
    private String[] adWhiteList;
    private Integer adsRunTimes;

    /**
     * Boolean switches have no single default: each getter decides on its own whether null counts
     * as on (for example getShowComments) or off (for example getWeakBannerButton).
     */
    private Boolean weakBannerButton;
    private Boolean promoteBookOnStart;
    private Boolean showComments;
    private Integer commentKeywordNum;
    private Boolean withMrecAd;

    private Integer adMode;
    private Boolean grayMode;

    private Boolean enableAdBlock2;
    private String blAdmobBannerIdV2;

    private Boolean adComplianceControlable;

    private Boolean enableBaeAdInfo;

    private Boolean enableX1Sdk;
    private Boolean enableVideoCountdown;
    private Boolean enableSubsEvent;
    private Boolean enableIflyVoice;
    private Boolean enableSearch;
    private Boolean enableInviteLink;
    private Boolean removeVideoAd;
    private Boolean enableHotSplash;

    private Boolean goReading;

    private Integer bannerAdInterval;
    private Integer bannerAdIntervalExtra;
    private Integer bannerAdIntervalFirstExtra;
    private Integer bannerAdIntervalGoogle;

    private Integer ascribeMinutes;
    private Integer ttsUnlockMinutes;
    private Integer audioUnlockMinutes;
    private Integer audioVideoMinutes;
    private Integer freeVipMode;
    private Integer freeVipRewardedInterval;
    private Integer freshUserHourInterval;
    private Integer userAdInterval;

    private Integer bannerOptimizeBaseEcpm;
    private Integer bannerOptimizeFirstEcpm;
    private Integer bannerMaxExtraDelay;
    private Integer normalAdUserWeight;
    private Integer vipAdWeight;
    private Integer bookAdInterval;
    private Integer bookAdWeight;
    private Integer bookAdWeightFresh;
    /**
     * The tab lists have no fallback, so callers of getBookRankTabs or getTalveTixTabs must handle
     * null.
     */
    private List<BlBookRankTab> bookRankTabs;
    private List<BlTalveTixTab> talveTixTabs;
    private Integer talvetixInterval;
    private Integer videoMissionInterval;
    private Integer commissionBlockRunTimes;
    private Integer missionBlockRunTimes;
    private Integer readingAdsIntervalV2;
    private Integer readCheckSlideCount;
    private Integer readCheckErrorRange;
    private Integer googleArpu;
    private Integer googleMoney;
    private Integer googleDuration;
    private Integer facebookArpu;
    private Integer facebookMoney;
    private Integer facebookDuration;
    private Integer appsFlyerArpu;
    private Integer appsFlyerMoney;
    private Integer appsFlyerDuration;

    private Integer bannerMisClickBaseEcpm5;
    private Integer bannerKsMisClickBaseEcpmV2;
    private Integer bannerBqtMisClickBaseEcpmV2;
    private Integer bannerYlhMisClickBaseEcpmV2;
    private Integer bannerCsjMisClickBaseEcpmV2;
    private Integer flowMisClickBaseEcpm5;
    private Integer flowKsMisClickBaseEcpmV2;
    private Integer flowBqtMisClickBaseEcpmV2;
    private Integer flowYlhMisClickBaseEcpmV2;
    private Integer flowCsjMisClickBaseEcpmV2;

    private Integer flowMisClickPlatform;
    private Integer bannerMisClickPlatform;
    private Integer audiobookAdMisClickRate;
    private Integer gromoreAdWeight;
    private Integer gromoreInterstitialAdUserWeight;
    private Integer gromoreRewardVideoAdUserWeight;
    private Integer gromoreSplashAdUserWeight;
    private Integer bannerMisClickBaseRate;
    private Integer misClickWindowSize;


    private Integer titokInitialSeconds;
    private Integer facebookInitialSeconds;
    private Integer appsFlyerInitialSeconds;

    /**
     * Holds only the configured names; getBlockAppNameList returns a copy with one more fixed name
     * added at the end.
     */
    private String[] blockAppNameList;

    private Integer misClickMinSecondsV2;
    private Integer flowMisClickBaseRate;
    private Integer flowOptimizeEcpm;
    private Integer misClickMaxRate;
    private Integer misClickMinEcpm;
    private Integer misClickExtraBlockSeconds;
    private Integer slideClickBlockSeconds;
    private Integer linkAdWeight;
    /**
     * Passed through unchanged by getSelfAppKeywordList and setSelfAppKeywordList, so it may be
     * null.
     */
    private String[] selfAppKeywordList;

    private Integer waterfallStrategyV2;

    private String iflyApkLink;

    private Boolean enablexianPlay;
    private Integer oppoSplashDestroyWeight;
    private Boolean useWebviewRecharge;
    private Integer bannerJointEcpm;

    private Integer flowJointEcpmV2;
    private Integer flowJointNumberMax;
    private Integer bannerJointNumber;
    private Integer enableAdxWeight4;

    private Integer freshReadingAdsInterval;

    private Integer gdtBannerPriceTagMode;
    private Integer gdtFlowPriceTagMode;

    private String blMaxBannerId;


    private Boolean enableUpgrade;
    private Integer authorBonusDialogIntervalMinutes;
    private Integer tempVipDialogIntervalMinutes;

    private Integer interstitialIntervalMinutes;
    /**
     * Used by getInterstitialIntervalMinutes only when freeVipMode is zero or negative; otherwise
     * the free-VIP rewarded interval takes its place.
     */
    private Integer interstitialIntervalMinutesV2;
    private Integer interstitialAdBaseEcpm;
    private Integer interstitialAdBaseInterval;
    private Integer interstitialAdMinInterval;

    private Integer rewardedAdHighEcpm;
    private Integer shakeStyleEcpm;
    private Integer maxAdIntervalExtra;
    private Integer baseIntervalEcpm;
    private String wechatCustomerUrl;

    private Integer userCommentSeconds;
    /**
     * Stays null until getMplistPackageName first runs; that call points it at the built-in MPLIST
     * array.
     */
    private String[] mplist;
    private Boolean withdrawInterfaceVerify;

    private Integer maxIntervalEcpm;
    private Integer minIntervalSeconds;
    private Boolean enablePrimeRit;

    private Boolean interstitialAdMerge;
    private Integer optimizeSplashAdEcpm2;

    private Integer adsHideIntervalMinutesBlBook;
    private Integer adsHideSecondIntervalMinutesBlBook;

    private Integer rewardVideoAdEnquiryEcpm;
    private Integer withoutAdMinutesV2;

    /**
     * Has a value from its initializer and no getter or setter among these members.
     */
    private String defaultAdsPosterUrl = "https://downloads.example/posters/default.webp";
    private Integer splashRestartDelay;
    private Integer cacheAdsSize;
    private Integer cacheAdsKeepSize;
    private Boolean baeBiddingWithWaterfall;

    private Integer interstitialAdEnquiryEcpm2;
    private Integer csjAdPauseSeconds;
    private Integer gdtAdPauseSeconds;
    private Integer interAdStartRuntimes;
    private Integer interAdRuntimesInterval2;
    private Integer firebaseStrategy;
    private Boolean adCompliance;


    /**
     * Filled lazily by getClassNameWhiteList with a single default class name when nothing was
     * configured.
     */
    private String[] classNameWhiteList;
    private String[] blockAppPkgList;

    private BlVipAdInfo vipAdInfo;

    /**
     * Returns the stored interval, or 10 when unset; the value is passed through with no change of
     * unit.
     */
    public int getAdBannerClickGuideIntervalV2() {
        CommonProvider.getAppConfigManager();
        if (adClickGuideBannerInterval == null) {
            return 10;
        }
        return adClickGuideBannerInterval;
    }

    public String[] getAdBlackList() {
        return adBlackList;
    }

    public Integer getAdChapterMinutes() {
        if (adChapterMinutes == null) {
            return 0;
        }
        return adChapterMinutes;
    }

    /**
     * Converts the configured minutes to milliseconds. The fallback 1200 * 1000 = 1,200,000 ms is
     * 20 minutes; a configured 30 gives 30 * 60 * 1000 = 1,800,000. The int product overflows once
     * the value is above about 35,791 minutes.
     */
    public int getAdClickOptimizeInterval() {
        if (adClickOptimizeInterval == null) {
            return 1200 * 1000;
        }
        return adClickOptimizeInterval * 60 * 1000;
    }

    /**
     * Null counts as false here, so this option is off until a true value is stored.
     */
    public boolean getAdComplianceControlable() {
        return adComplianceControlable != null && adComplianceControlable;
    }

    public int getAdFlowClickGuideIntervalV2() {
        CommonProvider.getAppConfigManager();
        if (adClickGuideFlowInterval == null) {
            return 10;
        }
        return adClickGuideFlowInterval;
    }

    public int getAdIntervalExtentMinutes() {
        if (adIntervalExtentMinutes == null) {
            return 10;
        }
        return adIntervalExtentMinutes;
    }

    public String[] getAdWhiteList() {
        return adWhiteList;
    }

    public Integer getAdsDialogIntervalMinutes() {
        if (adsDialogIntervalMinutes==null){
            return 60;
        }
        return adsDialogIntervalMinutes;
    }

    /**
     * Non-release builds always get 1 minute so the behaviour can be seen quickly; release builds
     * get the stored value or 25.
     */
    public Integer getAdsHideIntervalMinutesBlBook() {
        if (((AppConfigManager) CommonProvider.getAppConfigManager()).isNonRelease()) return 1;
        if (adsHideIntervalMinutesBlBook==null){
            return 25;
        }
        return adsHideIntervalMinutesBlBook;
    }

    /**
     * Same pattern as the first hide interval: 3 in non-release builds, otherwise the stored value
     * or 30.
     */
    public Integer getAdsHideSecondIntervalMinutesBlBook() {
        if (((AppConfigManager) CommonProvider.getAppConfigManager()).isNonRelease()) return 3;
        if (adsHideSecondIntervalMinutesBlBook==null){
            return 30;
        }
        return adsHideSecondIntervalMinutesBlBook;
    }

    /**
     * The AppsFlyer fallbacks are arpu 9000, money 1, duration 60 and initial seconds 60; the
     * Facebook and Google getters below use 3000, 2 and 60 for the same three roles.
     */
    public int getAppsFlyerArpu() {
        if (appsFlyerArpu == null) {
            return 9000;
        }
        return appsFlyerArpu;
    }

    public int getAppsFlyerDuration() {
        if (appsFlyerDuration == null) {
            return 60;
        }
        return appsFlyerDuration;
    }

    public int getAppsFlyerInitialSeconds() {
        if (appsFlyerInitialSeconds == null) {
            return 60;
        }
        return appsFlyerInitialSeconds;
    }

    public int getAppsFlyerMoney() {
        if (appsFlyerMoney == null) {
            return 1;
        }
        return appsFlyerMoney;
    }

    public int getAscribeMinutes() {
        if (ascribeMinutes == null) {
            return 3;
        }
        return ascribeMinutes;
    }

    public int getAudioUnlockMinutes() {
        if (audioUnlockMinutes == null) {
            return 30;
        }
        return audioUnlockMinutes;
    }

    public int getAudioVideoMinutes() {
        if (audioVideoMinutes == null) {
            return 60;
        }
        return audioVideoMinutes;
    }

    public int getAudiobookAdMisClickRate() {
        if (audiobookAdMisClickRate == null) {
            return 0;
        }
        return audiobookAdMisClickRate;
    }

    public int getAuthorBonusDialogIntervalMinutes() {
        if (authorBonusDialogIntervalMinutes == null) {
            return 45;
        }
        return authorBonusDialogIntervalMinutes;
    }

    /**
     * A primitive int, unlike the boxed fields, so it reads as 0 when never assigned and the
     * getter needs no null fallback.
     */
    private int authorVideoCountdownInterval;

    public int getAuthorVideoCountdownInterval() {
        return authorVideoCountdownInterval;
    }

    /**
     * Returns a boxed Integer but never null, because the fallback 15 replaces an unset value.
     */
    public Integer getBannerAdInterval() {
        if (bannerAdInterval == null) {
            return 15;
        }
        return bannerAdInterval;
    }

    public Integer getBannerAdIntervalGoogle() {
        if (bannerAdIntervalGoogle == null) {
            return 15;
        }
        return bannerAdIntervalGoogle;
    }

    public int getBannerBqtMisClickBaseEcpmV2() {
        CommonProvider.getAppConfigManager();
        if (bannerBqtMisClickBaseEcpmV2 == null) {
            return 0;
        }
        return bannerBqtMisClickBaseEcpmV2;
    }

    public int getBannerCsjMisClickBaseEcpmV2() {
        CommonProvider.getAppConfigManager();
        if (bannerCsjMisClickBaseEcpmV2 == null) {
            return 0;
        }
        return bannerCsjMisClickBaseEcpmV2;
    }

    /**
     * Non-release builds use a joint threshold of 5 instead of the stored value or its fallback of
     * 50.
     */
    public int getBannerJointEcpm() {
        if (((AppConfigManager) CommonProvider.getAppConfigManager()).isNonRelease()) return 5;
        if (bannerJointEcpm == null) {
            return 50;
        }
        return bannerJointEcpm;
    }

    public Integer getBannerJointNumber() {
        if (bannerJointNumber == null) {
            return 1;
        }
        return bannerJointNumber;
    }

    public int getBannerKsMisClickBaseEcpmV2() {
        CommonProvider.getAppConfigManager();
        if (bannerKsMisClickBaseEcpmV2 == null) {
            return 0;
        }
        return bannerKsMisClickBaseEcpmV2;
    }

    public int getBannerMaxExtraDelay() {
        if (bannerMaxExtraDelay == null) {
            return 150;
        }
        return bannerMaxExtraDelay;
    }

    public int getBannerMisClickBaseEcpm5() {
        CommonProvider.getAppConfigManager();
        if (bannerMisClickBaseEcpm5 == null) {
            return 0;
        }
        return bannerMisClickBaseEcpm5;
    }

    public int getBannerMisClickBaseRate() {
        if (bannerMisClickBaseRate == null) {
            return 10;
        }
        return bannerMisClickBaseRate;
    }

    public int getBannerMisClickPlatform() {
        if (bannerMisClickPlatform == null) {
            return 0;
        }
        return bannerMisClickPlatform;
    }

    public int getBannerOptimizeBaseEcpm() {
        if (bannerOptimizeBaseEcpm == null) {
            return 100;
        }
        return bannerOptimizeBaseEcpm;
    }

    /**
     * Non-release builds return 1, far below the release fallback of 200, so that check is always
     * met during testing.
     */
    public int getBannerOptimizeFirstEcpm() {
        if (((AppConfigManager) CommonProvider.getAppConfigManager()).isNonRelease()) return 1;
        if (bannerOptimizeFirstEcpm == null) {
            return 200;
        }
        return bannerOptimizeFirstEcpm;
    }

    public int getBannerYlhMisClickBaseEcpmV2() {
        CommonProvider.getAppConfigManager();
        if (bannerYlhMisClickBaseEcpmV2 == null) {
            return 0;
        }
        return bannerYlhMisClickBaseEcpmV2;
    }

    public int getBaseIntervalEcpm() {
        if (baseIntervalEcpm == null) {
            return 0;
        }
        return baseIntervalEcpm;
    }

    /**
     * Returns a placeholder id string when nothing was stored, so callers always get a non-null
     * id.
     */
    public String getBlAdmobBannerIdV2() {
        if (blAdmobBannerIdV2 == null) {
            return "YOUR_ADMOB_BANNER_ID";
        }
        return blAdmobBannerIdV2;
    }

    /**
     * Same null-to-placeholder rule as getBlAdmobBannerIdV2, for a different banner id.
     */
    public String getBlMaxBannerId() {
        if (blMaxBannerId == null) {
            return "YOUR_MAX_BANNER_ID";
        }
        return blMaxBannerId;
    }

    /**
     * Builds a new array one slot longer than the stored one and puts a fixed extra name in the
     * last slot. Example: stored {"a","b"} gives {"a","b","小说"}. The stored array is never
     * changed, so every call gives a fresh copy, and a null field is returned as null with nothing
     * added.
     */
    public String[] getBlockAppNameList() {
        if (this.blockAppNameList != null) {
            String[] oldArray = this.blockAppNameList;
            String[] newArray = new String[oldArray.length + 1];
            System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
            newArray[oldArray.length] = "小说";
            return newArray;
        }
        return this.blockAppNameList;
    }

    /**
     * Unlike the name list, the package list is returned as stored, with nothing added and no
     * fallback.
     */
    public String[] getBlockAppPkgList(){
        return this.blockAppPkgList;
    }

    public int getBookAdWeight() {
        if (bookAdWeight == null) {
            return 20;
        }
        return bookAdWeight;
    }

    public int getBookAdWeightFresh() {
        if (bookAdWeightFresh == null) {
            return 20;
        }
        return bookAdWeightFresh;
    }

    public List<BlTalveTixTab> getTalveTixTabs() {
        return talveTixTabs;
    }

    public List<BlBookRankTab> getBookRankTabs() {
        return bookRankTabs;
    }

    public int getTalvetixInterval() {
        if (talvetixInterval == null) {
            return 8;
        }
        return talvetixInterval;
    }

    /**
     * Fallbacks differ: keep size falls back to 1 while cache size falls back to 0.
     */
    public int getCacheAdsKeepSize() {
        if (cacheAdsKeepSize == null) {
            return 1;
        }
        return cacheAdsKeepSize;
    }

    public int getCacheAdsSize() {
        if (cacheAdsSize == null) {
            return 0;
        }
        return cacheAdsSize;
    }
    /**
     * The first call with nothing stored writes a one-element default into the field itself, so
     * later calls return that same array object instead of building a new one.
     */
    public String[] getClassNameWhiteList(){
        if(this.classNameWhiteList == null){
            classNameWhiteList = new String[1];
            classNameWhiteList[0] = "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T";
        }
        return classNameWhiteList;
    }

    /**
     * The fallback 2 sets how many keywords getCommentKeywords draws; a stored 0 makes that method
     * return null.
     */
    public Integer getCommentKeywordNum() {
        if (commentKeywordNum==null){
            return 2;
        }
        return commentKeywordNum;
    }

    /**
     * The pool that getCommentKeywords samples from. It holds 25 entries, and one word appears
     * twice, so both copies can be drawn in the same result.
     */
    private final String[] COMMENT_KEYWORDS = new String[]{
            "小说",
            "小说阅读器",
            "阅读",
            "电子书",
            "免费小说",
            "漫画",
            "看书",
            "读书",
            "听书",
            "追书",
            "阅读",
            "赚钱",
            "网赚",
            "小说大全",
            "读书神器",
            "txt",
            "言情小说",
            "书",
            "免费小说大全",
            "看书软件",
            "读书软件",
            "书城",
            "动漫",
            "红包",
            "兼职"
    };
    /**
     * No setter writes this field, so after the first getCommentKeywords call it refers to the
     * COMMENT_KEYWORDS pool.
     */
    private String[] commentKeywords;

    /**
     * Returns null when the configured count is 0. Otherwise it returns a new array of n entries
     * picked at random from the pool, in pool order. A negative count makes the array allocation
     * throw NegativeArraySizeException.
     */
    public final String[] getCommentKeywords() {
        if (getCommentKeywordNum() == 0) return null;
        if (commentKeywords == null) commentKeywords = COMMENT_KEYWORDS;
        //随机选择n个
        int n = getCommentKeywordNum();
        final int len = commentKeywords.length;
        // Clamps the count to the pool size, so asking for 40 out of 25 returns all 25 in order.
        n = n > len ? len : n;
        String[] list2 = new String[n];
        // Selection sampling: entry j is taken with probability (still needed) / (still left),
        // which gives every n-subset the same chance. Example with len 25 and n 2: the first entry
        // is taken with chance 2/25; if it is taken, each later entry competes with chance 1/(25 -
        // j).
        for (int i = 0, j = 0; j < len; j++) {
            if (Math.random() * (len - j) < n - i) {
                list2[i++] = commentKeywords[j];
            }
            // Stops as soon as n entries are chosen. The probability rule guarantees the array is
            // filled before the pool runs out, so no slot stays null.
            if (i == list2.length) break;
        }
        return list2;
    }

    public Integer getCommissionBlockRunTimes() {
        if (commissionBlockRunTimes == null) {
            return 3;
        }
        return commissionBlockRunTimes;
    }

    public int getCsjAdPauseSeconds() {
        if (csjAdPauseSeconds == null) {
            return 0;
        }
        return csjAdPauseSeconds;
    }

    /**
     * Null counts as true, so this switch is on unless false is stored explicitly.
     */
    public boolean getEnableAdBlock2() {
        return this.enableAdBlock2 == null || this.enableAdBlock2;
    }

    /**
     * Reads the field enableAdxWeight4 despite the method's shorter name, and gives 0 when it is
     * unset.
     */
    public int getEnableAdxWeight() {
        if (enableAdxWeight4==null){
            return 0;
        }
        return enableAdxWeight4;
    }

    public boolean getEnableBaeAdInfo() {
        return this.enableBaeAdInfo != null && this.enableBaeAdInfo;
    }

    public boolean getEnableIflyVoice() {
        return enableIflyVoice == null || enableIflyVoice;
    }

    public Boolean getEnableInviteLink() {
        return enableInviteLink == null || enableInviteLink;
    }

    public boolean getEnableSearch() {
        return enableSearch == null || enableSearch;
    }

    public boolean getEnableSubsEvent() {
        return enableSubsEvent != null && enableSubsEvent;
    }

    public boolean getEnableVideoCountdown() {
        return enableVideoCountdown != null && enableVideoCountdown;
    }

    public boolean getEnableX1Sdk() {
        return enableX1Sdk == null || enableX1Sdk;
    }

    /**
     * The return type is a boxed Boolean, but the expression never yields null: unset means true.
     */
    public Boolean getEnablexianPlay() {
        return this.enablexianPlay == null || enablexianPlay;
    }

    public int getFacebookArpu() {
        if (facebookArpu == null) {
            return 3000;
        }
        return facebookArpu;
    }

    public int getFacebookDuration() {
        if (facebookDuration == null) {
            return 60;
        }
        return facebookDuration;
    }

    public int getFacebookInitialSeconds() {
        if (facebookInitialSeconds == null) {
            return 60;
        }
        return facebookInitialSeconds;
    }

    public int getFacebookMoney() {
        if (facebookMoney == null) {
            return 2;
        }
        return facebookMoney;
    }

    public int getFirebaseStrategy() {
        if (firebaseStrategy == null) {
            return 0;
        }
        return firebaseStrategy;
    }

    public int getFlowBqtMisClickBaseEcpmV2() {
        CommonProvider.getAppConfigManager();
        if (flowBqtMisClickBaseEcpmV2 == null) {
            return 0;
        }
        return flowBqtMisClickBaseEcpmV2;
    }

    public int getFlowCsjMisClickBaseEcpmV2() {
        CommonProvider.getAppConfigManager();
        if (flowCsjMisClickBaseEcpmV2 == null) {
            return 0;
        }
        return flowCsjMisClickBaseEcpmV2;
    }

    public int getFlowJointEcpmV2() {
        if (flowJointEcpmV2 == null) {
            return 50;
        }
        return flowJointEcpmV2;
    }

    public int getFlowJointNumberMax() {
        if (flowJointNumberMax == null) {
            return 1;
        }
        return flowJointNumberMax;
    }

    public int getFlowKsMisClickBaseEcpmV2() {
        CommonProvider.getAppConfigManager();
        if (flowKsMisClickBaseEcpmV2 == null) {
            return 0;
        }
        return flowKsMisClickBaseEcpmV2;
    }

    public int getFlowMisClickBaseEcpm5() {
        CommonProvider.getAppConfigManager();
        if (flowMisClickBaseEcpm5 == null) {
            return 0;
        }
        return flowMisClickBaseEcpm5;
    }

    public int getFlowMisClickBaseRate() {
        if (flowMisClickBaseRate == null) {
            return 10;
        }
        return flowMisClickBaseRate;
    }

    public int getFlowMisClickPlatform() {
        if (flowMisClickPlatform == null) {
            return 0;
        }
        return flowMisClickPlatform;
    }

    public int getFlowOptimizeEcpm() {
        if (flowOptimizeEcpm == null) {
            return 200;
        }
        return flowOptimizeEcpm;
    }

    public int getFlowYlhMisClickBaseEcpmV2() {
        CommonProvider.getAppConfigManager();
        if (flowYlhMisClickBaseEcpmV2 == null) {
            return 0;
        }
        return flowYlhMisClickBaseEcpmV2;
    }

    public int getFreeVipMode() {
        if (freeVipMode == null) {
            return 1;
        }
        return freeVipMode;
    }

    /**
     * Non-release builds get 3; otherwise the stored value or 20. getInterstitialIntervalMinutes
     * uses this result whenever freeVipMode is positive.
     */
    public Integer getFreeVipRewardedInterval() {
        if (((AppConfigManager) CommonProvider.getAppConfigManager()).isNonRelease()) return 3;
        if (freeVipRewardedInterval == null) {
            return 20;
        }
        return freeVipRewardedInterval;
    }

    public int getFreshUserHourInterval() {
        if (freshUserHourInterval == null) {
            return 0;
        }
        return freshUserHourInterval;
    }

    public int getGdtAdPauseSeconds() {
        if (gdtAdPauseSeconds == null) {
            return 0;
        }
        return gdtAdPauseSeconds;
    }

    public boolean getGrayMode() {
        return this.grayMode != null && grayMode;
    }

    public int getGoogleArpu() {
        if (googleArpu == null) {
            return 3000;
        }
        return googleArpu;
    }

    public int getGoogleDuration() {
        if (googleDuration == null) {
            return 60;
        }
        return googleDuration;
    }

    public int getGoogleMoney() {
        if (googleMoney == null) {
            return 2;
        }
        return googleMoney;
    }

    public int getGromoreAdWeight() {
        if (gromoreAdWeight == null) {
            return 100;
        }
        return gromoreAdWeight;
    }

    public int getGromoreInterstitialAdUserWeight() {
        if (gromoreInterstitialAdUserWeight == null) {
            return 0;
        }
        return gromoreInterstitialAdUserWeight;
    }

    public int getGromoreRewardVideoAdUserWeight() {
        if (gromoreRewardVideoAdUserWeight == null) {
            return 0;
        }
        return gromoreRewardVideoAdUserWeight;
    }

    /**
     * Returns a fixed download page link when nothing was stored.
     */
    public String getIflyApkLink() {
        if (iflyApkLink == null) {
            return "https://iflynote.com/h/share-download-app.html";
        }
        return iflyApkLink;
    }

    public int getInterAdRuntimesInterval2() {
        if (interAdRuntimesInterval2 == null) {
            return 10;
        }
        return interAdRuntimesInterval2;
    }

    public int getInterAdStartRuntimes() {
        if (interAdStartRuntimes == null) {
            return 1;
        }
        return interAdStartRuntimes;
    }

    public int getInterstitialAdBaseEcpm() {
        if (interstitialAdBaseEcpm == null) {
            return 5000;
        }
        return interstitialAdBaseEcpm;
    }

    public int getInterstitialAdBaseInterval() {
        if (interstitialAdBaseInterval == null) {
            return 1200;
        }
        return interstitialAdBaseInterval;
    }

    public int getInterstitialAdEnquiryEcpm2() {
        CommonProvider.getAppConfigManager();
        if (interstitialAdEnquiryEcpm2 == null) {
            return 0;
        }
        return interstitialAdEnquiryEcpm2;
    }

    public boolean getInterstitialAdMerge() {
        return interstitialAdMerge != null && interstitialAdMerge;
    }

    public int getInterstitialAdMinInterval() {
        if (interstitialAdMinInterval == null) {
            return 600;
        }
        return interstitialAdMinInterval;
    }

    /**
     * Chooses the interval in three steps: non-release builds return 1; otherwise a positive
     * getFreeVipMode (its fallback is 1) returns getFreeVipRewardedInterval; otherwise
     * getInterstitialIntervalMinutesV2 is used. With nothing configured in a release build the
     * result is therefore 20 minutes, taken from the free-VIP branch.
     */
    public int getInterstitialIntervalMinutes() {
        if (((AppConfigManager) CommonProvider.getAppConfigManager()).isNonRelease()) return 1;
        if (getFreeVipMode() > 0) {
            return getFreeVipRewardedInterval();
        }
        return getInterstitialIntervalMinutesV2();
    }

    public int getInterstitialIntervalMinutesV2() {
        if (interstitialIntervalMinutesV2 == null) {
            return 20;
        }
        return interstitialIntervalMinutesV2;
    }

    /**
     * Returns the same shareLink field as getPhoneInviteShareLink.
     */
    public String getInviteShareLink() {
        return shareLink;
    }

    public Integer getLinkAdWeight() {
        if (linkAdWeight == null) {
            return 1;
        }
        return linkAdWeight;
    }

    public int getMaxAdIntervalExtra() {
        if (maxAdIntervalExtra == null) {
            return 0;
        }
        return maxAdIntervalExtra;
    }

    public int getMaxIntervalEcpm() {
        if (maxIntervalEcpm == null) {
            return 0;
        }
        return maxIntervalEcpm;
    }

    public int getMinIntervalSeconds() {
        if (minIntervalSeconds == null) {
            return 10;
        }
        return minIntervalSeconds;
    }

    public int getMisClickExtraBlockSeconds() {
        if (misClickExtraBlockSeconds == null) {
            return 60;
        }
        return misClickExtraBlockSeconds;
    }

    public int getMisClickMaxRate() {
        if (misClickMaxRate == null) {
            return 150;
        }
        return misClickMaxRate;
    }

    public int getMisClickMinEcpm() {
        if (misClickMinEcpm == null) {
            return 50;
        }
        return misClickMinEcpm;
    }

    public int getMisClickMinSecondsV2() {
        if (misClickMinSecondsV2 == null) {
            return 150;
        }
        return misClickMinSecondsV2;
    }

    /**
     * Non-release builds shrink the window to 20; release builds use the stored size or 50.
     */
    public int getMisClickWindowSize() {
        if (((AppConfigManager) CommonProvider.getAppConfigManager()).isNonRelease()) return 20;
        if (misClickWindowSize == null) {
            return 50;
        }
        return misClickWindowSize;
    }

    public Integer getMissionBlockRunTimes() {
        if (missionBlockRunTimes == null) {
            return 3;
        }
        return missionBlockRunTimes;
    }

    /**
     * Built-in Base64-encoded package names, used as the candidate list when mplist was never set.
     */
    public final String[] MPLIST = new String[]{
            "Y29tLmN5amgubW9iaWxlYW5qaWFu",
            "Y29tLmh1YXRp",
            "Y29tLndvcmsua3lvLmZ1emh1"
    };

    /**
     * Walks the candidate list in order and returns the first decoded package name that passes the
     * d_2.D check and has a launch intent on this device. It returns "" when the activity is null,
     * when no candidate matches, or when any step throws.
     */
    public final String getMplistPackageName(Activity activity) {
        if (null == mplist) {
            mplist = MPLIST;
        }

        try {
            for (String it : mplist) {
                // Each entry is Base64-decoded and read as UTF-8 before it is checked. A malformed
                // entry throws IllegalArgumentException, which the catch below swallows, so the
                // remaining candidates are then skipped.
                String value = new String(Base64.decode(it, Base64.DEFAULT), StandardCharsets.UTF_8);
                if (!d_2.D(value)) {
                    // only a package that is installed and launchable counts
                    if (activity != null) {
                        boolean exist = false;
                        if (!d_2.D(value)) {
                            // The package manager gives a launch intent only for an installed
                            // package with a launcher entry, so a package without one does not
                            // match.
                            if (activity.getPackageManager().getLaunchIntentForPackage(value) != null) {
                                exist = true;
                            }
                        }
                        if (exist) return value;
                    }
                }
            }
        } catch (Exception ignore) {

        }
        // An empty string rather than null, so callers can test the result without a null check.
        return "";
    }

    /**
     * Reads the field optimizeSplashAdEcpm2 and falls back to 300.
     */
    public int getOptimizeSplashAdEcpm() {
        if (optimizeSplashAdEcpm2 == null) {
            return 300;
        }
        return optimizeSplashAdEcpm2;
    }

    /**
     * Shares the single shareLink field with getInviteShareLink, so both links are always equal.
     */
    public String getPhoneInviteShareLink() {
        return shareLink;
    }

    public boolean getPromoteBookOnStart() {
        return promoteBookOnStart != null && promoteBookOnStart;
    }

    public String getQplayLink() {
        return qplayLink;
    }

    public int getReadingAdsIntervalV2() {
        if (readingAdsIntervalV2 == null) {
            return 4;
        }
        return readingAdsIntervalV2;
    }

    public String getRechargeWxAppid() {
        return qmGoogleRechargeWxAppidV2;
    }

    public boolean getRemoveVideoAd() {
        return removeVideoAd == null || removeVideoAd;
    }

    public int getRewardVideoAdEnquiryEcpm() {
        CommonProvider.getAppConfigManager();
        if (rewardVideoAdEnquiryEcpm == null) {
            return 0;
        }
        return rewardVideoAdEnquiryEcpm;
    }

    public Integer getRewardedAdHighEcpm() {
        if (rewardedAdHighEcpm == null) {
            return 10000;
        }
        return rewardedAdHighEcpm;
    }

    public String[] getSelfAppKeywordList() {
        return selfAppKeywordList;
    }

    public int getShakeStyleEcpm() {
        if (shakeStyleEcpm == null) {
            return 100;
        }
        return shakeStyleEcpm;
    }

    public boolean getShowComments() {
        return showComments == null || showComments;
    }

    public int getSlideClickBlockSeconds() {
        if (slideClickBlockSeconds == null) {
            return 120;
        }
        return slideClickBlockSeconds;
    }

    /**
     * A boxed result that is never null, because an unset value becomes 90000.
     */
    public Integer getSplashRestartDelay() {
        if (splashRestartDelay == null) {
            return 90000;
        }
        return splashRestartDelay;
    }

    public int getTempVipDialogIntervalMinutes() {
        if (((AppConfigManager) CommonProvider.getAppConfigManager()).isNonRelease()) return 1;
        if (tempVipDialogIntervalMinutes == null) {
            return 25;
        }
        return tempVipDialogIntervalMinutes;
    }

    public int getTitokInitialSeconds() {
        if (titokInitialSeconds == null) {
            return 60;
        }
        return titokInitialSeconds;
    }

    public Integer getTtsUnlockMinutes() {
        if (ttsUnlockMinutes == null) {
            return 120;
        }
        return ttsUnlockMinutes;
    }

    public Boolean getUseWebviewRecharge() {
        return useWebviewRecharge == null || useWebviewRecharge;
    }

    public int getUserCommentSeconds() {
        if (userCommentSeconds == null) {
            return 60;
        }
        return userCommentSeconds;
    }

    public String getVerifyPhoneHint() {
        return verifyPhoneHint;
    }

    public boolean isAdCompliance() {
        return adCompliance == null || adCompliance;
    }

    /**
     * Ignores all configuration and always returns true.
     */
    public boolean isPureBanner() {
        return true;
    }

    public Integer getVideoMissionInterval() {
        if (videoMissionInterval == null) {
            return 5;
        }
        return videoMissionInterval;
    }

    public Integer getVipAdWeight() {
        if (vipAdWeight == null) {
            return 20;
        }
        return vipAdWeight;
    }

    public Integer getWaterfallStrategyV2() {
        if (waterfallStrategyV2 == null) {
            return 0;
        }
        return waterfallStrategyV2;
    }

    /**
     * Non-release builds force this on; release builds treat null as off.
     */
    public boolean getWeakBannerButton() {
        if (((AppConfigManager) CommonProvider.getAppConfigManager()).isNonRelease()) return true;
        return weakBannerButton != null && weakBannerButton;
    }

    public String getWechatCustomerUrl() {
        return wechatCustomerUrl;
    }

    /**
     * Falls back to the placeholder whenever d_2.D accepts the stored id, so a blank or replaced
     * id still yields a non-null string.
     */
    public String getWeixinGroupId() {
        return d_2.D(weixinGroupId) ? "YOUR_WEIXIN_GROUP_ID" : weixinGroupId;
    }

    public String getWithdrawWxAppid() {
        return qmGoogleWithdrawWxAppidV2;
    }

    /**
     * Non-release builds get 3; release builds get the stored value or 5. The if without braces
     * returns only on null.
     */
    public int getWithoutAdMinutes() {
        if (((AppConfigManager) CommonProvider.getAppConfigManager()).isNonRelease()) {
            return 3;
        }
        if (withoutAdMinutesV2 == null)
            return 5;
        return withoutAdMinutesV2;
    }

    /**
     * Every setter stores its argument as given; passing null brings back the getter's fallback on
     * the next read.
     */
    public void setAdIntervalExtentMinutes(Integer adIntervalExtentMinutes) {
        this.adIntervalExtentMinutes = adIntervalExtentMinutes;
    }

    public void setAppsFlyerArpu(Integer appsFlyerArpu) {
        this.appsFlyerArpu = appsFlyerArpu;
    }

    public void setAppsFlyerDuration(Integer appsFlyerDuration) {
        this.appsFlyerDuration = appsFlyerDuration;
    }

    public void setAppsFlyerInitialSeconds(Integer appsFlyerInitialSeconds) {
        this.appsFlyerInitialSeconds = appsFlyerInitialSeconds;
    }

    public void setAppsFlyerMoney(Integer appsFlyerMoney) {
        this.appsFlyerMoney = appsFlyerMoney;
    }

    public void setAscribeMinutes(Integer ascribeMinutes) {
        this.ascribeMinutes = ascribeMinutes;
    }

    public void setAudioVideoMinutes(Integer audioVideoMinutes) {
        this.audioVideoMinutes = audioVideoMinutes;
    }

    public void setAudiobookAdMisClickRate(Integer audiobookAdMisClickRate) {
        this.audiobookAdMisClickRate = audiobookAdMisClickRate;
    }

    public void setAuthorBonusDialogIntervalMinutes(Integer authorBonusDialogIntervalMinutes) {
        this.authorBonusDialogIntervalMinutes = authorBonusDialogIntervalMinutes;
    }

    public void setBannerBqtMisClickBaseEcpmV2(Integer bannerBqtMisClickBaseEcpmV2) {
        this.bannerBqtMisClickBaseEcpmV2 = bannerBqtMisClickBaseEcpmV2;
    }

    public void setBannerCsjMisClickBaseEcpmV2(Integer bannerCsjMisClickBaseEcpmV2) {
        this.bannerCsjMisClickBaseEcpmV2 = bannerCsjMisClickBaseEcpmV2;
    }

    public void setBannerKsMisClickBaseEcpmV2(Integer bannerKsMisClickBaseEcpmV2) {
        this.bannerKsMisClickBaseEcpmV2 = bannerKsMisClickBaseEcpmV2;
    }

    public void setBannerMisClickBaseEcpm5(Integer bannerMisClickBaseEcpm5) {
        this.bannerMisClickBaseEcpm5 = bannerMisClickBaseEcpm5;
    }

    public void setBannerMisClickBaseRate(Integer bannerMisClickBaseRate) {
        this.bannerMisClickBaseRate = bannerMisClickBaseRate;
    }

    public void setBannerMisClickPlatform(Integer bannerMisClickPlatform) {
        this.bannerMisClickPlatform = bannerMisClickPlatform;
    }

    public void setBannerYlhMisClickBaseEcpmV2(Integer bannerYlhMisClickBaseEcpmV2) {
        this.bannerYlhMisClickBaseEcpmV2 = bannerYlhMisClickBaseEcpmV2;
    }

    public void setBaseIntervalEcpm(Integer baseIntervalEcpm) {
        this.baseIntervalEcpm = baseIntervalEcpm;
    }

    public void setBlAdmobBannerIdV2(String blAdmobBannerIdV2) {
        this.blAdmobBannerIdV2 = blAdmobBannerIdV2;
    }

    public void setBlMaxBannerId(String blMaxBannerId) {
        this.blMaxBannerId = blMaxBannerId;
    }

    /**
     * Stores the caller's array reference. Because the getter copies before adding its extra name,
     * that name is never written into this array.
     */
    public void setBlockAppNameList(String[] blockAppNameList) {
        this.blockAppNameList = blockAppNameList;
    }

    public void setBookAdWeightFresh(Integer bookAdWeightFresh) {
        this.bookAdWeightFresh = bookAdWeightFresh;
    }

    /**
     * Stores the list reference as given; getBookRankTabs hands back the same object.
     */
    public void setBookRankTabs(List<BlBookRankTab> bookRankTabs) {
        this.bookRankTabs = bookRankTabs;
    }

    public void setCacheAdsKeepSize(Integer cacheAdsKeepSize) {
        this.cacheAdsKeepSize = cacheAdsKeepSize;
    }

    public void setCacheAdsSize(Integer cacheAdsSize) {
        this.cacheAdsSize = cacheAdsSize;
    }

    public void setCsjAdPauseSeconds(Integer csjAdPauseSeconds) {
        this.csjAdPauseSeconds = csjAdPauseSeconds;
    }

    public void setEnableIflyVoice(Boolean enableIflyVoice) {
        this.enableIflyVoice = enableIflyVoice;
    }

    public void setEnableSubsEvent(Boolean enableSubsEvent) {
        this.enableSubsEvent = enableSubsEvent;
    }

    public void setEnableVideoCountdown(Boolean enableVideoCountdown) {
        this.enableVideoCountdown = enableVideoCountdown;
    }

    public void setEnableX1Sdk(Boolean enableX1Sdk) {
        this.enableX1Sdk = enableX1Sdk;
    }

    public void setFacebookArpu(Integer facebookArpu) {
        this.facebookArpu = facebookArpu;
    }

    public void setFacebookDuration(Integer facebookDuration) {
        this.facebookDuration = facebookDuration;
    }

    public void setFacebookInitialSeconds(Integer facebookInitialSeconds) {
        this.facebookInitialSeconds = facebookInitialSeconds;
    }

    public void setFacebookMoney(Integer facebookMoney) {
        this.facebookMoney = facebookMoney;
    }

    public void setFirebaseStrategy(Integer firebaseStrategy) {
        this.firebaseStrategy = firebaseStrategy;
    }

    public void setFlowBqtMisClickBaseEcpmV2(Integer flowBqtMisClickBaseEcpmV2) {
        this.flowBqtMisClickBaseEcpmV2 = flowBqtMisClickBaseEcpmV2;
    }

    public void setFlowCsjMisClickBaseEcpmV2(Integer flowCsjMisClickBaseEcpmV2) {
        this.flowCsjMisClickBaseEcpmV2 = flowCsjMisClickBaseEcpmV2;
    }

    public void setFlowKsMisClickBaseEcpmV2(Integer flowKsMisClickBaseEcpmV2) {
        this.flowKsMisClickBaseEcpmV2 = flowKsMisClickBaseEcpmV2;
    }

    public void setFlowMisClickBaseEcpm5(Integer flowMisClickBaseEcpm5) {
        this.flowMisClickBaseEcpm5 = flowMisClickBaseEcpm5;
    }

    public void setFlowMisClickBaseRate(Integer flowMisClickBaseRate) {
        this.flowMisClickBaseRate = flowMisClickBaseRate;
    }

    public void setFlowMisClickPlatform(Integer flowMisClickPlatform) {
        this.flowMisClickPlatform = flowMisClickPlatform;
    }

    public void setFlowYlhMisClickBaseEcpmV2(Integer flowYlhMisClickBaseEcpmV2) {
        this.flowYlhMisClickBaseEcpmV2 = flowYlhMisClickBaseEcpmV2;
    }

    /**
     * Decides which branch getInterstitialIntervalMinutes takes: a positive value selects the
     * free-VIP rewarded interval, while zero or a negative value selects
     * interstitialIntervalMinutesV2.
     */
    public void setFreeVipMode(Integer freeVipMode) {
        this.freeVipMode = freeVipMode;
    }

    /**
     * Changes the interstitial interval too, whenever freeVipMode is positive in a release build.
     */
    public void setFreeVipRewardedInterval(Integer freeVipRewardedInterval) {
        this.freeVipRewardedInterval = freeVipRewardedInterval;
    }

    public void setFreshUserHourInterval(Integer freshUserHourInterval) {
        this.freshUserHourInterval = freshUserHourInterval;
    }

    public void setGdtAdPauseSeconds(Integer gdtAdPauseSeconds) {
        this.gdtAdPauseSeconds = gdtAdPauseSeconds;
    }

    public void setGoogleArpu(Integer googleArpu) {
        this.googleArpu = googleArpu;
    }

    public void setGoogleDuration(Integer googleDuration) {
        this.googleDuration = googleDuration;
    }

    public void setGoogleMoney(Integer googleMoney) {
        this.googleMoney = googleMoney;
    }

    public void setGromoreAdWeight(Integer gromoreAdWeight) {
        this.gromoreAdWeight = gromoreAdWeight;
    }

    public void setGromoreInterstitialAdUserWeight(Integer gromoreInterstitialAdUserWeight) {
        this.gromoreInterstitialAdUserWeight = gromoreInterstitialAdUserWeight;
    }

    public void setGromoreRewardVideoAdUserWeight(Integer gromoreRewardVideoAdUserWeight) {
        this.gromoreRewardVideoAdUserWeight = gromoreRewardVideoAdUserWeight;
    }

    public void setGromoreSplashAdUserWeight(Integer gromoreSplashAdUserWeight) {
        this.gromoreSplashAdUserWeight = gromoreSplashAdUserWeight;
    }

    public void setIflyApkLink(String iflyApkLink) {
        this.iflyApkLink = iflyApkLink;
    }

    public void setInterstitialAdBaseEcpm(Integer interstitialAdBaseEcpm) {
        this.interstitialAdBaseEcpm = interstitialAdBaseEcpm;
    }

    public void setInterstitialAdBaseInterval(Integer interstitialAdBaseInterval) {
        this.interstitialAdBaseInterval = interstitialAdBaseInterval;
    }

    public void setInterstitialAdEnquiryEcpm2(Integer interstitialAdEnquiryEcpm2) {
        this.interstitialAdEnquiryEcpm2 = interstitialAdEnquiryEcpm2;
    }

    public void setInterstitialAdMerge(Boolean interstitialAdMerge) {
        this.interstitialAdMerge = interstitialAdMerge;
    }

    public void setInterstitialAdMinInterval(Integer interstitialAdMinInterval) {
        this.interstitialAdMinInterval = interstitialAdMinInterval;
    }

    public void setInterstitialIntervalMinutes(Integer interstitialIntervalMinutes) {
        this.interstitialIntervalMinutes = interstitialIntervalMinutes;
    }

    public void setMaxAdIntervalExtra(Integer maxAdIntervalExtra) {
        this.maxAdIntervalExtra = maxAdIntervalExtra;
    }

    public void setMaxIntervalEcpm(Integer maxIntervalEcpm) {
        this.maxIntervalEcpm = maxIntervalEcpm;
    }

    public void setMinIntervalSeconds(Integer minIntervalSeconds) {
        this.minIntervalSeconds = minIntervalSeconds;
    }

    public void setMisClickExtraBlockSeconds(Integer misClickExtraBlockSeconds) {
        this.misClickExtraBlockSeconds = misClickExtraBlockSeconds;
    }

    public void setMisClickMaxRate(Integer misClickMaxRate) {
        this.misClickMaxRate = misClickMaxRate;
    }

    public void setMisClickMinEcpm(Integer misClickMinEcpm) {
        this.misClickMinEcpm = misClickMinEcpm;
    }

    public void setMisClickMinSecondsV2(Integer misClickMinSecondsV2) {
        this.misClickMinSecondsV2 = misClickMinSecondsV2;
    }

    /**
     * A value set here is ignored in non-release builds, where getMisClickWindowSize always
     * returns 20.
     */
    public void setMisClickWindowSize(Integer misClickWindowSize) {
        this.misClickWindowSize = misClickWindowSize;
    }

    public void setPromoteBookOnStart(Boolean promoteBookOnStart) {
        this.promoteBookOnStart = promoteBookOnStart;
    }

    public void setRemoveVideoAd(Boolean removeVideoAd) {
        this.removeVideoAd = removeVideoAd;
    }

    public void setRewardVideoAdEnquiryEcpm(Integer rewardVideoAdEnquiryEcpm) {
        this.rewardVideoAdEnquiryEcpm = rewardVideoAdEnquiryEcpm;
    }

    public void setRewardedAdHighEcpm(Integer rewardedAdHighEcpm) {
        this.rewardedAdHighEcpm = rewardedAdHighEcpm;
    }

    public void setSelfAppKeywordList(String[] selfAppKeywordList) {
        this.selfAppKeywordList = selfAppKeywordList;
    }

    public void setSlideClickBlockSeconds(Integer slideClickBlockSeconds) {
        this.slideClickBlockSeconds = slideClickBlockSeconds;
    }

    /**
     * Ignored in non-release builds, where getTempVipDialogIntervalMinutes returns 1; a null
     * stored here brings back the release fallback of 25.
     */
    public void setTempVipDialogIntervalMinutes(Integer tempVipDialogIntervalMinutes) {
        this.tempVipDialogIntervalMinutes = tempVipDialogIntervalMinutes;
    }

    public void setTitokInitialSeconds(Integer titokInitialSeconds) {
        this.titokInitialSeconds = titokInitialSeconds;
    }

    public void setTtsUnlockMinutes(Integer ttsUnlockMinutes) {
        this.ttsUnlockMinutes = ttsUnlockMinutes;
    }

    public void setWaterfallStrategyV2(Integer waterfallStrategyV2) {
        this.waterfallStrategyV2 = waterfallStrategyV2;
    }

    /**
     * Matters only in release builds, because non-release builds force getWeakBannerButton to
     * true.
     */
    public void setWeakBannerButton(Boolean weakBannerButton) {
        this.weakBannerButton = weakBannerButton;
    }

    /**
     * Stored without a fallback, so getWechatCustomerUrl returns null until this is called with a
     * value.
     */
    public void setWechatCustomerUrl(String wechatCustomerUrl) {
        this.wechatCustomerUrl = wechatCustomerUrl;
    }
}
