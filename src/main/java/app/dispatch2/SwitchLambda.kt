/*
 * Implements one Function1 that stands for many unrelated callbacks: kind picks a branch in
 * invoke, and that branch casts target, fixed at construction, and the single argument to the
 * types it expects. Some branches only forward to a static helper, while others update
 * preferences, loading tips, back handling, logout, or comment and drama state. Branches with
 * nothing to return give Unit or null, so callers must read the result by the kind they built.
 */
package app.dispatch2

import account.LogoutState
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.dialog3.NightModeBottomSheet
import app.drama.EpisodeListAdapter
import book.channel.ui.ChannelBookListFragment
import com.inmobi.media.ib
import com.inmobi.media.x50
import com.teltavik.reader.databinding.BlFragmentComomonRecyclerviewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState
import com.teltavik.reader.main.mvvm.widget.BlDropDownMenuLayout
import com.teltavik.reader.main.mvvm.yuewen.activity.BlReadingRecordActivity
import daily.DailyKeyFormatter
import drama.preload.DramaPlayer
import drama.ui.DramaRightSheet
import drama.ui.DramaSnapController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Shared callback whose behaviour is selected by [kind].
 */
class SwitchLambda(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Every cast is unchecked against kind, so pairing a kind with the wrong target or argument
     * type throws ClassCastException at call time; any kind outside 0 to 18 falls to the last
     * branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> x50.a(target as Set<*>, arg as ib)
        1 -> {
            // Keeps only today's entry in every date set and stores how many sets were still active
            val formatter = target as DailyKeyFormatter
            val preferences = arg as MutablePreferences
            val countKey = DailyKeyFormatter.COUNT_KEY
            var count = 0L
            for (entry in preferences.asMap().entries) {
                if (entry.value is Set<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val key = entry.key as Preferences.Key<Set<String>>
                    val value = entry.value as Set<*>
                    // Today's key is formatted for each set entry, and a set is kept only if it
                    // already holds that key; for example, a set holding an older key and today's
                    // key becomes a set with today's key alone and counts 1.
                    val today = formatter.formatDate(System.currentTimeMillis())
                    if (value.contains(today)) {
                        preferences[key] = setOf(today)
                        count += 1L
                        continue
                    }
                    preferences.remove(key)
                }
            }
            // When no set still held today's key, the counter key is removed rather than stored as
            // 0.
            if (count == 0L) {
                preferences.remove(countKey)
            } else {
                preferences[countKey] = count
            }
            // The preferences are edited in place, so this branch returns nothing useful.
            null
        }
        4 -> {
            arg as DialogInterface
            // Logs out first, then clears the showing flag; the DialogInterface is only cast.
            AppProvider.getUserManager().logout()
            (target as LogoutState).isShowing = false
            Unit
        }
        5 -> {
            val fragment = target as ChannelBookListFragment
            val loading = arg as Boolean
            // The same flag drives both the fragment's loading state and the tip view in its
            // binding.
            fragment.setDataLoading(loading)
            fragment.setTipLoading(loading, (fragment.getMViewBinding() as BlFragmentComomonRecyclerviewBinding).rvLoadedTip)
            Unit
        }
        7 -> {
            arg as String?
            (target as NightModeBottomSheet).applyImmersionBar()
            Unit
        }
        8 -> {
            // Gives true only when the argument is non-null and equals an element of the array; a
            // null argument or an empty array gives false.
            val value = arg as String?
            (target as Array<String>).any { value != null && value == it }
        }
        10 -> {
            (target as EpisodeListAdapter).apply {
                // The selection is updated before the click listener runs, so the listener sees
                // the new index.
                setSelectedIndex((arg as Int))
                onEpisodeClick.invoke(arg as Int)
            }
            Unit
        }
        11 -> (target as BlDropDownMenuLayout).run {
            arg as View
            (arg as View != menuView && arg as View != maskView)
        }
        12 -> {
            val ref = target as Ref.ObjectRef<kotlinx.coroutines.CoroutineScope?>
            arg as Throwable?
            ref.element?.cancel()
            ref.element = null
            Unit
        }
        13 -> {
            val controller = target as DramaSnapController
            val item = arg as BlDramaItemUiState
            // The cached frame is looked up by the item's key only when the view model allows it;
            // otherwise the result is null.
            if (controller.viewModel.shouldUseCachedFrameForChapter(item)) {
                controller.playerAccessor as DramaPlayer
                DramaPlayer.bitmapCache.get(item.key) as Bitmap?
            } else null
        }
        17 -> {
            val callback = arg as OnBackPressedCallback
            val fragment = (target as BlReadingRecordActivity).readingRecordFragment
            val homepageViewModel = fragment?.homepageViewModel
            // While the reading-record fragment is in batch mode, back only leaves batch mode.
            if (fragment != null && homepageViewModel != null && homepageViewModel.isReadingRecordBatch()) {
                fragment.setBatchMode(false)
            } else {
                // The callback is disabled before dispatching again, so the dispatcher skips it
                // and the next handler or the default back action runs instead of this branch.
                callback.isEnabled = false
                (target as BlReadingRecordActivity).onBackPressedDispatcher.onBackPressed()
            }
            Unit
        }
        else -> {
            val sheet = target as DramaRightSheet
            // Passes the argument minus one to the data source, so 1 becomes 0.
            sheet.dataSource?.invoke((arg as Int) - 1)
            Unit
        }
    }
}
