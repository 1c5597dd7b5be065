/*
 * Refreshes the settings screen after a cache clear and handles a returned activity result.
 * clear() re-measures the cache, stores it on the activity, shows the 清除完毕 tip, writes the
 * formatted size into the clearCacheSize view and only then resets clearingCache.
 */
package app.listener

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.text.LogBuilder
import app.ui.common.CacheCleaner
import app.ui.common.TipDialog
import app.util.DimenUtils
import com.bumptech.glide.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivitySettingBinding
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity

/**
 * 设置页的清除缓存回调与页面返回结果回调。
 */
class CacheClearListener(
    val activity: BlSettingActivity,
) : CacheCleaner, ActivityResultCallback<ActivityResult> {

    override fun clear() {
        val host = activity

        // 重新计算缓存大小
        val cacheSize = DimenUtils.getCacheSize(host)
        // Stored on the activity first because the displayed text is formatted from
        // host.cacheSize, not from the local value.
        host.cacheSize = cacheSize

        // 显示清除完毕提示
        TipDialog.dialogRef
        TipDialog.showSystemToast(host, "清除完毕")

        // 格式化缓存大小字符串并显示在对应文本框
        val formattedSize = DimenUtils.formatSize(host.cacheSize)
        LogBuilder.setFormattedText(
            host.getString(R.string.clear_storage_cache_desc),
            formattedSize,
            (host.mViewBinding as BlActivitySettingBinding).clearCacheSize
        )

        // 重置缓存清理标记
        host.pendingFlag = false
    }

    override fun onActivityResult(result: ActivityResult) {
        // Cancelled and all other result codes are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val host = activity

            d_2.x(host)

            val notificationStatus = host.notificationStatus
        }
    }
}
