/*
 * Supplies three reading-screen tasks as a Function0 chosen by action index. Index 0 creates a
 * page ad manager for the activity and returns it. Index 1 launches a job on the view model scope
 * with the Default dispatcher and stores it in taskJob. Any other index cancels that job.
 */
package reader.ui

import androidx.lifecycle.viewModelScope
import com.teltavik.reader.main.mvvm.read.ad.BlPageAdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadingTaskProvider(
    val owner: ReadingController,
    val action: Int
) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                // 初始化广告管理器
                BlPageAdManager(owner.activity)
            }
            1 -> {
                // 启动协程任务
                owner.taskJob = owner.viewModel().viewModelScope.launch(
                    Dispatchers.Default,
                    block = androidx.activity.compose.o_2(owner, 24) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            else -> {
                // 停止协程任务
                owner.taskJob?.cancel()
                // Clearing taskJob after cancel makes a repeated stop a no-op, since the null-safe
                // call skips a missing job.
                owner.taskJob = null
                Unit
            }
        }
    }
}
