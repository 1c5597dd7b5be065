/*
 * Zero-argument callback that makes a recharge fragment check its pending order, passing true for
 * kind 0 and false for every other kind, and always returning Unit.
 */
package app.ralbera.recharge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanCallback implements Function0 {
    public final int kind;
    public final RalbeRaRechargeFragment target;

    public BooleanCallback(RalbeRaRechargeFragment ralbeRaRechargeFragment, int i) {
        this.kind = i;
        this.target = ralbeRaRechargeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.target.checkPendingOrder(true);
                return Unit.INSTANCE;
            default:
                this.target.checkPendingOrder(false);
                return Unit.INSTANCE;
        }
    }
}
