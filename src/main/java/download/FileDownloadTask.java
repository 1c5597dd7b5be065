/*
 * Downloads one URL to a file on a background thread and reports start, progress, completion,
 * error or cancellation to a TaskListener. doInBackground streams 4096-byte chunks and returns a
 * BlResult, which AsyncTask delivers on the UI thread to onPostExecute, or to onCancelled if the
 * task was cancelled.
 */
package download;

import android.os.AsyncTask;

import com.teltavik.reader.libraries.support.libcomm.parser.BlDataResult;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResultOld;
import com.teltavik.reader.libraries.support.libcomm.parser.BlResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import task.listener.TaskListener;

public final class FileDownloadTask extends AsyncTask {
    public final String filePath;
    public final TaskListener listener;

    public FileDownloadTask(String filePath, TaskListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String[] params = (String[]) objArr;
        BlResult result = null;
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.connect();
            // Any status other than 200 becomes an error carrying that code and message, and no
            // file is created.
            if (conn.getResponseCode() != 200) {
                result = new BlErrorResultOld(conn.getResponseCode(), conn.getResponseMessage());
                // server returned HTTP response code
            } else {
                // getContentLength is -1 when the server sends no length, which later suppresses
                // progress reports.
                int totalSize = conn.getContentLength(); // get file size

                in = conn.getInputStream();
                File file = new File(filePath);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }

                // createNewFile leaves an existing file alone, but the FileOutputStream below
                // truncates it.
                file.createNewFile();
                out = new FileOutputStream(file);
                byte[] b = new byte[4096]; // download buffer
                int credits = 0;
                this.publishProgress(new Integer[] {credits, totalSize});
                while (true) {
                    int bytesRead = in.read(b);
                    if (bytesRead == -1) {
                        // end of stream, return result as int(bytes downloaded)
                        result = new BlDataResult<Integer>(Integer.valueOf(credits));
                        break;
                    }
                    // Cancellation is checked after each read, so the chunk just read is not
                    // written and the partial file stays on disk.
                    if (this.isCancelled()) {
                        in.close();
                        result = new BlErrorResultOld(10002, "Task is cancelled");
                        break;
                    }
                    credits += bytesRead;
                    // With a 10000-byte body the reports could be (4096, 10000), (8192, 10000),
                    // (10000, 10000); read may also return fewer bytes per call.
                    if (totalSize > 0) {
                        // report (bytes so far, total size)
                        this.publishProgress(new Integer[] {credits, totalSize});
                    }

                    out.write(b, 0, bytesRead);
                }
            }
        } catch (Exception zeroBytesReadException) {
            // Malformed URLs, connection and I/O failures all end here as code 10001 with the
            // exception text.
            result = new BlErrorResultOld(10001, zeroBytesReadException.toString());
        }
        finally {
            // Attempt to close stream & connection
            try {
                // Closes the output before the input and ignores close failures, so cleanup never
                // replaces the result.
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception streamException) {
            }
            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception exception) {
            }
        }
        return result;
    }

    @Override
    public final void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancel, so onComplete and onError
        // are not fired then.
        super.onCancelled();
        listener.onCancel();
    }

    @Override
    public final void onPostExecute(Object o) {
        BlResult result = (BlResult) o;
        super.onPostExecute(result);
        // Errors go to onError and data results to onComplete; any other result triggers neither.
        if (result instanceof BlErrorResultOld) {
            listener.onError((BlErrorResultOld) result);
        } else if (result instanceof BlDataResult) {
            int bytesRead = ((Integer) ((BlDataResult) result).getData()).intValue();
            listener.onComplete();
        }
    }

    @Override
    public final void onProgressUpdate(Object[] objArr) {
        Integer[] progressValues = (Integer[]) objArr;
        super.onProgressUpdate(progressValues);
        int currentBytes = progressValues[0].intValue();
        int options2 = progressValues[1].intValue();
        // A count of 0 maps to onStart, a positive count to onProgress with the total, and
        // negative counts are ignored.
        if (currentBytes == 0) {
            listener.onStart();
        } else if (currentBytes > 0) {
            listener.onProgress(currentBytes, options2);
        }
    }
}
