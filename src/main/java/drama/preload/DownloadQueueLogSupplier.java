/*
 * Builds download-queue log messages only when invoke runs. The kind code picks the event: queue
 * full and task removed, task queued, preload started, or any other kind for preload finished.
 */
package drama.preload;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import kotlin.jvm.functions.Function0;

public final class DownloadQueueLogSupplier implements Function0 {
    public final int kind;
    public final PreloadTask task;

    public DownloadQueueLogSupplier(PreloadTask preloadTask, int i) {
        this.kind = i;
        this.task = preloadTask;
    }

    @Override
    public final Object invoke() {
        String key;
        switch (this.kind) {
            case 0:
                PreloadTask preloadTask = this.task;
                // Only this case tolerates a null task, passing a null key. The other cases read
                // task.key directly, so they need a non-null task.
                if (preloadTask != null) {
                    key = preloadTask.getKey();
                } else {
                    key = null;
                }
                return h_2.y("下载队列已满，移除任务 ", key);
            case 1:
                // The queue size is read from PreloadManager.taskQueue at invoke time, not at
                // construction, so it reflects the queue when the message is built.
                return "加入下载队列 " + this.task.getKey() + ", 当前队列大小: " + PreloadManager.taskQueue.size();
            case 2:
                return h_2.y("开始执行预加载 ", this.task.getKey());
            default:
                return h_2.y("预加载完成 ", this.task.getKey());
        }
    }
}
