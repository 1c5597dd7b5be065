/*
 * A campaign the app shows: its page (activityUrl) or deeplink, the dialog image that announces
 * it, and how it is shown and shared.
 */
package com.teltavik.reader.libraries.account.response;

public class BlTYActivity {
    private Long activityId;
    private String title;
    private String activityUrl;
    private String shareUrl;
    private String deeplink;
    private String dialogImage;
    private Boolean shareable;
    private Boolean fullscreen;
    private Integer missionType;
    private Integer marginx;
    private String buttonText;

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDialogImage() {
        return dialogImage;
    }

    public void setDialogImage(String dialogImage) {
        this.dialogImage = dialogImage;
    }

    public Boolean getShareable() {
        return shareable;
    }

    public void setShareable(Boolean shareable) {
        this.shareable = shareable;
    }

    public Boolean getFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(Boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public Integer getMissionType() {
        return missionType;
    }

    public void setMissionType(Integer missionType) {
        this.missionType = missionType;
    }

    /** Left and right inset, in dp, of the popup image; null for none. */
    public Integer getMarginx() {
        return marginx;
    }

    /** Text of the popup's action button; empty or null hides the button. */
    public String getButtonText() {
        return buttonText;
    }

    /** The icon shown for the campaign in the account page's grid; empty when it has none. */
    private String icon;
    /** Set by the backend for an author-bonus campaign, which the reader shows instead of the grid. */
    private Boolean authorActivity;
    /** Set by the backend for a campaign shown between ads, which the grid leaves out. */
    private Boolean interAdActivity;

    public String getIcon() {
        return icon;
    }

    public boolean isAuthorActivity() {
        return Boolean.TRUE.equals(authorActivity);
    }

    public boolean isInterAdActivity() {
        return Boolean.TRUE.equals(interAdActivity);
    }

    /** The image shared with the campaign's page; empty for none. */
    private String shareImageUrl;

    public String getShareImageUrl() {
        return shareImageUrl;
    }
}
