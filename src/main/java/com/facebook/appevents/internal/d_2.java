package com.facebook.appevents.internal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import com.facebook.internal.instrument.InstrumentData;
import com.google.common.base.Preconditions;
import java.io.File;

/** Text, size and check helpers the app calls, and Facebook's instrument-report and root-view lookups. */
public final class d_2 {
    private d_2() {}

    /** True when the text is null or only whitespace. */
    public static boolean D(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** The text trimmed, "" for null. */
    public static String P(String s) {
        return s == null ? "" : s.trim();
    }

    /** An intro on one line: line breaks with the spaces around them become one space. */
    public static String O(String s) {
        return s == null ? null : stripLineFeed(s);
    }

    public static String stripLineFeed(String s) {
        return s.replaceAll("\\s*[\\r\\n]+\\s*", " ").trim();
    }

    /** Chapter text with its paragraphs trimmed and empty lines left out. */
    public static String y(String s) {
        StringBuilder out = new StringBuilder();
        for (String line : s.split("\\r?\\n|\\r")) {
            String t = line.trim();
            if (t.isEmpty()) continue;
            if (out.length() > 0) out.append('\n');
            out.append(t);
        }
        return out.toString();
    }

    /** The text to speak: trimmed, null when there is none. */
    public static String Q(String s) {
        return s == null ? null : s.trim();
    }

    public static boolean E(char c) {
        return Character.isWhitespace(c);
    }

    /** dp to px. */
    public static float t(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** sp to px. */
    public static float w(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /** The content with every occurrence of keyword in the theme's accent colour. */
    public static SpannableString x(Context context, String content, String keyword) {
        SpannableString span = new SpannableString(content);
        if (keyword.isEmpty()) return span;
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, tv, true);
        String lower = content.toLowerCase();
        String key = keyword.toLowerCase();
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(tv.data), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Copies the text to the clipboard. */
    public static void r(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void g(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static void f(long value, boolean condition, String template) {
        Preconditions.checkArgument(condition, template, value);
    }

    public static int m(int index, int size) {
        return Preconditions.checkPositionIndex(index, size);
    }

    public static View v(Activity activity) {
        return AppEventUtility.getRootView(activity);
    }

    /** The instrument report saved in the file. */
    public static InstrumentData J(File file) {
        return InstrumentData.Builder.load(file);
    }

    /** An ANR report for the cause and stack trace. */
    public static InstrumentData d(String cause, String stackTrace) {
        return InstrumentData.Builder.build(cause, stackTrace);
    }

    /** A report of the throwable, of the given type. */
    public static InstrumentData e(Throwable t, InstrumentData.Type type) {
        return InstrumentData.Builder.build(t, type);
    }
}
