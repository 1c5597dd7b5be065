/*
 * A screen without its own content that asks for the runtime permissions named in its intent
 * ("permissions"). When one is refused it explains them in the permission dialog
 * (AppUtils.showPermissionDialog with DialogActionLambda), whose buttons ask again or open the
 * app's settings; it finishes once every permission is granted or the user cancels.
 */
package com.teltavik.reader.main.activity

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.t_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.teltavik.reader.databinding.BlDialogRequestPermissionBinding
import com.teltavik.reader.main.application.DialogActionLambda

class BlPermissionActivity : AppCompatActivity() {

    /** The text the permission dialog shows instead of the permissions' own descriptions. */
    class PermissionConfig(val message: String?)

    var permissionConfig: PermissionConfig? = null

    /** Whether the permission dialog offers a cancel button. */
    var cancelable = true

    /** Permission dialogs shown by this screen, dismissed when it goes. */
    val pendingDialogs = ArrayList<t_2>()

    private var permissions: Array<String> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissions = intent.getStringArrayExtra("permissions") ?: emptyArray()
        cancelable = intent.getBooleanExtra("cancelable", true)
        permissionConfig = intent.getStringExtra("message")?.let { PermissionConfig(it) }
        if (missing().isEmpty()) finish() else ActivityCompat.requestPermissions(this, missing(), 1)
    }

    private fun missing() = permissions.filter {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }.toTypedArray()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (missing().isEmpty()) {
            finish()
            return
        }
        // Once the system no longer asks, only the app's settings can grant the permission.
        val toSettings = !ActivityCompat.shouldShowRequestPermissionRationale(this, missing().first())
        val binding = BlDialogRequestPermissionBinding.inflate(layoutInflater)
        AppUtils.showPermissionDialog(this, binding.rootView) {
            DialogActionLambda(this, binding, this.permissions, toSettings).invoke(it)
        }
    }

    override fun onDestroy() {
        pendingDialogs.forEach { it.dismiss() }
        pendingDialogs.clear()
        super.onDestroy()
    }
}
