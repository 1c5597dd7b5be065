/*
 * Runs the action attached to the dialog item the user picked. The list holds Pairs whose second
 * element is a no-argument function, and the clicked index selects the Pair whose function is
 * invoked. Every type value takes the same path.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

import android.content.DialogInterface;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DialogOptionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final List items;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                // getOrNull returns null for an index outside the list. A negative which value,
                // such as those sent for dialog buttons, or an index past the end therefore does
                // nothing instead of throwing.
                Pair pair = (Pair) CollectionsKt.getOrNull(this.items, which);
                if (pair == null) {
                    break;
                } else {
                    // A Pair whose second element is null has no action, so the click is ignored.
                    Function0 function0 = (Function0) pair.getSecond();
                    if (function0 == null) {
                        break;
                    } else {
                        function0.invoke();
                        break;
                    }
                }
            case 1:
                Pair pair2 = (Pair) CollectionsKt.getOrNull(this.items, which);
                if (pair2 == null) {
                    break;
                } else {
                    Function0 function02 = (Function0) pair2.getSecond();
                    if (function02 == null) {
                        break;
                    } else {
                        function02.invoke();
                        break;
                    }
                }
            default:
                Pair pair3 = (Pair) CollectionsKt.getOrNull(this.items, which);
                if (pair3 == null) {
                    break;
                } else {
                    Function0 function03 = (Function0) pair3.getSecond();
                    if (function03 == null) {
                        break;
                    } else {
                        function03.invoke();
                        break;
                    }
                }
        }
    }

    /**
     * The list is stored by reference, so clicks see any later changes made to it.
     */
    public DialogOptionClickListener(List list, int type) {
        this.type = type;
        this.items = list;
    }
}
