/*
 * Builds one log line about an ad held in an AdSlotHolder, with the action code choosing the event
 * wording and which holder fields are printed. The text is built only when invoke runs, so it
 * reads the holder's union, sid, type, ecpm and bidding values as they stand at that moment. Case
 * 11 and cases 13 and above tolerate a null holder and print null in its place, while cases 1 to
 * 10 and 12 read from it directly and throw on null.
 */
package com.teltavik.reader.main.mvvm.read.ad;

import androidx.compose.animation.core.i;
import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import kotlin.jvm.functions.Function0;

import ad.cache.AdSlotHolder;
import logutil.LogBuilder;
import textutil.BuilderUtils;

public final class AdLogMessageSupplier implements Function0 {
    // Selects which log message is built.
    public final int action;

    /**
     * May be null, but only case 11 and cases 13 and above check for that.
     */
    public final AdSlotHolder adSlotHolder;

    public AdLogMessageSupplier(AdSlotHolder adSlotHolder, int action) {
        this.action = action;
        this.adSlotHolder = adSlotHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Shared by several cases for the sid part of the line. Cases 1, 2, 7 and 8 fill it from
        // getSid, and the other cases fill it from getResolvedSid.
        String resolvedSid;
        int action = this.action;
        AdSlotHolder adSlotHolder = this.adSlotHolder;
        switch (action) {
            case 0:
                // Case 0 passes the holder to BlMaxBannerAdManager.describeAd and returns its text
                // unchanged.
                return BlMaxBannerAdManager.describeAd(adSlotHolder);
            case 1:
                String resolvedUnion4 = adSlotHolder.getResolvedUnion();
                resolvedSid = adSlotHolder.getSid();
                // Cases 1, 2, 7 and 8 share one shape of union, raw sid and ecpm. They differ in
                // their prefix text, in spacing after the bar, and in case 8's plain closing
                // bracket.
                return h_2.i(adSlotHolder.getEcpm(), "﹥", LogBuilder.builderOf("getWinAd->移除无效广告缓存﹤", resolvedUnion4, "|", resolvedSid, "｜"));
            case 2:
                String resolvedUnion5 = adSlotHolder.getResolvedUnion();
                resolvedSid = adSlotHolder.getSid();
                return h_2.i(adSlotHolder.getEcpm(), "﹥", LogBuilder.builderOf("getValidCachedAd->移除无效广告缓存﹤", resolvedUnion5, "|", resolvedSid, "｜"));
            case 3:
                // Case 3 prints only the bidding flag, for example true, between two banner rules.
                StringBuilder sb4 = new StringBuilder("======================开始添加缓存广告(isBidding:");
                sb4.append(adSlotHolder.isBidding());
                sb4.append(")======================");
                return sb4.toString();
            case 4:
                String resolvedUnion6 = adSlotHolder.getResolvedUnion();
                resolvedSid = adSlotHolder.getResolvedSid();
                // Cases 4 and 5 use the resolved sid rather than the raw one and differ only in
                // their prefix text.
                return h_2.i(adSlotHolder.getEcpm(), "﹥", LogBuilder.builderOf("新广告加入竞价失败列表﹤", resolvedUnion6, "| ", resolvedSid, "｜"));
            case 5:
                String resolvedUnion7 = adSlotHolder.getResolvedUnion();
                resolvedSid = adSlotHolder.getResolvedSid();
                return h_2.i(adSlotHolder.getEcpm(), "﹥", LogBuilder.builderOf("旧广告移入竞价失败列表﹤", resolvedUnion7, "| ", resolvedSid, "｜"));
            case 6:
                // Case 6 is the only one that prints the raw slotId field as well as the resolved
                // sid.
                String slotId = adSlotHolder.getSlotId();
                String resolvedUnion = adSlotHolder.getResolvedUnion();
                resolvedSid = adSlotHolder.getResolvedSid();
                int ecpm = adSlotHolder.getEcpm();
                StringBuilder cacheLog = LogBuilder.builderOf("新广告加入缓存﹤", slotId, " | ", resolvedUnion, "| ");
                // The tail is appended by hand, so a sid of x with an ecpm of 120 ends the line as
                // x｜120﹥.
                cacheLog.append(resolvedSid);
                cacheLog.append("｜");
                cacheLog.append(ecpm);
                cacheLog.append("﹥");
                return cacheLog.toString();
            case 7:
                String resolvedUnion8 = adSlotHolder.getResolvedUnion();
                resolvedSid = adSlotHolder.getSid();
                return h_2.i(adSlotHolder.getEcpm(), "﹥", LogBuilder.builderOf("takeWinAds->移除无效广告缓存﹤", resolvedUnion8, "| ", resolvedSid, "｜"));
            case 8:
                String resolvedUnion9 = adSlotHolder.getResolvedUnion();
                resolvedSid = adSlotHolder.getSid();
                return h_2.i(adSlotHolder.getEcpm(), ">", LogBuilder.builderOf("takeWinAds->获取广告﹤", resolvedUnion9, "| ", resolvedSid, "｜"));
            case 9:
                String resolvedUnion10 = adSlotHolder.getResolvedUnion();
                resolvedSid = adSlotHolder.getResolvedSid();
                String type = adSlotHolder.getType();
                int ecpm2 = adSlotHolder.getEcpm();
                // Cases 9 and 10 share one layout with union, slotId, type and ecpm inside 【】, and
                // differ only in the wording for render failure versus render timeout.
                StringBuilder renderFailLog = LogBuilder.builderOf("渲染失败，回调本次广告展示失败: 【union:", resolvedUnion10, " ｜ slotId:", resolvedSid, " ｜type:");
                renderFailLog.append(type);
                renderFailLog.append(" ｜ecpm:");
                renderFailLog.append(ecpm2);
                renderFailLog.append("】");
                return renderFailLog.toString();
            case 10:
                String resolvedUnion11 = adSlotHolder.getResolvedUnion();
                resolvedSid = adSlotHolder.getResolvedSid();
                String type2 = adSlotHolder.getType();
                int ecpm3 = adSlotHolder.getEcpm();
                StringBuilder renderTimeoutLog = LogBuilder.builderOf("渲染超时，回调本次广告展示失败: 【union:", resolvedUnion11, " ｜ slotId:", resolvedSid, " ｜type:");
                renderTimeoutLog.append(type2);
                renderTimeoutLog.append(" ｜ecpm:");
                renderTimeoutLog.append(ecpm3);
                renderTimeoutLog.append("】");
                return renderTimeoutLog.toString();
            case 11:
                // Case 11 logs an ad that is missing or invalid, so a null holder is expected here
                // and each field falls back to null.
                String resolvedUnion12 = adSlotHolder == null ? null : adSlotHolder.getResolvedUnion();
                resolvedSid = adSlotHolder == null ? null : adSlotHolder.getResolvedSid();
                String type3 = adSlotHolder == null ? null : adSlotHolder.getType();
                return i.e(LogBuilder.builderOf("广告为空或广告无效，无法添加缓存【union:", resolvedUnion12, " | slotId:", resolvedSid, " | type:"), type3, "】 ");
            case 12:
                String resolvedUnion13 = adSlotHolder.getResolvedUnion();
                String resolvedSid3 = adSlotHolder.getResolvedSid();
                String type4 = adSlotHolder.getType();
                int ecpm4 = adSlotHolder.getEcpm();
                // Case 12 prints the same fields as cases 13 and above but without null checks, so
                // it needs a non-null holder.
                boolean isBidding = adSlotHolder.isBidding();
                StringBuilder secondPriceLog = LogBuilder.builderOf("次高价广告【union:", resolvedUnion13, " ｜ slotId:", resolvedSid3, " ｜type:");
                com.mbridge.msdk.advanced.manager.e_2.m(ecpm4, type4, " ｜ecpm:", " | isBidding:", secondPriceLog);
                return BuilderUtils.appendAndBuild(secondPriceLog, isBidding, "】");
            case 13:
                String resolvedUnion14 = adSlotHolder == null ? null : adSlotHolder.getResolvedUnion();
                String resolvedSid4 = adSlotHolder == null ? null : adSlotHolder.getResolvedSid();
                String type5 = adSlotHolder == null ? null : adSlotHolder.getType();
                // ecpm and bidding are boxed so that a null holder prints null rather than
                // failing, while a present holder with ecpm 0 still prints 0.
                Integer ecpm5 = adSlotHolder == null ? null : Integer.valueOf(adSlotHolder.getEcpm());
                Boolean isBidding2 = adSlotHolder == null ? null : Boolean.valueOf(adSlotHolder.isBidding());
                StringBuilder winLog = LogBuilder.builderOf("广告加载成功-竞胜广告【union:", resolvedUnion14, " ｜slotId:", resolvedSid4, " ｜type:");
                LogBuilder.appendParts(winLog, type5, " ｜ecpm:", ecpm5, " | isBidding:");
                winLog.append(isBidding2);
                winLog.append("】");
                return winLog.toString();
            case 14:
                // Cases 14 and 15 and the default case repeat the layout of case 13 and change
                // only the event wording.
                String resolvedUnion15 = adSlotHolder == null ? null : adSlotHolder.getResolvedUnion();
                String resolvedSid5 = adSlotHolder == null ? null : adSlotHolder.getResolvedSid();
                String type6 = adSlotHolder == null ? null : adSlotHolder.getType();
                Integer ecpm6 = adSlotHolder == null ? null : Integer.valueOf(adSlotHolder.getEcpm());
                Boolean isBidding3 = adSlotHolder == null ? null : Boolean.valueOf(adSlotHolder.isBidding());
                StringBuilder clickLog = LogBuilder.builderOf("广告点击【union:", resolvedUnion15, " ｜ slotId:", resolvedSid5, " ｜type:");
                LogBuilder.appendParts(clickLog, type6, " ｜ecpm:", ecpm6, " | isBidding:");
                clickLog.append(isBidding3);
                clickLog.append("】");
                return clickLog.toString();
            case 15:
                String resolvedUnion16 = adSlotHolder == null ? null : adSlotHolder.getResolvedUnion();
                String resolvedSid6 = adSlotHolder == null ? null : adSlotHolder.getResolvedSid();
                String type7 = adSlotHolder == null ? null : adSlotHolder.getType();
                Integer ecpm7 = adSlotHolder == null ? null : Integer.valueOf(adSlotHolder.getEcpm());
                Boolean isBidding4 = adSlotHolder == null ? null : Boolean.valueOf(adSlotHolder.isBidding());
                StringBuilder closeLog = LogBuilder.builderOf("广告关闭【union:", resolvedUnion16, " ｜ slotId:", resolvedSid6, " ｜type:");
                LogBuilder.appendParts(closeLog, type7, " ｜ecpm:", ecpm7, " | isBidding:");
                closeLog.append(isBidding4);
                closeLog.append("】");
                return closeLog.toString();
            default:
                // Every code above 15 logs a successful show.
                String resolvedUnion17 = adSlotHolder == null ? null : adSlotHolder.getResolvedUnion();
                String resolvedSid7 = adSlotHolder == null ? null : adSlotHolder.getResolvedSid();
                String type8 = adSlotHolder == null ? null : adSlotHolder.getType();
                Integer ecpm8 = adSlotHolder == null ? null : Integer.valueOf(adSlotHolder.getEcpm());
                Boolean isBidding5 = adSlotHolder == null ? null : Boolean.valueOf(adSlotHolder.isBidding());
                StringBuilder showLog = LogBuilder.builderOf("广告展示成功【union:", resolvedUnion17, " ｜ slotId:", resolvedSid7, " ｜type:");
                LogBuilder.appendParts(showLog, type8, " ｜ecpm:", ecpm8, " | isBidding:");
                showLog.append(isBidding5);
                showLog.append("】");
                return showLog.toString();
        }
    }
}
