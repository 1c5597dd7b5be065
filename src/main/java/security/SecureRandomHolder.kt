/*
 * One SecureRandom for the whole app.
 */
package security

import java.security.SecureRandom

object SecureRandomHolder {

    @JvmField
    val RANDOM = SecureRandom()
}
