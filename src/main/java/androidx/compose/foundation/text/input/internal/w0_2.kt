/*
 * An input connection handed on unchanged to the one the platform built; `kind` names the
 * wrapper variant the caller asked for (1: a theme widget's text field).
 */
package androidx.compose.foundation.text.input.internal

import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

class w0_2(target: InputConnection, mutable: Boolean, val kind: Int) : InputConnectionWrapper(target, mutable)
