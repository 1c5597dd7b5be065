/*
 * A single Function1 that stores untyped fields and recasts them on each invoke according to mode.
 * The comment constructor fills owner, target and extra with the count, cache and chapter tag. The
 * permission constructor fills them with the activity, binding and permission array. Callers must
 * pass invoke the argument the mode expects: a FragmentActivity for mode 0, and a dialog or null
 * for any other mode. Any change to the order in which the constructors store values breaks these
 * casts.
 */
package com.teltavik.reader.main.application

import android.view.View
import android.widget.TextView
import androidx.activity.t_2
import androidx.compose.foundation.lazy.staggeredgrid.h_2
import androidx.datastore.preferences.protobuf.q1_2
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlDialogRequestPermissionBinding
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView
import com.teltavik.reader.main.activity.BlPermissionActivity
import permission.PermissionUtils
import permissionui.PermissionCancelListener
import permissionui.PermissionConfirmListener
import java.io.Serializable

/**
 * Mode 0 opens the comment entry for an activity, mode 1 fills the permission request dialog.
 */
class DialogActionLambda private constructor(
    val mode: Int,
    val owner: Any?,
    val target: Any?,
    val extra: Serializable?,
    val flag: Boolean
) : Function1<Any?, Any?> {

    /**
     * Here flag becomes showSettingsHint inside invoke, and the permission array is stored in
     * extra as a Serializable.
     */
    constructor(
        activity: BlPermissionActivity,
        binding: BlDialogRequestPermissionBinding,
        permissions: Array<String>,
        flag: Boolean
    ) : this(1, activity, binding, permissions, flag)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            else -> {
                val activity = owner as BlPermissionActivity
                val binding = target as BlDialogRequestPermissionBinding
                @Suppress("UNCHECKED_CAST")
                val permissions = extra as Array<String>
                // p1 may be null. In that case nothing is added to pendingDialogs, and both
                // listeners receive the null.
                val dialog = p1 as t_2?
                if (activity.permissionConfig != null) {
                    d_2.D("\u6743\u9650\u7533\u8bf7")
                }
                val titleView: TextView = binding.privacyTitle
                val confirmButton: BlThemeTextView = binding.privacyAgree
                val messageView: TextView = binding.privacyDesc
                val cancelButton: BlThemeTextView = binding.privacyKnown
                titleView.setText(q1_2.c("\u6743\u9650\u7533\u8bf7"))
                val config = activity.permissionConfig
                val showSettingsHint = this.flag
                // A config message for which d_2.D returns false is shown as it is. Otherwise the
                // text is built from the app name and each permission still missing.
                if (config != null && !d_2.D(config.message)) {
                    messageView.setText(q1_2.c(config.message))
                } else {
                    var content = activity.getString(R.string.app_name) +
                        "\u9700\u8981\u4ee5\u4e0b\u6743\u9650\u624d\u80fd\u6b63\u5e38\u4f7f\u7528"
                    for (permission in permissions) {
                        // Describe only the permissions that are still missing.
                        if (!PermissionUtils.hasPermissions(activity, permission)) {
                            val info = PermissionUtils.getPermissionInfo(permission)
                            if (info != null) {
                                // Each missing permission that has info adds its b and c fields
                                // after blank-line separators. Granted permissions and those
                                // without info add nothing, so when all are granted only the
                                // header line remains.
                                content += "\n \n" + info.b + "\n" + info.c
                            }
                        }
                    }
                    messageView.setText(
                        q1_2.c(
                            if (showSettingsHint) {
                                // When showSettingsHint is true, content and a fixed extra literal
                                // are passed to h_2.m, and its result is shown.
                                h_2.m(
                                    content,
                                    "\n \n \u8bf7\u70b9\u51fb \"\u524d\u5f80\u5f00\u542f\"-\"\u6743\u9650\u7ba1\u7406\"-\u6253\u5f00\u6240\u9700\u6743\u9650\u3002"
                                )
                            } else {
                                content
                            }
                        )
                    )
                }
                // The confirm label starts as one literal. It switches to the other only when
                // showSettingsHint is false and either no permissionConfig exists or d_2.D returns
                // true for the first literal.
                var buttonText = "\u524d\u5f80\u5f00\u542f"
                if (!showSettingsHint) {
                    if (activity.permissionConfig == null || d_2.D("\u524d\u5f80\u5f00\u542f")) {
                        buttonText = "\u91cd\u65b0\u6388\u6743"
                    }
                }
                if (activity.permissionConfig != null) {
                    d_2.D("\u53d6\u6d88")
                }
                confirmButton.setText(q1_2.c(buttonText))
                cancelButton.setText(q1_2.c("\u53d6\u6d88"))
                // For an activity that is not cancelable, the cancel button is hidden, so only the
                // confirm button is offered.
                if (activity.cancelable) {
                    cancelButton.visibility = View.VISIBLE
                } else {
                    cancelButton.visibility = View.GONE
                }
                // The confirm listener receives showSettingsHint, so its behaviour follows the
                // same flag that chose the label. The cancel listener gets a fixed 0.
                confirmButton.setOnClickListener(PermissionConfirmListener(activity, dialog, showSettingsHint))
                cancelButton.setOnClickListener(PermissionCancelListener(activity, dialog, 0))
                if (dialog != null) {
                    activity.pendingDialogs.add(dialog)
                }
                // This branch returns null, while mode 0 returns Unit.
                return null
            }
        }
    }
}
