/*
 * A file or folder found by the local book scan: name, path, size and date as shown, and whether it
 * is ticked for import. A folder carries "MIBOOK_DIRECTORY" as its date.
 */
package com.teltavik.reader.main.data;

public class BlFileInfo {
    public String fileName;
    public String filePath;
    public String fileSize;
    public String fileDate;
    public boolean isChecked;

    public String getFileDate() {
        return fileDate;
    }
}
