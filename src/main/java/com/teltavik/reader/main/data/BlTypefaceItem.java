/*
 * A font the reader can use: its file, its download state (faceStatus) and whether it is the one
 * chosen.
 */
package com.teltavik.reader.main.data;

public class BlTypefaceItem {
    private String name;
    private String filePath;
    private int faceStatus;
    private boolean selected;
    private String downloadPath;
    private String downloadUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFaceStatus() {
        return faceStatus;
    }

    public void setFaceStatus(int faceStatus) {
        this.faceStatus = faceStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /** True for the fonts the system already has, which are never offered as files to import. */
    public static boolean isDefaultTypeface(String filePath) {
        return filePath == null || filePath.isEmpty() || filePath.startsWith("/system/fonts/");
    }
}
