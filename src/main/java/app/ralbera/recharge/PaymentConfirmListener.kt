/*
 * The two buttons of the recharge sheet's "have you paid?" dialog (RalbeRaRechargeCallback kind 4):
 * kind 0 "not paid", kind 1 "paid". Either way the dialog closes and the order's status is asked
 * from the server, which alone decides whether the coins were bought.
 */
package app.ralbera.recharge

internal class PaymentConfirmListener(
    private val fragment: RalbeRaRechargeFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        fragment.paymentConfirmDialog?.dismiss()
        fragment.checkPendingOrder(kind == 1)
    }
}
