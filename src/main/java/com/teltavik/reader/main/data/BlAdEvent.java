/*
 * Which install and ad events were already reported, saved between runs.
 */
package com.teltavik.reader.main.data;

/**
 * Two independent boolean flags behind plain getters and setters; nothing links them, so setting
 * one leaves the other as it was.
 */
public class BlAdEvent {
    /**
     * Starts false, as Java defaults booleans, until a setter marks the install event reported.
     */
    private boolean isMobileInstallEventUploaded;
    private boolean isAdEventUploaded;

    public boolean isMobileInstallEventUploaded() {
        return isMobileInstallEventUploaded;
    }

    public void setMobileInstallEventUploaded(boolean isMobileInstallEventUploaded) {
        this.isMobileInstallEventUploaded = isMobileInstallEventUploaded;
    }

    public boolean isAdEventUploaded() {
        return isAdEventUploaded;
    }

    public void setAdEventUploaded(boolean isAdEventUploaded) {
        this.isAdEventUploaded = isAdEventUploaded;
    }
}
