/*
 * Runs one of two suspending jobs for the reading-record fragment, chosen by kind. Kind 0 waits
 * and then adds a sync prompt bar to the bottom of the activity's window, and the fragment keeps
 * its binding. Any other kind collects the view model's reading-record action flow for as long as
 * the calling coroutine is alive.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.callbacks.ClickDispatcher
import app.callbacks.DispatchCollector
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlReadingRecordSyncBottomBinding
import kotlinx.coroutines.delay

class ReadingRecordSyncCoroutine(
    private val fragment: BlReadingRecordFragment,
    private val kind: Int
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // After a short delay, attach the sync prompt to the bottom of the window unless batch mode is on
                delay(3000L)
                // An existing binding means the prompt is already shown, and batch mode takes
                // priority over the prompt, so in either case nothing is added.
                if (fragment.mSyncBottomBinding != null) return
                if (fragment.homepageViewModel?.isReadingRecordBatch() == true) return
                val binding = LayoutInflater.from(fragment.context)
                    .inflate(R.layout.bl_reading_record_sync_bottom, null)
                fragment.mSyncBottomBinding = BlReadingRecordSyncBottomBinding.bind(binding)
                // The values mean match_parent width, wrap_content height and Gravity.BOTTOM, so
                // the bar spans the bottom edge.
                val params = FrameLayout.LayoutParams(-1, -2, 80)
                val decorView = fragment.activity?.window?.decorView
                if (decorView is ViewGroup) {
                    // The view is added while invisible, and the posted runnable runs only after
                    // the view has been attached and laid out.
                    binding.visibility = View.INVISIBLE
                    decorView.addView(binding, params)
                    binding.post(
                        { com.google.android.play.core.appupdate.c_2.s(0, binding.context, binding, true) }
                    )
                }
                fragment.mSyncBottomBinding?.let { syncBinding ->
                    syncBinding.syncClose.setOnClickListener(ClickDispatcher(syncBinding, 14))
                    // Tapping the prompt text uses action 5, which starts the login flow.
                    syncBinding.syncText.setOnClickListener(ReadingRecordClickListener2(fragment, 5))
                }
            }
            else -> fragment.homepageViewModel?.readingRecordAction?.collect(
                DispatchCollector(
                    fragment,
                    13
                )
            )
        }
    }
}
