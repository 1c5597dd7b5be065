/*
 * Clears the shared TipDialog state once the activity it watches is destroyed. It dismisses any
 * shown tip, unregisters itself from the tracked activity and drops the weak activity reference.
 */
package app.ui.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 监听 Activity/Fragment 生命周期的观察者类
 * 当 LifecycleOwner 进入 onDestroy 状态时，自动执行清理操作
 */
class DialogDismissObserver : LifecycleEventObserver {

    /**
     * 当 LifecycleOwner 的状态发生变化时回调
     *
     * @param source 触发生命周期事件的 LifecycleOwner（通常是 Activity/Fragment）
     * @param event 具体的生命周期事件
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY acts. Clearing activityRef makes the next showTip register the observer
        // again, even on the same activity.
        if (event == Lifecycle.Event.ON_DESTROY) {
            TipDialog.dismissDialog()
            TipDialog.activityRef?.get()?.let { activity ->
                activity.runOnUiThread {
                    activity.lifecycle.removeObserver(TipDialog.lifecycleObserver)
                }
            }
            TipDialog.activityRef = null
        }
    }
}
