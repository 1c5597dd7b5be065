/*
 * The last GDPR consent given to the ad networks, as the JSON handed to them.
 */
package consent

import org.json.JSONObject

object ConsentHolder {
    @JvmField
    var consent: JSONObject? = null
}
