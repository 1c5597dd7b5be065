/*
 * Forwards the mark layout's add and remove bookmark actions to the reading activity, running each
 * in a new lifecycleScope coroutine that is cancelled when the activity is destroyed.
 */
package app.reader.ui

import androidx.lifecycle.lifecycleScope
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.widget.BlReaderMarkLayout
import kotlinx.coroutines.launch

class ReadingMarkActionListener(
    val reader: BlReadingNewActivity
) : BlReaderMarkLayout.OnMarkActionListener {

    override fun onAddMark() {
        reader.lifecycleScope.launch {
            reader.onAddBookMark()
        }
    }

    override fun onRemoveMark() {
        reader.lifecycleScope.launch {
            reader.onRemoveBookMark()
        }
    }
}
