/*
 * Shows a toast when the update flow started from the homepage activity returns without success.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import toast.ToastUtils

class UpdateResultHandler(
    val owner: BlHomepageActivity
) : com.google.android.material.bottomnavigation.h_2,
    com.google.android.material.bottomnavigation.g_2,
    androidx.activity.result.a_2<Any?> {

    /** A tapped tab shows its fragment. */
    override fun onNavigationItemSelected(item: android.view.MenuItem): Boolean {
        owner.showFragment(item.itemId)
        return true
    }

    override fun onNavigationItemReselected(item: android.view.MenuItem) {
    }

    override fun onActivityResult(result: Any?) {
        result as ActivityResult
        // Any result code other than -1 (Activity.RESULT_OK) counts as cancelled; an argument that
        // is not an ActivityResult throws ClassCastException at the cast above.
        if (result.resultCode != -1) {
            ToastUtils.showSystemToast(owner, "更新被取消")
        }
    }
}
