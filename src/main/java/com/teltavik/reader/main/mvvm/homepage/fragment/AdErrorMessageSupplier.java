/*
 * Builds a log message from an ad inspector error when invoked. Both type branches produce the
 * same text.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

import com.google.android.gms.ads.AdInspectorError;

import kotlin.jvm.functions.Function0;

public final class AdErrorMessageSupplier implements Function0 {
    public final int type;
    public final AdInspectorError error;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                String message = null;
                // A null error is allowed: code and message stay null and concatenate as the word
                // null, giving "error code :null message:null". An error with code 1 and message x
                // yields "error code :1 message:x".
                Integer code = error != null ? Integer.valueOf(error.getCode()) : null;
                if (error != null) {
                    message = error.getMessage();
                }
                return "error code :" + code + " message:" + message;
            default:
                String message2 = null;
                Integer code2 = error != null ? Integer.valueOf(error.getCode()) : null;
                if (error != null) {
                    message2 = error.getMessage();
                }
                return "error code :" + code2 + " message:" + message2;
        }
    }

    public AdErrorMessageSupplier(AdInspectorError adInspectorError, int type) {
        this.type = type;
        this.error = adInspectorError;
    }
}
