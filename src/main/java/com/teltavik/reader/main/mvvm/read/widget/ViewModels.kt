/*
 * The view model of the activity a view sits in, found on first use through the view's context;
 * null when that context owns no view models.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

inline fun <reified VM : ViewModel> View.activityViewModel(): Lazy<VM?> =
    lazy { (context as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[VM::class.java] } }
