/*
 * Not okhttp: the app's own confirm action that the obfuscator placed in this package. Kind 14 is
 * the OK of BlPeriodRechargeActivity's "cancel auto-renewal?" dialog (DispatchClickListener kind 19).
 */
package okhttp3.internal.connection

import com.teltavik.reader.main.mvvm.payment.activity.BlPeriodRechargeActivity

class a_2(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as BlPeriodRechargeActivity).cancelPeriodRecharge()
    }
}
