/*
 * Wraps one string, tag, which different callers use in different roles. It is the separator when
 * joining elements, the prefix of PlayCore log lines, the name of a background handler thread and
 * the command name in failure logs. parseDolbyCodec builds an instance whose tag is a codec
 * string. The log methods format a message only after Log.isLoggable reports the level enabled.
 */
package app.supplier;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.media3.session.t4;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzhed;
import com.google.android.gms.internal.playcore_hsdp.zzg;

import concurrent.ResultCallback;

import java.io.IOException;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import media.AtomicFileLog;
import media.ByteReader;

public final class TaggedLogger implements ResultCallback, zzhed, zzg {

    public final String tag;

    /**
     * Skips two bytes, takes the profile from the top seven bits of the next byte, and builds the
     * level from the top five bits of the byte after it with the first byte's low bit as bit 5.
     * Bytes 0x10 and 0x30 give profile 8 and level 6, so "dvhe.08.06"; an unlisted profile returns
     * null.
     */
    public static TaggedLogger parseDolbyCodec(ByteReader defaultDolbyVisionDecoderConfig) {
        defaultDolbyVisionDecoderConfig.skipBytes(2);
        int firstByte = defaultDolbyVisionDecoderConfig.readUnsignedByte();
        int profile = firstByte >> 1;
        int level = defaultDolbyVisionDecoderConfig.readUnsignedByte();
        level = (level >> 3 & 0x1f) | ((firstByte & 0x1) << 5);
        String prefix;
        if (profile == 4 || profile == 5 || profile == 7 || profile == 8) {
            prefix = "dvhe";
        } else if (profile == 9) {
            prefix = "dvav";
        } else if (profile == 10) {
            prefix = "dav1";
        } else {
            return null;
        }
        // Profiles and levels below 10 are zero-padded to two digits.
        String codec = prefix + (profile < 10 ? ".0" : ".") + profile + (level < 10 ? ".0" : ".") + level;
        return new TaggedLogger(codec, (byte) 0);
    }

    /**
     * marker only selects this overload and is not read.
     */
    public TaggedLogger(String tag, byte marker) {
        this.tag = tag;
    }

    public TaggedLogger(String tag, int kind) {
        switch (kind) {
            case 3:
                // Prefixes the tag with the user and process ids.
                this.tag = ("UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] ").concat(tag);
                return;
            default:
                // getClass throws NullPointerException for a null tag before it is stored.
                tag.getClass();
                this.tag = tag;
                return;
        }
    }

    @Override
    public void onFailure(Throwable t) {
        AtomicFileLog.logFailure("MediaNtfMng", "custom command " + tag + " produced an error: " + t.getMessage(), t);
    }

    @Override
    public final void onSuccess(Object o) {
        t4 result = (t4) o;
    }

    @Override
    public final Object zza_6() {
        // The thread is named after tag and must be started before getLooper, which waits for the
        // looper to be ready.
        HandlerThread thread = new HandlerThread(tag, Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        return new Handler(thread.getLooper());
    }

    @Override
    public final void zzb(Object o) {

    }

    @Override
    public final void zza(Throwable t) {
        String tag = this.tag;
        zzt.zzh().e(tag, t);
    }

    public final String joinToString(List list) {
        Iterator it = list.iterator();
        StringBuilder stringBuilder = new StringBuilder();
        appendAll(stringBuilder, it);
        return stringBuilder.toString();
    }

    /**
     * Appends the first element and then tag before each later one, so "a" and "b" with tag ", "
     * give "a, b"; a null element throws NullPointerException, and empty input appends nothing.
     * StringBuilder never throws IOException, so that path is turned into an AssertionError.
     */
    public void appendAll(StringBuilder builder, Iterator iterator) {
        try {
            CharSequence text;
            if (iterator.hasNext()) {
                Object next = iterator.next();
                Objects.requireNonNull(next);
                if (next instanceof CharSequence) {
                    text = (CharSequence) next;
                } else {
                    text = next.toString();
                }
                ((Appendable) builder).append(text);

                while (iterator.hasNext()) {
                    ((Appendable) builder).append(tag);
                    Object next2 = iterator.next();
                    Objects.requireNonNull(next2);
                    if (next2 instanceof CharSequence) {
                        text = (CharSequence) next2;
                    } else {
                        text = next2.toString();
                    }
                    ((Appendable) builder).append(text);
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With arguments, formats using Locale.US, for example tag "X", "%d items" and 3 give "X : 3
     * items". A bad format is logged, and the raw format followed by the arguments in brackets is
     * used instead.
     */
    public static String formatMessage(String tag, String format, Object... args) {
        String formattedString;
        if (args.length > 0) {
            try {
                formattedString = String.format(Locale.US, format, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(format), e);
                formattedString = format + " [" + TextUtils.join(", ", args) + "]";
            }
        } else {
            // With no arguments the format is kept verbatim, so a literal percent sign is not
            // parsed.
            formattedString = format;
        }
        return tag + " : " + formattedString;
    }

    public void logInfo(String message, Object... params) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage(tag, message, params));
        }
    }

    public void logError(RemoteException th, String message, Object... params) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", formatMessage(tag, message, params), th);
        }
    }

    public void logDebug(String message, Object... params) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", formatMessage(tag, message, params));
        }
    }
}
