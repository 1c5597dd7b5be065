/*
 * Opens BaseEntityStore instances for chapter entities. The SourceInfo constructor names the store
 * after an MD5 hash of the book's source id, so each book gets its own chapter store at version 5
 * whatever characters its id holds. The other constructor takes a caller-chosen entity class at
 * version 1, with a name built from the title and the string.
 */
package app.bridge2;

import androidx.compose.animation.core.i;
import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import com.facebook.appevents.internal.d_2;
import com.teltavik.reader.libraries.local.txt.data.TXTChapter;

import data.store.BaseEntityStore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import reader.source.SourceInfo;

public final class TxtChapterDatabase extends BaseEntityStore {
    public TxtChapterDatabase(String str, String bookTitle, Class clazz) {
        super(h_2.m(bookTitle, str), 1, clazz, 0);
    }

    public TxtChapterDatabase(SourceInfo txtBookInfo)
            throws NoSuchAlgorithmException {
        super(chapterDbName(txtBookInfo), 5, TXTChapter.class, 0);
    }

    // Builds "txt_" + MD5 hex of the source id + "_chapters.db".
    private static String chapterDbName(SourceInfo txtBookInfo)
            throws NoSuchAlgorithmException {
        String str;
        StringBuilder sb2 = new StringBuilder("txt_");
        String sourceId = txtBookInfo.getSourceId();
        // When d_2.D returns true for the id, no hash is computed and the hash part of the name is
        // empty.
        if (d_2.D(sourceId)) {
            str = "";
        } else {
            String algorithm = "MD5";
            byte[] digest = null;
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                digest = messageDigest.digest(sourceId.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform must provide MD5, so this branch is not expected to run; the
                // checked exception is rethrown unchecked.
                throw new RuntimeException("Huh, MD5 should be supported?", e);
            }
            StringBuilder sb3 = new StringBuilder(digest.length * 2);
            // Each byte widens to a signed int, so masking with 255 maps -1 to 255, which prints
            // as "ff".
            for (int i : digest) {
                int intVal = i & 255;
                // Values below 16 get a leading zero, so 10 becomes "0a"; with MD5's 16 bytes the
                // hex part is always 32 characters.
                if (intVal < 16) {
                    sb3.append('0');
                }
                sb3.append(Integer.toHexString(intVal));
            }
            String hex = sb3.toString();
            str = hex;
        }
        return i.e(sb2, str, "_chapters.db");
    }
}
