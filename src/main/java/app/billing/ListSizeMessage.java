/*
 * Builds a log message about a list, chosen by kind. Most kinds pass the list size and a label to
 * InternalUtilsKt.appendInt. Kind 5 embeds the list's own string form in a promote-payment check
 * message, and the default kind reports a submitList size.
 */
package app.billing;

import java.util.List;

import ads.util.InternalUtilsKt;

import kotlin.jvm.functions.Function0;

public final class ListSizeMessage implements Function0 {
    // Selects which message invoke() builds.
    public final int kind;
    public final List list;

    public ListSizeMessage(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return InternalUtilsKt.appendInt(this.list.size(), "subsDetails:");
            case 1:
                return InternalUtilsKt.appendInt(this.list.size(), "inAppDetails:");
            case 2:
                return InternalUtilsKt.appendInt(this.list.size(), "inAppDetails:");
            case 5:
                // String concatenation uses the list's toString, so a null list prints as "null"
                // here, while the size-based kinds would throw on it.
                return "checkPromotePayment promote:" + this.list;
            default:
                return InternalUtilsKt.appendInt(this.list.size(), "submitList size:");
        }
    }
}
