/*
 * Collects the homepage UI state only while the fragment's view is at least started.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun HomepageFragment2.collectHomepageLifecycle() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectUiState()
    }
}
