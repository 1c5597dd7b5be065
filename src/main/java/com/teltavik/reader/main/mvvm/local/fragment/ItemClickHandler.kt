/*
 * Handles list item clicks for four screens through one listener, and kind picks the branch: 0 is
 * the directory browser, 1 the scan list, 2 the audiobook sleep timer sheet, and any other value
 * the cover picker. target must have the type that the branch casts to, or the cast throws
 * ClassCastException.
 */
package com.teltavik.reader.main.mvvm.local.fragment

import app.adapter.FileSelectAdapter
import android.view.View
import android.widget.AdapterView
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityAudioBookBinding
import com.teltavik.reader.main.data.BlClockInfo
import com.teltavik.reader.main.mvvm.book.activity.BlCoverSwitchActivity
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import config.AppConfigManagerImpl
import app.media.MediaControllerManager
import app.media.PlaybackState2

class ItemClickHandler(private val target: Any, private val kind: Int) :
    AdapterView.OnItemClickListener{
    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        l: Long
    ) {
        when (kind) {
            0 -> {
               val f = target as BlPhoneDirFragment
               val adapter: FileSelectAdapter = f.adapter!!
               val dialogHelper = f.dialogHelper

               // Skips negative positions; the item's fileDate decides the action, and
               // "MIBOOK_DIRECTORY" entries navigate into that path instead of being clicked.
               if (position >= 0) {
                   if (!com.facebook.appevents.internal.d_2.D(adapter.items[position].fileDate)) {
                       if (adapter.items[position].fileDate == "MIBOOK_DIRECTORY") {
                           val path = adapter.items[position].filePath
                           f.changeDirectory(path)
                       } else {
                           adapter.clickItem(position, dialogHelper)
                       }
                   }
               }

               // Redraws after every click, even one that had no effect.
               f.adapter!!.notifyDataSetChanged()

            }
            1 -> {
                val f = target as BlPhoneScanFragment
                val adapter: FileSelectAdapter? = f.adapter

                // No dialog helper is passed here, unlike the directory branch.
                adapter?.clickItem(position, null)

                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
                // Keeps the add button's count in step with the click.
                f.updateTitle(false)
            }
            2 -> {
                val f = target as BlAudiobookActivity
                // Position 1 only changes the timer label and passes 0. Position 2 passes 20 in
                // debug mode and 900 otherwise, and positions 3 to 6 pass fixed values, e.g. 3
                // gives 1800.
                val timerAction = when (position) {
                    1 -> {
                        (f.mViewBinding as BlActivityAudioBookBinding).tvPlayerTimer.text =
                            f.getString(R.string.listened_current_chapter)
                        0L
                    }
                    2 -> if ((CommonProvider.getAppConfigManager() as AppConfigManagerImpl).isDebugBuild) 20L else 900L
                    3 -> 1800L
                    4 -> 3600L
                    5 -> 5400L
                    6 -> 7200L
                    else -> 0L
                }
                // Stores the raw row position, not the computed timer value.
                PlaybackState2.sleepTimer = position
                MediaControllerManager.setTimer(timerAction)
                val adapter = f.timerAdapter
                if (adapter != null) {
                    // Leaves exactly the item whose idx equals the clicked position ticked.
                    for (item in adapter.items) {
                        val info = item as BlClockInfo
                        info.isChecked = info.idx == position
                    }
                    adapter.notifyDataSetChanged()
                }
                f.timerSheet?.dismiss()
            }
            else -> {
                val f = target as BlCoverSwitchActivity
                val adapter = f.adapter
                if (adapter != null) {
                    // The clicked row becomes the single selected cover.
                    adapter.selectedIndex = position
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
