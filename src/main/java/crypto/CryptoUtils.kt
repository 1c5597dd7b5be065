/*
 * AES request tokens (Base64 of AES/ECB/PKCS5 with the key's first 16 bytes); the same
 * encryption as app.util.AppUtils.encryptAes.
 */
package crypto

import app.util.AppUtils

object CryptoUtils {
    @JvmStatic
    fun encryptAes(input: String, key: String): String = AppUtils.encryptAes(input, key)
}
