/*
 * Suspends the calling coroutine on the directory fragment's view lifecycle until that lifecycle
 * is destroyed; each time the view starts, the current folder is listed.
 */
package com.teltavik.reader.main.mvvm.local.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun BlPhoneDirFragment.PhoneDirLifecycleCollector() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        changeDirectory(currentPath)
    }
}
