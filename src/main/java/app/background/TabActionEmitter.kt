/*
 * Forwards one tab value, fixed at construction, into a homepage view model stream, one stream per
 * method. Every method suspends, so callers need a coroutine, and the same tab value is sent
 * whichever stream is chosen.
 */
package app.background

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel

class TabActionEmitter(private val viewModel: BlHomepageViewModel, private val tab: Int) {
    public suspend fun emitTalvetixAction() {
        viewModel._talvetixAction.emit(tab)
    }

    public suspend fun emitTalvetixMainAction() {
        viewModel._talvetixMainAction.emit(tab)
    }

    public suspend fun emitBookshelfAction() {
        viewModel._bookshelfAction.emit(tab)
    }

    public suspend fun emitReadingRecordAction() {
        viewModel._readingRecordAction.emit(tab)
    }

    public suspend fun emitFragmentSelected() {
        viewModel._fragmentSelected.emit(tab)
    }

    public suspend fun emitTalvetixMainSwitchTid() {
        viewModel._talvetixMainSwitchTid.emit(tab)
    }

    public suspend fun emitCurrentTabPosition() {
        viewModel._currentTabPosition.emit(tab)
    }
}
