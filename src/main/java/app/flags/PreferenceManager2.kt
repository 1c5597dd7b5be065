/*
 * The user's stored preferences: gender confirmation, shelf view mode, ad-info sharing, the folder
 * for local books and the temporary VIP's end. app.core.UserPreferences implements it.
 */
package app.flags

interface PreferenceManager2 {
    val genderConfirm: Int
    val bookViewMode: Int
    val isSendAdInfoEnabled: Boolean
    val directory: String
    val tempVipExpiredTime: Long

    /** Moves the temporary VIP's end on by minutes. */
    fun extendTempVip(minutes: Int)
}
