// Stand-in for the charset detector library of package charsetdetect, which no registry serves: it hands the bytes to
// juniversalchardet's UniversalDetector (Maven Central), which does the work.
package charsetdetect;

import org.mozilla.universalchardet.UniversalDetector;

public final class CharsetDetector {
    private final UniversalDetector detector = new UniversalDetector(null);

    /** Takes the first length bytes of buffer. */
    public void feed(int length, byte[] buffer) { detector.handleData(buffer, 0, length); }

    /** True once the detector is sure and needs no more bytes. */
    public boolean isDone() { return detector.isDone(); }

    /** No more bytes come: the detector settles on its best guess. */
    public void finish() { detector.dataEnd(); }

    /** The charset's name, or null when the bytes named none. */
    public String getDetectedCharset() { return detector.getDetectedCharset(); }
}
