/*
 * The listener a reader page view keeps for its text selection (BlReaderPageView.selectionListener):
 * it names the host screen whose menu item is hidden while a selection is being made.
 */
package reader

import android.view.MenuItem

interface ReaderSelectionListener {
    val host: Host

    interface Host {
        val menu: MenuItem
    }
}
