/*
 * Bundles the settings of an audio focus request. On API 26 and above it also builds the platform
 * request object from them during construction. Below API 26, request stays null and only the
 * fields are kept. equals and hashCode cover the five settings but not the built request.
 */
package app.barcode;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import audio.PlaybackAttributes;

import com.google.android.gms.internal.ads.i8;

import java.util.Objects;

public final class AudioFocusRequest2 {
    public final int focusGain;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;
    public final PlaybackAttributes attributes;
    public final boolean willPauseWhenDucked;
    /**
     * Null before API 26. Otherwise it is built from focusGain, the platform AudioAttributes
     * inside attributes, the duck flag, and the listener/handler pair.
     */
    public final Object request;
    public AudioFocusRequest2(int focusGain, AudioManager.OnAudioFocusChangeListener listener,
                              Handler handler, PlaybackAttributes attributes, boolean willPauseWhenDucked) {
        this.focusGain = focusGain;
        this.handler = handler;
        this.attributes = attributes;
        this.willPauseWhenDucked = willPauseWhenDucked;

        // Before API 26 the listener is wrapped so callbacks go through the handler.
        if (Build.VERSION.SDK_INT < 26) {
            this.listener = new i8(listener, handler);
        } else {
            this.listener = listener;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            // The builder receives the constructor's listener parameter, which on API 26 and above
            // is the same object stored in this.listener.
            request =
                    retrofit2.b_2.d(focusGain)
                            .setAudioAttributes((AudioAttributes) attributes.getPlatformAttributes().audioAttributes)
                            .setWillPauseWhenDucked(willPauseWhenDucked)
                            .setOnAudioFocusChangeListener(listener, handler)
                            .build();
        } else {
            request = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioFocusRequest2)) {
            return false;
        }
        AudioFocusRequest2 that = (AudioFocusRequest2) o;
        // Below API 26 the compared listener is the i8 wrapper, so equality then depends on how i8
        // defines equals.
        return focusGain == that.focusGain
                && willPauseWhenDucked == that.willPauseWhenDucked
                && Objects.equals(listener, that.listener)
                && Objects.equals(handler, that.handler)
                && Objects.equals(attributes, that.attributes);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal requests hash alike.
        return Objects.hash(focusGain, listener, handler, attributes, willPauseWhenDucked);
    }
}
