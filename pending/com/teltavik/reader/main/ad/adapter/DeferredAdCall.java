/*
 * Holds two untyped values and an int so that one of four unrelated calls can run later through
 * Function0.invoke(). caseIndex picks the call and fixes what types first and second must have.
 * The casts happen only inside invoke(), so a mismatched pairing fails there with
 * ClassCastException rather than at construction.
 */
package com.teltavik.reader.main.ad.adapter;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.serialization.internal.EnumDescriptor;

import okhttp3.internal.http2.Http2Connection;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class DeferredAdCall implements Function0 {
    public final int caseIndex;
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * This is the general constructor. Because first is typed String here, it fits cases 0, 1 and
     * 3. It cannot serve case 2, whose cast of first to Http2Connection needs the dedicated
     * constructor below.
     */
    public DeferredAdCall(Object second, String first, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                String text = (String) this.first;
                BlPangleNativeMediationAdapter.PangleNativeAdListener listener = (BlPangleNativeMediationAdapter.PangleNativeAdListener) this.second;
                return BlPangleNativeMediationAdapter.PangleNativeAdListener.reportError(this.index, text, listener);
            case 1:
                String name = (String) this.first;
                EnumDescriptor descriptor = (EnumDescriptor) this.second;
                return EnumDescriptor.e(this.index, name, descriptor);
            case 2:
                Http2Connection connection = (Http2Connection) this.first;
                List list = (List) this.second;
                return Http2Connection.e(connection, this.index, list);
            default:
                // Example: first "feed", second 120 and index 4 give one text containing "[feed]",
                // "ecpm=120" and "nextIndex=4". A null second prints as "null" instead of failing.
                return StringsKt.h0("\n                |========== [" + ((String) this.first) + "]动态瀑布流更新结束(下次开始位置ecpm=" + ((Integer) this.second) + ",nextIndex=" + this.index + ")==========");
        }
    }

    /**
     * Pins caseIndex to 3, the text-building branch.
     */
    public DeferredAdCall(String first, int index, Integer second) {
        this.caseIndex = 3;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * Pins caseIndex to 2. This is the only constructor that can store an Http2Connection in
     * first.
     */
    public DeferredAdCall(Http2Connection first, int index, List second) {
        this.caseIndex = 2;
        this.first = first;
        this.index = index;
        this.second = second;
    }
}
