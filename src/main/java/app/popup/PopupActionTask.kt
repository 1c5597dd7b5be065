/*
 * Wraps a target object and an integer kind into one zero-argument function, so that many
 * unrelated deferred actions, log-message builders and view-model lookups share one class. Callers
 * build it with a target and a kind and then invoke it. Invoke casts the target to the type that
 * kind expects, then either returns a value (usually a log string) or performs a side effect and
 * returns Unit. Kind and target must match, because every branch casts unchecked and a mismatch
 * throws ClassCastException.
 */
package app.popup

import android.app.NotificationChannel
import androidx.fragment.app.w
import androidx.lifecycle.ViewModelProvider
import app.layout.ComposeUtils.concatThree
import app.reader.adapter.ReadingRecordState
import app.reader.adapter.ShelfAction
import app.reading.menu.ReadingPopupMenu
import app.ui.common.TipDialog
import com.google.android.gms.internal.ads.gv
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.ad.BlAppopenAdManager
import com.teltavik.reader.main.ad.BlInterstitialAdManager
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment2
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentHostFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BlMissionCenterFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.TalvetixMainFragment
import com.teltavik.reader.main.mvvm.read.ad.BlPageAdManager
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingBookInfoFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel

// Shared function object: [kind] selects the action that runs on [target].
class PopupActionTask(

    val target: Any?,

    val kind: Int,

) : () -> Any? {

    /**
     * The result is Any? because branches return strings, view models, an activity or Unit;
     * logging callers cast it to String? and fall back to an empty string.
     */
    override fun invoke(): Any? =

        when (kind) {

            // Joins a fixed prefix, the enum constant's name and a suffix that states the close
            // count is now zero; PopupFrequencyManager.resetCloseCount logs this after clearing a
            // count.
            0 -> concatThree("reset ", (target as ActionType).name, " CloseTimes: 0")

            // Only reads the menu's activity property; nothing else happens.
            2 -> (target as ReadingPopupMenu).activity

            // Kinds 3 to 10 return whatever the named static helper returns for the cast target;
            // kinds 5 and 7 call createRewardedAd and obtainViewModel rather than a log-message
            // helper.
            3 -> BlAppopenAdManager.getAdLogMessage(target as BlAppopenAdManager)

            4 -> BlInterstitialAdManager.getLogMessage(target as BlInterstitialAdManager)

            // A ViewModelProvider scoped to the fragment creates BlReaderCommentViewModel on the
            // first call and returns the same instance afterwards; kinds 13, 24 and 25 do the same
            // for other comment fragments.
            12 -> ViewModelProvider(target as BookCommentFragment2).get(BlReaderCommentViewModel::class.java)

            13 -> ViewModelProvider(target as BookCommentHostFragment).get(BlReaderCommentViewModel::class.java)

            24 -> ViewModelProvider(target as ReadReplyFragment).get(BlReaderCommentViewModel::class.java)

            25 -> ViewModelProvider(target as ReaderPostBookCommentFragment).get(BlReaderCommentViewModel::class.java)

            // Builds a multi-line dump of a notification channel's settings, one labelled value
            // per line indented by two spaces; NotificationChannel exists only from API 26.
            14 -> {
                val channel = target as NotificationChannel
                val id = channel.id
                val name = channel.name
                val importance = channel.importance
                val description = channel.description
                val group = channel.group
                val sound = channel.sound
                val canBypassDnd = channel.canBypassDnd()
                val shouldVibrate = channel.shouldVibrate()
                val builder = StringBuilder("id = ")
                builder.append(id)
                builder.append("\n  name = ")
                builder.append(name)
                builder.append("\n  importance = ")
                // The importance value, the description and group labels and the builder are
                // handed to w.t; the chain below continues from the group value and returns the
                // finished string.
                w.t(importance, "\n  description = ", description, "\n  group = ", builder)
                builder.append(group).append("\n  sound = ").append(sound).append("\n  bypassDnd = ")
                    .append(canBypassDnd).append("\n  vibration = ").append(shouldVibrate).toString()
            }

            // Batch deletion runs only when hasSelection(true) reports a selection. It shows a
            // deleting tip, drops selected records from stored history and from the adapter, then
            // passes BATCH_REMOVE_BOOK_SHELF to the listener.
            17 -> {
                val fragment = target as BlReadingRecordFragment
                if (fragment.canBatchAction(true)) {
                    val activity = fragment.activity
                    val string = fragment.getString(R.string.deleting)
                    TipDialog.showLoading(activity, string)
                    val adapter = fragment.mAdapter
                    if (adapter != null) {
                        val items = adapter.dataList as ArrayList<*>
                        // Even with no items, the listener cast to gv is still called with
                        // BATCH_REMOVE_BOOK_SHELF, as on the non-empty path; a null listener is
                        // skipped.
                        if (items.isEmpty()) {
                            (adapter.host as gv?)?.c(ShelfAction.BATCH_REMOVE_BOOK_SHELF)
                        } else {
                            // Keep unselected records; remove selected ones from the stored reading history.
                            val list = ArrayList<ReadingRecordState>()
                            for (item in items) {
                                // Every adapter item is cast to ReadingRecordState, so any other
                                // item type throws ClassCastException.
                                val state = item as ReadingRecordState
                                val selected = state.selected
                                if (selected) {
                                    val miBookManager = AppProvider.miBookManager
                                    val record = state.record
                                    val recordList = miBookManager.readingRecordList()
                                    // When the stored record list is null or empty, a selected
                                    // item only disappears from the adapter and stored history is
                                    // untouched.
                                    if (recordList != null && recordList.miReadingRecords.isNotEmpty()) {
                                        val iterator = miBookManager.readingRecordList()!!.miReadingRecords.iterator()
                                        while (iterator.hasNext()) {
                                            if (iterator.next().sourceString.equals(record.sourceString, ignoreCase = true)) {
                                                // Removing through the iterator avoids
                                                // ConcurrentModificationException, and the break
                                                // stops at the first case-insensitive sourceString
                                                // match, so later duplicates stay stored.
                                                iterator.remove()
                                                break
                                            }
                                        }
                                        // Saving happens once per selected item, whether or not a
                                        // match was removed, so deleting three records writes the
                                        // list three times.
                                        miBookManager.persistRecentRecords()
                                    }
                                }
                                // Unselected records keep their original order and become the
                                // adapter's new data.
                                if (!selected) {
                                    list.add(state)
                                }
                            }
                            adapter.updateData(list)
                            (adapter.host as gv?)?.c(ShelfAction.BATCH_REMOVE_BOOK_SHELF)
                        }
                    }
                    // Reached whenever the tip was shown, including with a null or empty adapter.
                    TipDialog.dismissDialog()
                }
                Unit
            }

            // Shows a rewarded ad for the TEMP_VIP_HOMEPAGE_AGAIN entry point only while the
            // fragment is attached to an activity; a detached fragment does nothing.
            16 -> {
                val fragment = target as BlMissionCenterFragment
                val activity = fragment.activity
                if (activity != null) {
                    val instance = BlRewardedAdManager.getInstance()
                    val point = BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_HOMEPAGE_AGAIN
                    val value = fragment.homepageViewModelLazy.value
                    // A null homepage view model or a null ad instance id is replaced by an empty
                    // string.
                    instance.showAd(activity, point, value?.adInstanceId ?: "")
                }
                Unit
            }

            // Same rewarded-ad flow as kind 16, but here the view model comes from the
            // homepageViewModel() function instead of a property.
            18 -> {
                val fragment = target as TalvetixMainFragment
                val activity = fragment.activity
                if (activity != null) {
                    val instance = BlRewardedAdManager.getInstance()
                    val point = BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_HOMEPAGE_AGAIN
                    val model = fragment.getHomepageViewModel()
                    instance.showAd(activity, point, model?.adInstanceId ?: "")
                }
                Unit
            }

            22 -> BlPageAdManager.closeBookRecommend(target as BlPageAdManager)

            // Reloads book info with false as the only argument.
            else -> {
                (target as BlReadingBookInfoFragment).loadBookInfo(false)
                Unit
            }

        }

}
