/*
 * Privacy permission settings (route /mibook/PrivacyPermissionSettingActivity): whether the phone
 * state and storage permissions are granted (a tap opens the app's system settings), the switch
 * that stops sending ad information, and withdrawing consent to the privacy policy
 * (PrivacyPermissionAction kinds 0, 1 and 3).
 */
package com.teltavik.reader.main.mvvm.setting.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.core.UserPreferences
import app.listener.PrivacyPermissionAction
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityPrivacySettingBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.setting.viewmodel.BlSettingViewModel

class BlPrivacyPermissionSettingActivity :
    BlBaseMVVMActivity<BlActivityPrivacySettingBinding, BlSettingViewModel>() {

    companion object {
        const val INITIAL_MODE = 0
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Both permission rows run the same action, kind 1.
        mViewBinding.phoneStatePermissionLayout.setOnClickListener { PrivacyPermissionAction(this, 1).invoke() }
        mViewBinding.storagePermissionLayout.setOnClickListener { PrivacyPermissionAction(this, 1).invoke() }
        // The switch is filled in from the stored preference before its listener is set, so this
        // first setting does not run the listener.
        mViewBinding.sendAdInfoSwitch.isChecked = CommonProvider.getPreferenceManager().isSendAdInfoEnabled
        // Turning the switch off hands over to action kind 3. Turning it on sets the cached flag
        // and stores true straight away, without asking the user to confirm.
        mViewBinding.sendAdInfoSwitch.setOnCheckedChangeListener { _, checked ->
            if (!checked) PrivacyPermissionAction(this, 3).invoke()
            else (CommonProvider.getPreferenceManager() as UserPreferences).run {
                sendAdInfoCache = true
                // The value true is stored under the key read from the send_ad_info_pref_key
                // string resource.
                com.facebook.appevents.m_2.x(context, context.getString(R.string.send_ad_info_pref_key), true)
            }
        }
        mViewBinding.cancelPrivacyLayout.setOnClickListener {
            // Kind 0 runs only from the lambda passed to b_2.y, together with the title, the
            // message and the cancel and OK labels.
            android.support.v4.media.session.b_2.y(
                this, "撤回隐私协议", "撤回同意后将退出应用",
                getString(android.R.string.cancel), getString(android.R.string.ok),
                null, { PrivacyPermissionAction(this, 0).invoke(); Unit }, true, 64
            )
        }
        // The status texts are filled in once at start, so they match the grants as they are when
        // the screen opens.
        refreshPermissions()
    }

    /** Shows whether each permission is granted now. */
    fun refreshPermissions() {
        mViewBinding.phoneStateStatusText.text = statusText(Manifest.permission.READ_PHONE_STATE)
        mViewBinding.storageStatusText.text = statusText(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun statusText(permission: String) =
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) "已开启" else "去设置"

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 refreshes the statuses. Grants changed while any other result is
        // pending show up only the next time initialize runs.
        if (requestCode == 1001) refreshPermissions()
    }
}
