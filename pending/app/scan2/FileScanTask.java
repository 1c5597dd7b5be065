/*
 * Walks a directory tree breadth first in the background and reports each matching file to the UI
 * thread as soon as it is found. doInBackground takes directories off a FIFO queue and lists them
 * through the extension filter. It queues subdirectories one level deeper and sends files through
 * publishFileInfo to publishProgress. On the UI thread, onProgressUpdate appends each entry to
 * results and refreshes the scan fragment's counter text and list. When the walk ends or is
 * cancelled, the callback's n() is called.
 */
package app.scan2;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.TextView;

import app.barcode.BarcodeWriter;

import com.facebook.appevents.j_2;
import com.google.android.gms.internal.ads.gi;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.databinding.BlFragmentPhoneScanBinding;
import com.teltavik.reader.main.data.BlFileInfo;
import com.teltavik.reader.main.data.BlTypefaceItem;
import com.teltavik.reader.main.mvvm.local.fragment.BlPhoneScanFragment;

import database.AppGlobals;

import filter.ExtensionFileFilter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;

/**
 * 文件扫描任务：逐层遍历目录，跳过下载目录下的 martian 文件夹，
 * 深度超过 maxDepth 的目录不再扫描
 */
public final class FileScanTask extends AsyncTask {

    /**
     * Receives every accepted entry; a null list passed in is replaced by a new one, so this field
     * is never null.
     */
    public final List results;
    public final String[] extensions;
    public final int maxDepth;
    public final String martianDir;
    public final gi callback;
    /**
     * Built on the first directory listed and reused for the rest of the scan.
     */
    public ExtensionFileFilter fileFilter;

    public FileScanTask(List results, String[] extensions, int maxDepth, gi callback) {
        this.results = results == null ? new ArrayList<BlFileInfo>() : results;
        this.extensions = extensions;
        this.maxDepth = maxDepth;
        // Required because both end paths and every progress update use the callback.
        this.callback = Objects.requireNonNull(callback);
        AppGlobals appGlobals = AppGlobals.INSTANCE;
        String downPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        // Path of the martian folder inside the public Downloads directory; each directory visited
        // is compared against it.
        this.martianDir = downPath + File.separator + "martian" + File.separator;
    }

    public final void publishFileInfo(File file) {
        BlFileInfo fileInfo = new BlFileInfo();
        fileInfo.fileName = file.getName();
        String canonicalPath;
        try {
            // The canonical path resolves symbolic links and ".." segments; if that fails with an
            // I/O error, the absolute path is used instead.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        fileInfo.filePath = canonicalPath;
        fileInfo.fileSize = BarcodeWriter.formatSize(file.length());
        fileInfo.fileDate = BarcodeWriter.formatLastModified(file);
        fileInfo.isChecked = false;
        // Runs on the background thread; AsyncTask delivers the entry to onProgressUpdate on the
        // UI thread.
        publishProgress(new BlFileInfo[]{fileInfo});
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String[] args = (String[]) params;
        // With no path argument, nothing is scanned and the task goes straight to its end
        // callback.
        if (args != null && args.length != 0 && args[0] != null) {
            File rootDir = new File(args[0]);
            LinkedList pendingDirs = new LinkedList();
            // Entries are added at the tail and taken from the head, so directories are visited
            // level by level.
            pendingDirs.add(new PendingDir(rootDir, 0));

            while (!pendingDirs.isEmpty() && !isCancelled()) {
                PendingDir pendingDir = (PendingDir) pendingDirs.removeFirst();
                File currentDir = pendingDir.file;
                int currentDepth = pendingDir.depth;
                // A directory that is too deep is still queued by its parent and dropped here.
                // With maxDepth 2, the root (0), its subfolders (1) and theirs (2) are listed.
                // Folders found at depth 2 are queued at 3 and skipped, so files inside them are
                // never reported.
                if (currentDepth > this.maxDepth) {
                    continue;
                }

                if (currentDir.isDirectory()) {
                    // 是否为 martian 文件夹
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            // isSameFile compares the actual files, so a different path to the
                            // same folder also matches.
                            boolean isMartianDir = Files.isSameFile(Paths.get(currentDir.getAbsolutePath()), Paths.get(this.martianDir));
                            if (isMartianDir) {
                                // The martian folder is neither listed nor descended into.
                                continue;
                            }
                        } catch (IOException e) {
                            // 无法比较路径时按普通目录继续处理
                        }
                    }

                    if (this.fileFilter == null) {
                        this.fileFilter = new ExtensionFileFilter(this.extensions);
                    }
                    // Only entries the filter accepts are seen, so a subdirectory that the filter
                    // rejects is never queued.
                    File[] subFiles = currentDir.listFiles(this.fileFilter);
                    // listFiles returns null when the directory cannot be read, and the directory
                    // is then skipped.
                    if (subFiles == null) {
                        continue;
                    }
                    for (File file : subFiles) {
                        if (file.isDirectory()) {
                            pendingDirs.add(new PendingDir(file, currentDepth + 1));
                        } else {
                            publishFileInfo(file);
                        }
                    }
                } else if (currentDir.exists()) {
                    // For example, when the root path names a plain file, that file is reported as
                    // the only result.
                    publishFileInfo(currentDir);
                }
            }
        }
        // The result value is not used; onPostExecute only notifies the callback.
        return "";
    }

    @Override
    public final void onCancelled() {
        // Runs instead of onPostExecute after a cancel, so the callback learns that the scan ended
        // either way.
        callback.n();
    }

    @Override
    public final void onPostExecute(Object result) {
        callback.n();
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        BlFileInfo[] array = (BlFileInfo[]) values;
        if (array != null && array.length != 0) {
            BlFileInfo item = array[0];
            // Entries whose path isDefaultTypeface accepts are dropped and never reach results.
            if (item != null && !BlTypefaceItem.isDefaultTypeface(item.filePath)) {
                this.results.add(item);
                // callback.b must hold a BlPhoneScanFragment; the cast fails otherwise.
                BlPhoneScanFragment fragment = (BlPhoneScanFragment) callback.b;
                if (!j_2.n(fragment)) {
                    TextView fileScan = ((BlFragmentPhoneScanBinding) fragment.getMViewBinding()).fileScan;
                    String scan = fragment.getString(R.string.scan);
                    // The count is taken from the fragment's scannedFiles list and read as 0 when
                    // that list is null.
                    int size = fragment.scannedFiles != null ? fragment.scannedFiles.size() : 0;
                    Object element = null;
                    if (fragment.fileTypes != null) {
                        // 文件类型
                        element = ArraysKt.getOrNull(fragment.fileTypes, 0);
                    }
                    String file = fragment.getString(R.string.file);
                    // For example, with 5 scanned files and first type "txt", the text is the scan
                    // string, then "5个txt", then the file string.
                    String sb = scan + size + "个" + element + file;
                    fileScan.setText(sb);
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
