/*
 * A Kotlin no-argument function that runs one of two holder actions chosen by kind and returns
 * Unit: kind 0 reports rank exposure, and any other kind reloads the books.
 */
package app.talvetix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeOwnerAction implements Function0 {
    public final int kind;
    public final BookRankViewHolder owner;

    public InvokeOwnerAction(BookRankViewHolder holder, int clickKind) {
        this.kind = clickKind;
        this.owner = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.reportRankExposure();
                return Unit.INSTANCE;
            default:
                this.owner.loadBooks();
                return Unit.INSTANCE;
        }
    }
}
