package androidx.compose.ui.text.font;

import android.graphics.Typeface;

/** Makes platform typefaces for a generic family, or the default family, at a weight and style. */
public interface r_2 {
    Typeface resolveFontFamily(o_2 family, m_2 weight, int style);

    Typeface createDefaultTypeface(m_2 weight, int style);
}
