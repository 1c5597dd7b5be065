/*
 * The popups whose frequency PopupFrequencyManager limits, each with the preference keys of its
 * running timer and of its close count (empty: closes don't stretch its interval). The other
 * names are the screens' names for the same popups: the rate, promotion and other dialogs that
 * have no interval of their own share the global cooldown.
 */
package app.popup

enum class ActionType(val secondsKey: String, val closeTimesKey: String) {
    INTERSTITIAL("popup_interstitial_seconds", ""),
    TEMP_VIP_DIALOG("popup_temp_vip_seconds", "popup_temp_vip_close_times"),
    AUTHOR_BONUS_DIALOG("popup_author_bonus_seconds", "popup_author_bonus_close_times"),
    GLOBAL_POPUP_COOLDOWN("popup_global_seconds", "");

    companion object {
        val TEMP_VIP = TEMP_VIP_DIALOG
        val VIDEO_DIALOG = TEMP_VIP_DIALOG
        val AUTHOR_BONUS = AUTHOR_BONUS_DIALOG
        val FIVE_STAR = GLOBAL_POPUP_COOLDOWN
        val PROMOTE_DIALOG = GLOBAL_POPUP_COOLDOWN
    }
}
