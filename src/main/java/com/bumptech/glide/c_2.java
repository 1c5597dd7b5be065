package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.viewbinding.ViewBindings;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Sheet callback (slide and state changes) plus the file and view helpers the app calls on it. */
public abstract class c_2 {

    /** The sheet has moved. */
    public abstract void C(View bottomSheet);

    /** The sheet has reached a new state. */
    public abstract void D(View bottomSheet, int newState);

    /** Finds the child view with the given id under root, or null. */
    public static <T extends View> T q(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Reads the app-private file with the given name. */
    public static String E(Context context, String name) throws IOException {
        try (InputStream in = context.openFileInput(name)) {
            return l(in);
        }
    }

    /** Writes content to the app-private file with the given name. */
    public static void K(Context context, String name, String content) throws IOException {
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Writes content to the file at path. */
    public static void J(String path, String content) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Reads the whole stream as UTF-8 text. */
    public static String l(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) buf.write(chunk, 0, n);
        return buf.toString("UTF-8");
    }

    /** A future completed by the given resolver. */
    public static <T> ListenableFuture<T> t(CallbackToFutureAdapter.Resolver<T> resolver) {
        return CallbackToFutureAdapter.getFuture(resolver);
    }
}
