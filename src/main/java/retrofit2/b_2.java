package retrofit2;

import android.media.AudioFocusRequest;
import android.os.VibrationEffect;

/** Platform builders the app reaches through here (API 26 and later). */
public final class b_2 {
    private b_2() {}

    public static AudioFocusRequest.Builder d(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /** A 30 ms vibration at the default strength. */
    public static VibrationEffect k() {
        return VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
