/*
 * Calls a scan method on the owning BlPhoneScanFragment each time a flow emits a Boolean. Action 0
 * calls startScan, and any other action calls toggleScan. emit always returns Unit and never
 * suspends.
 */
package com.teltavik.reader.main.mvvm.local.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PhoneScanFlowCollector implements FlowCollector {
    // Selects which scan action runs on emission.
    public final int action;

    public final BlPhoneScanFragment fragment;

    public PhoneScanFlowCollector(BlPhoneScanFragment blPhoneScanFragment, int action) {
        this.action = action;
        this.fragment = blPhoneScanFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        int action = this.action;
        BlPhoneScanFragment blPhoneScanFragment = this.fragment;
        switch (action) {
            // The cast and getClass throw on a value that is null or not a Boolean, before any
            // scan method runs, and the Boolean's value is otherwise ignored.
            case 0:
                ((Boolean) obj).getClass();
                blPhoneScanFragment.startScan();
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                blPhoneScanFragment.toggleScan();
                return Unit.INSTANCE;
        }
    }
}
