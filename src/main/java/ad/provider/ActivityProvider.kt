package ad.provider

import android.app.Activity

/** Gives the activity a full-screen ad is shown on, when it is asked for. */
fun interface ActivityProvider {
    fun getActivity(): Activity?
}
