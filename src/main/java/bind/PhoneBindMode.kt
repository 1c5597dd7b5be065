/*
 * The two phone-number purposes of the login screen, as its AuthType: binding a phone number, and
 * verifying the bound one.
 */
package bind

import app.login.AuthType

object PhoneBindMode {
    @JvmField
    val PHONE_BIND = AuthType.PHONE_BIND

    @JvmField
    val PHONE_VERIFICATION = AuthType.VALIDATE_MOBILE
}
