/*
 * Static one-line wrappers over platform APIs: bitmap decode options, MediaPlayer seeking, color
 * spaces, a date-time formatter, job constraints and file moves. Each passes its arguments on
 * unchanged, so callers get the platform's own behavior and exceptions.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

import android.app.job.JobInfo;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaPlayer;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.format.DateTimeFormatter;

public abstract class CompatUtils {
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Each seekWithMode method passes its literal mode as the second argument of
     * MediaPlayer.seekTo(long, int). The four methods differ only in that number.
     */
    public static void seekWithMode3(MediaPlayer mediaPlayer, long msec) {
        mediaPlayer.seekTo(msec, 3);
    }

    public static ColorSpace createSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static DateTimeFormatter createDateFormatter() {
        // The pattern prints no fractional seconds. Z prints the zone offset as a sign plus four
        // digits with no colon, and the quoted T is a literal between date and time.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void seekWithMode0(MediaPlayer mediaPlayer, long msec) {
        mediaPlayer.seekTo(msec, 0);
    }

    /**
     * Files.move throws IOException on failure. With an empty options array the default move
     * applies, and it fails if the target already exists.
     */
    public static void moveFile(Path source, Path target, CopyOption[] copyOptions) throws IOException {
        Files.move(source, target, copyOptions);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void seekWithMode2(MediaPlayer mediaPlayer, long msec) {
        mediaPlayer.seekTo(msec, 2);
    }

    public static void seekWithMode1(MediaPlayer mediaPlayer, long msec) {
        mediaPlayer.seekTo(msec, 1);
    }
}
