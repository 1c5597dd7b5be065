/*
 * Hosts the drama player screen. On first creation it reads a BlDramaIntent and a landscape flag
 * from the launching intent and adds a DramaFragment with them as arguments. When the activity
 * finishes, it has the fragment capture the current frame, and if the fragment's view model builds
 * a result, that result goes back to the caller with RESULT_OK. It also chooses its screen sizing
 * basis from orientation and device type, and it styles the system bars.
 */
package com.teltavik.reader.main.mvvm.drama.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityDramaBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import bundlecompat.getParcelableCompat
import app.drama.ui.DramaFragment
import app.core.ThemeManager

class BlDramaActivity : BlBaseMVVMActivity<BlActivityDramaBinding, BlDramaViewModel>() {

    override fun isBaseOnWidth(): Boolean {
        // Returns true only when the caller did not ask for landscape and the current orientation
        // is not landscape.
        return !intent.getBooleanExtra("INTENT_IS_LANDSCAPE", false)
            && resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    override fun getSizeInDp(): Float {
        return if (isTablet()) 600f else 360f
    }

    override fun initStatusBar() {
        applyImmersiveBar(false)
    }

    fun applyImmersiveBar(draggable: Boolean) {
        val theme = AppProvider.themeManager.isDayNightMode()
        f_2.r(this).apply {
            e(if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 4 else 1)
            p(false)
            i(if(draggable) !theme else false)
            h(if(draggable) (CommonProvider.themeManager as ThemeManager).getBarColor(false)
                else ContextCompat.getColor(this@BlDramaActivity, R.color.drama_bg_color))
            f()
        }
    }

    override fun initialize(bundle: Bundle?) {
        // A non-null bundle means the activity is being recreated and the manager restores the
        // fragment itself, so adding it again would create a duplicate.
        if (bundle != null) return
        // Falls back to an all-default BlDramaIntent when the extra is missing, so the fragment
        // always receives one.
        val intent = intent.extras?.getParcelableCompat<BlDramaIntent>("INTENT_DRAMA_EXTRA")
            ?: BlDramaIntent()
        val isLand = this.intent.getBooleanExtra("INTENT_IS_LANDSCAPE", false)
        supportFragmentManager.beginTransaction().add(R.id.drama_fragment_container, DramaFragment().apply {
            arguments = bundleOf(
                "arg_drama_intent" to intent,
                "arg_is_landscape" to isLand
            )
        }, null).commitAllowingStateLoss()
    }

    override fun finish() {
        val fragment = supportFragmentManager.findFragmentById(R.id.drama_fragment_container) as? DramaFragment
        val intent = fragment?.run {
            playerManager.captureFrame(mViewModel.playerIdentityState.value.key)
            mViewModel.buildResultDramaIntent()?.let {
                android.content.Intent().putExtra("INTENT_DRAMA_EXTRA", it)
            }
        }
        intent?.let { setResult(RESULT_OK, it) }
        super.finish()
    }
}
