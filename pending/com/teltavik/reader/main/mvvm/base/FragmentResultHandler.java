/*
 * Routes three kinds of fragment callback through one Function1. The kind set at construction
 * decides whether the incoming value goes to the fragment's message, flag or error handler as a
 * String, Boolean or BlErrorResult, and that handler's return value is handed back.
 */
package com.teltavik.reader.main.mvvm.base;

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;

import kotlin.jvm.functions.Function1;

public final class FragmentResultHandler implements Function1 {
    public final int kind;
    public final BlBaseMVVMFragment this$0;

    public FragmentResultHandler(BlBaseMVVMFragment blBaseMVVMFragment, int i) {
        this.kind = i;
        this.this$0 = blBaseMVVMFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to the type the kind expects, so a value of another type fails with
        // ClassCastException; kinds 2 and above all reach the error handler.
        switch (this.kind) {
            case 0:
                return BlBaseMVVMFragment.onMessage(this.this$0, (String) obj);
            case 1:
                return BlBaseMVVMFragment.onFlagChanged(this.this$0, (Boolean) obj);
            default:
                return BlBaseMVVMFragment.onError(this.this$0, (BlErrorResult) obj);
        }
    }
}
