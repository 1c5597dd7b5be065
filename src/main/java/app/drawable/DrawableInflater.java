/*
 * Contract for building a Drawable from an XML parser and attribute set plus a boxed, possibly
 * null Integer; parse failures are thrown.
 */
package app.drawable;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface DrawableInflater {
    Drawable inflate(Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Integer num) throws IOException, XmlPullParserException;
}
