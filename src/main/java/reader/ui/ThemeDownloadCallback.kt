/*
 * Follows the download of a VIP theme's background file into its themeFile: from its creation the
 * theme is marked busy (downloadStatus 1, so the row ignores further taps); when it ends the mark
 * is cleared and the row redrawn, and a completed download selects the theme as a tap would.
 */
package reader.ui

import app.theme2.ReaderTheme
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResultOld
import task.listener.TaskListener

class ThemeDownloadCallback(
    private val theme: ReaderTheme,
    private val holder: ThemeViewHolder,
    private val adapter: ThemeListAdapter
) : TaskListener {

    init {
        theme.downloadStatus = 1
    }

    override fun onStart() {}

    override fun onProgress(current: Int, total: Int) {}

    override fun onComplete() {
        finish()
        if (theme.isAvailable()) adapter.themeSelectListener?.onSelectedTheme(theme, ThemeListAdapter.isVipLocked(theme))
    }

    override fun onError(errorResult: BlErrorResultOld?) = finish()

    override fun onCancel() = finish()

    private fun finish() {
        theme.downloadStatus = 0
        adapter.notifyDataSetChanged()
    }
}
