/*
 * Pairs the drama view model and player with a replaceable slot for a load job.
 */
package drama.ui

import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import drama.preload.DramaPlayer
import kotlinx.coroutines.Job

class DramaSessionHolder(
    val viewModel: BlDramaViewModel,
    val playerAccessor: DramaPlayer
) {
    var loadJob: Job? = null
}
