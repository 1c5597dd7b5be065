/*
 * Routes a result into BlAppOpenActivity, and type decides how data is read. Types 0 and 1 and the
 * fallback take a user or a gender code. When the view model's gender guide status holds, they
 * call m_2.x with the pref_gender_guide key and true, then select a gender. Types 2 to 4 take a
 * Uri: they log it, store it as the target, request its gender info and clear the matching
 * LiveData.
 */
package app.appopen

import android.net.Uri
import android.util.Log
import app.callbacks.UriLogger
import app.core.UserPreferences
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity

class DeeplinkHandler(
    val activity: BlAppOpenActivity,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        when (type) {

            0 -> {
                val user = data as BlMiUser?
                if (user != null && (user.isMale || user.isFemale) && activity.mViewModel.isGenderGuideStatus) {
                    m_2.x((CommonProvider.getPreferenceManager() as UserPreferences).context,
                        "pref_gender_guide", true)
                    // A female user maps to 2 and any other male user to 1, the same codes that
                    // type 1 and the fallback accept directly.
                    activity.selectGender(if (!user.isFemale) 1 else 2)
                }
            }

            1 -> {
                val code = data as Int
                // A code of -1 skips gender selection and starts the Facebook, Google and TikTok
                // app-link fetches instead; any other code outside 1 and 2 does nothing.
                if (code != -1) {
                    if ((code == 1 || code == 2) && activity.mViewModel.isGenderGuideStatus) {
                        m_2.x((CommonProvider.getPreferenceManager() as UserPreferences).context,
                            "pref_gender_guide", true)
                        activity.selectGender(code)
                    }
                } else {
                    activity.appViewModel?.fetchFacebookAppLinkData()
                    activity.appViewModel?.fetchGoogleAppLinkData()
                    activity.appViewModel?.fetchTiktokAppLinkData()
                }
            }

            2 -> {
                // A null Uri ends the call before anything is logged or stored; types 3 and 4 do
                // the same.
                val uri = data as Uri? ?: return
                Log.d("DeeplinkAttr", (UriLogger(uri, 8).invoke() as String?) ?: "")
                activity.mViewModel.targetUri = uri
                activity.mViewModel.getUriGenderInfo(activity)
                // The handled Uri is replaced with null in its LiveData, and a null value returns
                // early at the top of this branch.
                activity.appViewModel?.mFacebookUriLiveData?.value = null
            }

            3 -> {
                val uri = data as Uri? ?: return
                Log.d("DeeplinkAttr", (UriLogger(uri, 7).invoke() as String?) ?: "")
                activity.mViewModel.targetUri = uri
                activity.mViewModel.getUriGenderInfo(activity)
                activity.appViewModel?.mTiktokUriLiveData?.value = null
            }

            4 -> {
                val uri = data as Uri? ?: return
                Log.d("DeeplinkAttr", (UriLogger(uri, 6).invoke() as String?) ?: "")
                activity.mViewModel.targetUri = uri
                activity.mViewModel.getUriGenderInfo(activity)
                activity.appViewModel?.mGoogleUriLiveData?.value = null
            }

            else -> {
                // Same as type 1 but without the -1 branch, so every code except 1 and 2 is
                // ignored.
                val code = data as Int
                if ((code == 1 || code == 2) && activity.mViewModel.isGenderGuideStatus) {
                    m_2.x((CommonProvider.getPreferenceManager() as UserPreferences).context,
                        "pref_gender_guide", true)
                    activity.selectGender(code)
                }
            }
        }
    }
}
