/*
 * The confirm click of DialogUtils.showInputDialog (the app's own listener under an obfuscated
 * name): closes the dialog, then hands it to the listener, which reads the entered text from it.
 */
package com.applovin.impl

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.activity.ComponentDialog
import com.teltavik.reader.databinding.BlDialogInputViewBinding

class y8_2(
    @Suppress("UNUSED_PARAMETER") binding: BlDialogInputViewBinding,
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val listener: (DialogInterface?) -> Unit,
    private val dialog: ComponentDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        listener(dialog)
    }
}
