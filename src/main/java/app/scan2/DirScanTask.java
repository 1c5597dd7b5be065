/*
 * Lists a single directory in the background and, on the UI thread, hands the sorted entries to
 * the phone-directory fragment's adapter. doInBackground builds one BlFileInfo for each matching
 * file and each non-empty subfolder into results. onPostExecute sorts them, replaces the adapter's
 * items, and enables the select-all and add buttons when at least one plain file is present.
 * Subfolders are not descended into.
 */
package app.scan2;

import android.os.AsyncTask;

import androidx.compose.animation.t0;

import app.adapter.FileSelectAdapter;
import app.dispatch.DispatchingCallback;

import com.teltavik.reader.databinding.BlFragmentPhoneDirBinding;
import com.teltavik.reader.main.data.BlFileInfo;
import com.teltavik.reader.main.mvvm.local.fragment.BlPhoneDirFragment;

import app.barcode.BarcodeWriter;

import filter.ExtensionFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class DirScanTask extends AsyncTask {

    public final String[] extensions;
    public final DispatchingCallback callback;
    public final ArrayList results;
    /**
     * Created on first use and reused for the top listing and for each subfolder's listing.
     */
    public ExtensionFileFilter fileFilter;

    public DirScanTask(String[] extensions, DispatchingCallback callback) {
        this.extensions = extensions;
        this.callback = callback;
        this.results = new ArrayList();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // params must hold at least one path; only the first is read. (Kotlin callers pass an
        // Object[], so the path is cast alone.)
        String path = (String) params[0];
        File rootDir = new File(path);
        // A missing path adds nothing, so onPostExecute shows an empty list.
        if (rootDir.exists()) {
            if (fileFilter == null) {
                fileFilter = new ExtensionFileFilter(extensions);
            }

            File[] files = rootDir.listFiles(fileFilter);
            if (files == null) {
                return "";
            }

            for (File file : files) {
                // Cancellation is checked per entry; a cancelled AsyncTask does not reach
                // onPostExecute, so partial results are not shown.
                if (isCancelled()) {
                    return "";
                }

                // 该对象是否是文件夹
                boolean isDirectory = file.isDirectory();
                if (isDirectory) {
                    File[] dirFiles = file.listFiles(this.fileFilter);
                    // A folder is listed only if it holds at least one entry the filter accepts,
                    // and its size text is that count; for example, 3 entries give "3 项".
                    if (dirFiles != null && dirFiles.length > 0) {
                        BlFileInfo fileInfo = new BlFileInfo();
                        fileInfo.fileName = file.getName();
                        fileInfo.filePath = file.getAbsolutePath();
                        StringBuilder sb = new StringBuilder();
                        sb.append(dirFiles.length).append(" 项");
                        String dirSize = sb.toString();
                        fileInfo.fileSize = dirSize;
                        // The date field carries this marker string instead of a date, and
                        // onPostExecute uses it to tell folders from files.
                        fileInfo.fileDate = "MIBOOK_DIRECTORY";
                        fileInfo.isChecked = false;

                        this.results.add(fileInfo);
                    }
                } else {
                    String filePath = file.getAbsolutePath();
                    // Files get a size text formatted from their length, plus the last-modified
                    // date text.
                    long fileSize = BarcodeWriter.getFileLength(file);
                    BlFileInfo fileInfo = new BlFileInfo();
                    fileInfo.fileName = file.getName();
                    fileInfo.filePath = filePath;
                    fileInfo.fileSize = BarcodeWriter.formatSize(fileSize);
                    fileInfo.fileDate = BarcodeWriter.formatLastModified(file);
                    fileInfo.isChecked = false;
                    this.results.add(fileInfo);
                }

            }
        }
        return "";
    }

    @Override
    public final void onPostExecute(Object result) {
        t0 comparator = new t0(8);

        // Sorted in place before the adapter receives it, so the list shown is the sorted one.
        Collections.sort(this.results, comparator);

        BlPhoneDirFragment fragment = (BlPhoneDirFragment) callback.target;
        FileSelectAdapter adapter1 = fragment.getAdapter();
        if (adapter1 != null) {
            // The adapter now holds this task's own list object.
            adapter1.items = this.results;
            adapter1.notifyDataSetChanged();
        }

        FileSelectAdapter adapter2 = fragment.getAdapter();
        if (adapter2 != null) {
            boolean hasFiles = false;
            int i = 0;
            // Stops at the first entry without the folder marker; a list of only folders, or an
            // empty list, leaves the buttons as they were.
            for (int size = adapter2.items.size(); i < size; i++) {
                if (!((BlFileInfo) adapter2.items.get(i)).getFileDate().equals("MIBOOK_DIRECTORY")) {
                    hasFiles = true;
                    break;
                }
            }
            // This method only ever enables the buttons.
            if (hasFiles) {
                ((BlFragmentPhoneDirBinding) fragment.getMViewBinding()).tvSelectAll.setEnabled(true);
                ((BlFragmentPhoneDirBinding) fragment.getMViewBinding()).tvAddBookRack.setEnabled(true);
            }
        }
    }
}
