/*
 * Provides thin static wrappers around platform constructors and setters for content info, scroll
 * capture targets and render node effects, so callers reach these framework APIs through one
 * class. Each method only forwards its arguments. The setters change the builder or node passed in
 * and return nothing, so a caller makes a builder with newContentInfoBuilder, applies the
 * setContent calls to it, and then builds it itself.
 */
package view.compat;

import android.content.ClipData;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public abstract class ViewFactories {

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static ScrollCaptureTarget newScrollCaptureTarget(View hintTarget, Rect hintRect, Point offsetWithinWindow, ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(hintTarget, hintRect, offsetWithinWindow, callback);
    }

    public static void setNodeRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

}
