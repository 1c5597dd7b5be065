/*
 * Keeps at most one floating player per activity and creates it on first request, so the container
 * argument counts only then. Removing an entry releases that widget.
 */
package app.media

import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity

object WidgetRegistry {
    @JvmField
    val widgets = ArrayMap<FragmentActivity, FloatingPlayerWidget>(0)

    @JvmStatic
    fun remove(activity: FragmentActivity) {
        synchronized(this) { widgets.remove(activity) }?.release()
    }

    /**
     * 为指定 Activity 获取或创建浮动播放组件。
     */
    @Synchronized
    fun getOrCreate(activity: FragmentActivity, container: ViewGroup?): FloatingPlayerWidget {
        return widgets.getOrPut(activity) {
            FloatingPlayerWidget(activity, container)
        }
    }
}
