/*
 * Static wrappers, each around one framework call that exists only on newer Android releases, so
 * callers must check the running release before using them. They cover audio attribute and track
 * settings, system bar contrast, magnifier building, intent identifiers, TLS session tickets and
 * executor-based service binding.
 */
package reader;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.net.ssl.SSLSockets;
import android.view.Window;
import android.widget.Magnifier;

import com.teltavik.reader.main.ui.reader.page.BlReaderPageView;

import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLSocket;

public abstract class ApiHelper {

    public static void disableHapticChannels(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    public static void disableNavigationBarContrastEnforced(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static Magnifier.Builder applyInitialZoom(Magnifier.Builder builder) {
        // A zoom of 1.0 shows the magnified content at its actual size.
        return builder.setInitialZoom(1.0F);
    }

    public static Magnifier.Builder applySourceOffset(Magnifier.Builder builder, int offset) {
        // Offsets the magnifier only vertically, by offset pixels, from its source point.
        return builder.setDefaultSourceToMagnifierOffset(0, offset);
    }

    public static Magnifier.Builder createMagnifierBuilder(BlReaderPageView view) {
        return new Magnifier.Builder(view);
    }

    public static void setIntentIdentifier(Intent intent, String identifier) {
        intent.setIdentifier(identifier);
    }

    public static void allowCapturePolicy(AudioAttributes.Builder builder) {
        // 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL, so other apps may capture this audio.
        builder.setAllowedCapturePolicy(1);
    }

    public static void disableOffloadedPlayback(AudioTrack.Builder builder) {
        builder.setOffloadedPlayback(false);
    }

    public static void disableStatusBarContrastEnforced(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ExecutorService executor, ServiceConnection serviceConnection) {
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if not running; connection
        // callbacks run on the given executor.
        return context.bindService(intent, 1, executor, serviceConnection);
    }
}
