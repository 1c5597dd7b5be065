/*
 * One drama episode: drama id (did), episode id (cid) and the next one's, its index, the video
 * url, length in seconds and frame size, and whether it is a free preview or needs VIP.
 */
package com.teltavik.reader.libraries.drama.response;

import database.ViewName;
import database.Transient;

/**
 * Episode titles live in two places, the base Chapter's title and chapterTitle here; getTitle
 * below decides which one is shown.
 */
public class DramaChapter extends com.teltavik.reader.libraries.model.data.abs.Chapter {
    @ViewName
    private String did;
    @ViewName @Transient
    private String cid;
    @ViewName
    private String nextCid;
    @ViewName
    private int chapterIndex;
    @ViewName
    private String chapterTitle;
    @ViewName
    private String url;
    /**
     * Whole seconds as an int; a 90-second episode holds 90.
     */
    @ViewName
    private int duration;
    /**
     * Width and height stay 0 until set, which isPortraitVideo reads as portrait because 0 >= 0.
     */
    @ViewName
    private int videoWidth;
    @ViewName
    private int videoHeight;
    /**
     * The field and its getter share the name isPreview, while the setter is setPreview, not
     * setIsPreview.
     */
    @ViewName
    private boolean isPreview;
    /**
     * Kept apart from isPreview: the two flags are set independently and neither setter touches
     * the other.
     */
    @ViewName
    private boolean needVipUnlockChapter;
    @ViewName
    private int commentCount;
    @ViewName
    private String coverUrl;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getNextCid() {
        return nextCid;
    }

    public void setNextCid(String nextCid) {
        this.nextCid = nextCid;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public boolean isNeedVipUnlockChapter() {
        return needVipUnlockChapter;
    }

    public void setNeedVipUnlockChapter(boolean needVipUnlockChapter) {
        this.needVipUnlockChapter = needVipUnlockChapter;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /** Taller than wide (or of unknown size). */
    public boolean isPortraitVideo() {
        // Uses >=, so a square 720x720 frame counts as portrait, while 1280 wide by 720 high gives
        // false.
        return videoHeight >= videoWidth;
    }

    public String getTitle() {
        // The base title wins whenever it is not null, even if empty; only a null base title falls
        // back to this episode's chapterTitle, which may itself be null.
        String title = super.getTitle();
        return title != null ? title : chapterTitle;
    }
}
