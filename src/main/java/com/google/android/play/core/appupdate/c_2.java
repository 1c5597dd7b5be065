package com.google.android.play.core.appupdate;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.facebook.GraphRequest;
import com.facebook.internal.instrument.InstrumentUtility;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.json.JSONArray;
import org.json.JSONObject;

/** View, file and report helpers the app calls. */
public final class c_2 {
    private c_2() {}

    /** Download buffer size. */
    public static final int i = 8192;

    /** Told when the stored update state changes; none is set unless a caller sets one. */
    public static prefs.PrefsWriter f;

    /** Loads the image at url into the view. */
    public static void p(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /** Slides the bar in or out: edge 0 is the bottom, 1 the top. */
    public static void s(int edge, Context context, View view, boolean show) {
        if (view == null) return;
        view.animate().cancel();
        float away = (edge == 0 ? 1 : -1) * (float) Math.max(view.getHeight(), 1);
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.setTranslationY(away);
            view.animate().translationY(0f).setDuration(250).start();
        } else {
            view.animate().translationY(away).setDuration(250).withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    /** Draws attention to a call-to-action button with a repeating pulse. */
    public static void t(View button) {
        if (button == null) return;
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(button,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f));
        pulse.setDuration(1000);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    public static void w(String message) {
        throw new IllegalStateException(message);
    }

    /** Extracts one zip entry under destDir, adding its file to files; false when that fails. */
    public static boolean y(File destDir, List<File> files, ZipFile zip, ZipEntry entry, String name) throws IOException {
        File file = new File(destDir, name);
        String dest = destDir.getCanonicalPath();
        String path = file.getCanonicalPath();
        if (!path.equals(dest) && !path.startsWith(dest + File.separator)) return false;
        files.add(file);
        if (entry.isDirectory()) return file.isDirectory() || file.mkdirs();
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (InputStream in = zip.getInputStream(entry);
             OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            byte[] buf = new byte[i];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        return true;
    }

    // Facebook SDK instrument reports.

    public static File e() {
        return InstrumentUtility.getInstrumentReportDir();
    }

    public static boolean i(Thread thread) {
        return InstrumentUtility.isSDKRelatedThread(thread);
    }

    public static JSONObject m(String filename) {
        return InstrumentUtility.readFile(filename, true);
    }

    public static boolean c(String filename) {
        return InstrumentUtility.deleteFile(filename);
    }

    public static void n(String key, JSONArray reports, GraphRequest.Callback callback) {
        InstrumentUtility.sendReports(key, reports, callback);
    }
}
