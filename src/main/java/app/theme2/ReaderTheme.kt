/*
 * Models one reader theme as an abstract base. Subclasses supply the type and the color map, and
 * the base derives storage paths, availability, lock state and the background drawable from them.
 * Paths are computed on the first call and then kept in the public fields, so later calls return
 * the stored value. loadBackground relies on getBackgroundPath and keeps the last drawable and its
 * path in volatile fields, which clearCache resets. getBitmapBounds in the companion gives the
 * target size used to downsample file images.
 */
package app.theme2

import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.lazy.staggeredgrid.h_2
import com.teltavik.reader.main.data.theme.BlReaderThemeType
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import database.AppGlobals
import java.io.File

/**
 * 阅读主题基类
 * 定义主题的通用属性和方法，具体实现由子类提供
 */
abstract class ReaderTheme(
    /**
     * 主题ID
     */
    val themeId: Int, 
    
    /**
     * 主题名称
     */
    val themeName: String,
    
    /**
     * 是否为夜间模式
     */
    val darkMode: Boolean
) {
    /**
     * 主题类型
     * 定义为抽象方法，由子类提供具体值
     */
    abstract fun getThemeType(): BlReaderThemeType
    
    /**
     * 获取该主题使用的颜色映射
     * 定义为抽象方法，由子类实现
     * @return 颜色映射表
     */
    abstract fun getColorMap(): Map<*, *>
    
    /**
     * 获取浮层颜色映射
     * 定义为open方法，默认返回null
     * @return 浮层颜色映射表，如果没有则返回null
     */
    open fun getOverlayColors(): Map<*, *>? {
        // Returning null means the theme has no overlay colors; NightTheme overrides this.
        return null
    }
    
    /**
     * 下载状态，0 表示可用
     */
    var downloadStatus = 0
    
    /**
     * 图片存储路径
     */
    @JvmField
    var backgroundPath: String = ""
    
    /**
     * 获取背景图片路径
     * 如果backgroundPath为空，则使用图片URL计算路径
     */
    open fun getBackgroundPath(): String? {
        // The path is computed only when none is stored yet and an image URL exists. Once
        // assigned, the stored value is returned unchanged on every later call, and with no URL
        // the result stays the initial empty string.
        if (TextUtils.isEmpty(backgroundPath) && !TextUtils.isEmpty(getImageUrl())) {
            // 使用图片URL的文件名生成本地存储路径
            val fileName = getImageUrl()?.let { Uri.parse(it) }?.lastPathSegment
            // The last segment of the URL becomes the file name, e.g. bg.webp from a URL ending in
            // /img/bg.webp, and is passed to h_2.m together with AppGlobals.e().
            backgroundPath = h_2.m(AppGlobals.e(), fileName)
        }
        return backgroundPath
    }
    
    /**
     * 主题资源文件路径
     */
    @JvmField
    var themeFile: String? = null
    
    /**
     * 获取主题资源文件路径
     */
    fun getThemeFile(): String? {
        if (TextUtils.isEmpty(themeFile) && !TextUtils.isEmpty(getImageUrl())) {
            // 使用图片URL的文件名生成theme文件路径
            val fileName = getImageUrl()?.let { Uri.parse(it) }?.lastPathSegment
            // Same derivation as the background path but combined with AppGlobals.b("themes"); the
            // result stays null when themeFile is unset and there is no image URL.
            themeFile = h_2.m(AppGlobals.b("themes"), fileName)
        }
        return themeFile
    }
    
    /**
     * 获取图片URL
     * 默认返回null，子类应重写此方法提供具体URL
     */
    open fun getImageUrl(): String? {
        return null
    }
    
    /**
     * 附加数值，默认为0
     */
    open fun getExtraValue(): Int {
        return 0
    }
    
    /**
     * 综合判断是否为自定义背景
     * 仅用于判断，不存储此信息
     */
    fun isCustom(): Boolean {
        return getThemeType() == BlReaderThemeType.THEME_CUSTOM
    }

    /** The drawable shown as the theme's badge in the theme list; 0 for none. */
    open fun getBadgeType(): Int = 0
    
    /**
     * 判断主题是否可用
     */
    fun isAvailable(): Boolean {
        // 检查下载状态和VIP主题的可用性
        if (downloadStatus != 0) {
            // Any non-zero download status makes the theme unavailable, whatever its type.
            return false
        }
        
        // 对于VIP主题，需要检查是否已下载
        if (isVipDownloaded() && 
            (TextUtils.isEmpty(getBackgroundPath()) || 
             !File(getBackgroundPath()).exists())) {
            // A VIP-downloaded theme also needs its background file on disk, so an empty path or a
            // missing file makes it unavailable; other types skip this file check.
            return false
        }
        
        return true
    }
    
    /**
     * 判断是否是VIP已下载主题
     */
    fun isVipDownloaded(): Boolean {
        return getThemeType() == BlReaderThemeType.THEME_VIP_DOWNLOADED
    }
    
    /**
     * 判断主题是否被锁定
     */
    fun isLocked(): Boolean {
        // 自定义主题总是锁定的
        if (isCustom()) {
            // Custom themes report locked before any level or reward check is made.
            return true
        }
        
        // 检查用户等级和解锁奖励
        val userLevel = AppProvider.getUserManager().getTaskAccount()?.expLevel ?: 0
        // A missing user counts as level 0, so with the default requirement of 50 the level check
        // fails.
        val isLevelLocked = userLevel < getRequiredExpLevel()
        
        // When the level is too low and no reward bit matches, only VIP-downloaded themes are
        // reported locked; every other type stays unlocked despite the low level.
        if (isLevelLocked) {
            // 检查奖励解锁
            if (getRewardFlags() > 0) {
                val userRewards = AppProvider.getUserManager().getTaskAccount()?.reward ?: 0
                // Rewards unlock by bit overlap: with flags 4 and user reward 6, 6 and 4 is 4, so
                // the theme unlocks; with user reward 2 the result is 0 and it does not.
                val isRewardUnlocked = (userRewards and getRewardFlags()) > 0
                if (isRewardUnlocked) {
                    return false
                }
            }
            
            // 等级不足时，仅VIP已下载主题视为锁定
            return isVipDownloaded()
        }
        
        // Reaching the required level always unlocks a non-custom theme.
        return false
    }
    
    /**
     * 获取所需经验等级
     * 默认为50级解锁，子类可重写
     */
    open fun getRequiredExpLevel(): Int {
        return 50  // 默认50级解锁
    }
    
    /**
     * 获取解锁奖励标识
     * 默认为0，表示没有特殊奖励
     */
    open fun getRewardFlags(): Int {
        return 0
    }
    
    /**
     * 该主题是否支持自动切换
     * 默认支持，子类可重写
     */
    open fun isAutoSwitchable(): Boolean {
        return true
    }
    
    /**
     * 缓存的Drawable
     */
    @Volatile
    var cachedDrawable: Drawable? = null
    
    /**
     * 记录已加载的路径，用于判断是否需要重新加载
     */
    @Volatile
    var cachedPath: String? = null
    
    /**
     * 获取背景资源，优先使用缓存
     */
    open fun loadBackground(activity: BlReadingNewActivity): Drawable? {
        // The path decides the source: a relative name is opened from the activity's assets, and
        // an absolute one is decoded from the file system with downsampling.
        val path = getBackgroundPath()
        
        if (TextUtils.isEmpty(path)) {
            return null
        }
        
        // 检查缓存是否有效
        if (cachedDrawable != null && cachedPath == path) {
            // A cached drawable is reused only if it was loaded for the same path. A bitmap-backed
            // one must also still hold a bitmap that is not recycled, otherwise the cache is
            // cleared and the image is reloaded.
            if (cachedDrawable is BitmapDrawable) {
                val bitmapDrawable = cachedDrawable as? BitmapDrawable
                val bitmap = bitmapDrawable?.bitmap
                if (bitmap == null || bitmap.isRecycled) {
                    // 缓存无效
                    cachedDrawable = null
                    cachedPath = null
                } else {
                    // 缓存有效
                    return cachedDrawable
                }
            } else {
                // 非BitmapDrawable类型，直接使用
                return cachedDrawable
            }
        }
        
        // 加载新的资源
        return if (TextUtils.isEmpty(path)) {
            null
        } else {
            var result: Drawable? = null
            
            // Preset themes return bare file names such as pink_mode_bg.webp, which take this
            // assets branch.
            if (!path!!.startsWith("/")) {
                // 非绝对路径时从assets中加载
                try {
                    result = activity.assets.open(path).use { Drawable.createFromStream(it, null) }
                } catch (e: Exception) {
                    // Any failure to open or decode the asset yields null, and nothing is cached.
                    System.gc()
                    result = null
                }
            } else {
                val (activityWidth, activityHeight) = getBitmapBounds(activity)
                val filePath = path
                val options = BitmapFactory.Options()
                
                // This first pass only reads the image size into options.outWidth and
                // options.outHeight.
                options.inJustDecodeBounds = true
                var bitmap = BitmapFactory.decodeFile(filePath, options)
                bitmap?.recycle()
                
                val srcHeight = options.outHeight
                val srcWidth = options.outWidth
                
                // The sample size is the smaller of the two rounded ratios. For example, a
                // 3000x4000 image with bounds 972x2160 gives round(1.85)=2 and round(3.09)=3, so
                // inSampleSize is 2.
                options.inSampleSize = if (srcHeight > activityHeight || srcWidth > activityWidth) {
                    Math.min(
                        Math.round(srcHeight / activityHeight.toFloat()),
                        Math.round(srcWidth / activityWidth.toFloat())
                    )
                } else {
                    1
                }
                
                options.inJustDecodeBounds = false
                bitmap = BitmapFactory.decodeFile(filePath, options)
                
                // A failed decode returns null and leaves any previous cache entry untouched.
                if (bitmap == null || bitmap.isRecycled) {
                    result = null
                } else {
                    result = BitmapDrawable(activity.resources, bitmap)
                }
            }
            
            // Only successful loads are cached, together with the path they came from.
            if (result != null) {
                cachedDrawable = result
                cachedPath = path
            }
            
            result
        }
    }
    
    /**
     * 清除缓存
     */
    open fun clearCache() {
        // Dropping both references makes the next loadBackground call decode again.
        cachedDrawable = null
        cachedPath = null
    }
    
    companion object {
        /**
         * 获取合适的图片加载尺寸
         * 考虑设备内存和屏幕分辨率动态调整尺寸
         */
        @JvmStatic
        fun getBitmapBounds(context: Context): Pair<Int, Int> {
            // 获取屏幕分辨率
            val displayMetrics = context.resources.displayMetrics
            // The result puts width first and height second, matching the destructuring in
            // loadBackground.
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            
            // 获取可用内存（以MB为单位）
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // Free system memory reported by ActivityManager is converted from bytes to megabytes.
            val availableMemoryMB = memoryInfo.availMem / (1024 * 1024)
            
            // 基础缩放系数（默认使用屏幕尺寸）
            var baseScale = 1.0f
            
            // 根据可用内存调整缩放系数，内存越大可加载越高清的图片
            baseScale = when {
                // For example, a 1080x2400 screen with 800 MB free is scaled by 0.7 to 756x1680.
                availableMemoryMB < 512 -> 0.5f  // 内存紧张，降低分辨率
                availableMemoryMB < 1024 -> 0.7f // 内存一般
                availableMemoryMB < 2048 -> 0.9f // 内存充足
                else -> 1.0f                     // 内存非常充足，可加载原始尺寸
            }
            
            // 应用计算结果
            val height = (screenHeight * baseScale).toInt()
            val width = (screenWidth * baseScale).toInt()
            
            // 最大不超过2560，最小不低于720
            val maxDimension = 2560
            // Each side is clamped on its own, so at 0.5 scale a 1080-wide screen gives 540, which
            // is raised to 720.
            val minDimension = 720
            
            return Pair(
                width.coerceIn(minDimension, maxDimension),
                height.coerceIn(minDimension, maxDimension)
            )
        }
    }
}
