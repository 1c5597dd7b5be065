/*
 * Whether this user still has to be reported as activated (set on the first launch).
 */
package platform

class UserActivation private constructor() {

    @JvmField
    var needActive = false

    companion object {
        private val instance = UserActivation()

        @JvmStatic
        fun getInstance(): UserActivation = instance
    }
}
