/*
 * Receives the url and file name when a download starts.
 */
package app.dialog;

public interface DownloadListener2 {
    void onDownloadStarted(String url, String fileName);
}
