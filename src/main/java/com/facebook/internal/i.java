/*
 * Returns the dialog authority that Facebook's ServerProtocol reports.
 */
package com.facebook.internal;

/** Facebook's dialog authority. */
public final class i {
    private i() {}

    public static String e() {
        return ServerProtocol.getDialogAuthority();
    }
}
