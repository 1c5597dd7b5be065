package app.util

import action.TaskAction
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.Base64
import android.util.TypedValue
import android.widget.RelativeLayout
import androidx.activity.t_2
import androidx.appcompat.app.s0_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.q1_2
import androidx.compose.ui.graphics.w
import androidx.compose.ui.modifier.h_2
import androidx.datastore.preferences.core.b_2
import androidx.datastore.preferences.core.f_2
import com.facebook.appevents.j_2
import com.facebook.appevents.k_2
import com.facebook.appevents.internal.d_2
import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.gms.ads.MobileAds
import com.inmobi.compliance.InMobiPrivacyCompliance
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.activity.BlPermissionActivity
import com.teltavik.reader.main.application.ActivityTracker
import i18n.Localizer
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.Serializable
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import java.util.TreeMap
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import n2.g_2
import service.SessionService
import session.LogoutCallback
import session.LogoutState
import task.MiTaskState

/**
 * 应用程序通用工具类
 */
abstract class AppUtils {

    abstract fun contains(key: h_2): Boolean

    abstract fun get(key: h_2): Any?

    companion object {
        /**
         * 在数组指定位置插入一个键值对
         * 
         * @param array 原始数组
         * @param insertIndex 插入位置
         * @param key 键
         * @param value 值
         * @return 新数组
         */
        fun insertPair(array: Array<Any?>, insertIndex: Int, key: Any?, value: Any?): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size + 2)
            array.copyInto(result, endIndex = insertIndex)
            array.copyInto(result, insertIndex + 2, insertIndex, array.size)
            result[insertIndex] = key
            result[insertIndex + 1] = value
            return result
        }
        
        /**
         * 从数组中移除一个键值对
         * 
         * @param removeIndex 移除位置
         * @param array 原始数组
         * @return 新数组
         */
        fun removePair(removeIndex: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 2)
            array.copyInto(result, endIndex = removeIndex)
            array.copyInto(result, removeIndex, removeIndex + 2, array.size)
            return result
        }
        
        /**
         * 从数组中移除指定元素
         * 
         * @param index 元素位置
         * @param array 原始数组
         * @return 新数组
         */
        fun removeElement(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 1)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        /**
         * AES加密
         * 
         * @param input 输入字符串
         * @param key 加密密钥
         * @return Base64编码的加密结果
         */
        fun encryptAes(input: String, key: String): String {
            return try {
                val cipher = Cipher.getInstance("AES")
                val keyBytes = key.substring(0, 16).toByteArray()
                val secretKey = SecretKeySpec(keyBytes, "AES")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                Base64.encodeToString(cipher.doFinal(input.toByteArray()), Base64.DEFAULT)
            } catch (e: Exception) {
                throw e
            }
        }
        
        /**
         * 创建广告配置对象
         * 
         * @param context 上下文
         * @param extras 额外参数
         * @param provider 广告提供商
         * @return 广告配置对象
         */
        fun createAdConfig(context: Context, extras: Bundle?, provider: String?): s0_2 {
            val paramsMap = HashMap<String, String?>()
            
            // 处理额外参数
            if (extras != null && extras.keySet() != null) {
                val keys = extras.keySet()
                for (key in keys) {
                    if (!key.contains("IABUSPrivacy_String") && !key.equals("MUTE_AUDIO")) {
                        paramsMap[key] = extras.getString(key)
                    }
                }
            }
            
            // 是否静音
            val isMuted = extras != null && extras.getBoolean("MUTE_AUDIO", false)
            
            // 处理隐私设置
            val pref = context.getSharedPreferences("NonNullPackage", Context.MODE_PRIVATE)
            val privacyString = pref.getString("IABUSPrivacy_String", null)
            if (privacyString != null) {
                InMobiPrivacyCompliance.setUSPrivacyString(privacyString)
            }
            
            // 添加提供商信息
            paramsMap["tp"] = provider
            paramsMap["tp-ver"] = MobileAds.getVersion().toString()
            
            // 处理COPPA设置
            val isChildDirected = a6.b_2.q() &&
                MobileAds.getRequestConfiguration().getAgeRestrictedTreatment() == AgeRestrictedTreatment.CHILD
            val requestConfiguration = MobileAds.getRequestConfiguration()
            
            if ((requestConfiguration.tagForChildDirectedTreatment == 1) || isChildDirected) {
                paramsMap["coppa"] = "1"
            } else {
                paramsMap["coppa"] = "0"
            }
            
            return s0_2(paramsMap, isMuted)
        }
        
        /**
         * 解码并缩放位图，并按EXIF方向旋转
         * 
         * @param length 图片数据长度
         * @param maxSize 最大尺寸(像素)，-1表示不缩放
         * @param data 图片数据
         * @return 解码后的位图
         */
        @Throws(IOException::class)
        fun decodeScaledBitmap(length: Int, maxSize: Int, data: ByteArray): Bitmap {
            val options: BitmapFactory.Options?
            
            if (maxSize != -1) {
                options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(data, 0, length, options)
                
                val maxExtent = Math.max(options.outWidth, options.outHeight)
                options.inJustDecodeBounds = false
                options.inSampleSize = 1
                
                var extent = maxExtent
                while (extent > maxSize) {
                    options.inSampleSize *= 2
                    extent /= 2
                }
            } else {
                options = null
            }
            
            val bitmap = BitmapFactory.decodeByteArray(data, 0, length, options)
            
            if (options != null) {
                options.inSampleSize = 1
            }
            
            if (bitmap == null) {
                val exc = IllegalStateException()
                throw v2.i0_2.a("Could not decode image data", exc)
            } else {
                val entry = ByteArrayInputStream(data)
                var degrees = 0
                val entryDecoded = entry.use {
                    g_2(entry)
                }
                when (entryDecoded.c()) {
                    3, 4 -> degrees = 180
                    6, 7 -> degrees = 90
                    5, 8 -> degrees = 270
                }
                
                if (degrees != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(degrees.toFloat())
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                }
                
                return bitmap
            }
        }
        
        /**
         * 使用MD5签名参数
         * 
         * @param key 密钥
         * @param treeMap 参数映射
         * @return 签名结果
         */
        fun signParams(key: String, treeMap: TreeMap<String, String>): String {
            val b = StringBuilder()
            for (entry in treeMap.entries) {
                b.append(entry.key).append("=").append(entry.value).append("&")
            }
            
            val str = "key=" + key // 密钥
            b.append(str)
            
            return md5Hex(b.toString().toByteArray()).uppercase(Locale.getDefault())
        }
        
        /**
         * 获取匿名设备ID
         *
         * @param context 上下文
         * @return 匿名设备ID
         */
        fun getAnonymousDeviceId(context: Context): String {
            if (k_2.a() == null) {
                synchronized(k_2.c()) {
                    if (k_2.a() == null) {
                        val storedId: String? =
                            context.getSharedPreferences(
                                "com.facebook.sdk.appEventPreferences", 0
                            ).getString("anonymousAppDeviceGUID", null)
                        if (!l9.a_2.b(k_2::class.java)) {
                            try {
                                k_2.f = storedId
                            } catch (e: Throwable) {
                                l9.a_2.a(k_2::class.java, e)
                            }
                        }
    
                        if (k_2.a() == null) {
                            val newId = "XZ" + UUID.randomUUID()
                            if (!l9.a_2.b(k_2::class.java)) {
                                try {
                                    k_2.f = newId
                                } catch (e: Throwable) {
                                    l9.a_2.a(k_2::class.java, e)
                                }
                            }
    
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                                .edit()
                                .putString("anonymousAppDeviceGUID", k_2.a())
                                .apply()
                        }
                    }
                }
            }
    
            val deviceId: String? = k_2.a()
            if (deviceId != null) {
                return deviceId
            }
    
            throw IllegalStateException("Required value was null.")
        }
        
        /**
         * 获取首选项值或默认值
         *
         * @param preferences 首选项
         * @param key 键
         * @param defaultValue 默认值
         * @return 值或默认值
         */
        fun getPreferenceOrDefault(
            preferences: b_2, key: f_2<*>, defaultValue: Serializable?
        ): Any? {
            val value: Any? = preferences.a[key]
            if (value == null) {
                return defaultValue
            }
            return if (value is ByteArray) {
                Arrays.copyOf(value, value.size)
            } else {
                value
            }
        }
        
        /**
         * 编码双精度浮点数的位表示
         * 
         * @param num 数字
         * @return 编码后的长整型
         */
        fun encodeDoubleBits(num: Double): Long {
            d_2.g("not a normal value", isNormalDouble(num))
            val baseBits = Math.getExponent(num)
            val mantissa = java.lang.Double.doubleToRawLongBits(num) and 4503599627370495L
            return if (baseBits == -1023) {
                mantissa shl 1
            } else {
                mantissa or 0x10000000000000L
            }
        }
        
        /**
         * 提取位
         * 
         * @param value 原始值
         * @param shift 移位量
         * @return 提取的位
         */
        fun extractBits(value: Int, shift: Int): Int {
            return value shr shift and 31
        }

        /**
         * 登录过期(错误码205)时弹出重新登录对话框
         *
         * @param it 错误结果
         */
        fun handleSessionExpired(it: BlErrorResult) {
            if (it.errorCode == 205) {
                val taskState = MiTaskState.instance
                val sessionService: SessionService = CommonProvider.getSessionService()
                val activity: Activity? = ActivityTracker.currentActivity()
                val taskAction = TaskAction(taskState, 18)
                val loginState = sessionService as LogoutState
                // 避免重复弹出对话框
                if (!loginState.dialogShowing && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    loginState.dialogShowing = true
                    android.support.v4.media.session.b_2.y(
                        activity,
                        Localizer.localize("\u767b\u5f55\u5df2\u8fc7\u671f"),
                        Localizer.localize("\u662f\u5426\u91cd\u65b0\u767b\u5f55\uff1f"),
                        Localizer.localize("\u53d6\u6d88"),
                        Localizer.localize("\u91cd\u65b0\u767b\u5f55"),
                        o_2(10, loginState, activity, taskAction),
                        LogoutCallback(taskAction, loginState, 0),
                        false,
                        192
                    )
                }
            }
        }
        
        /**
         * 检查是否为正常的双精度浮点数
         * 
         * @param num 数字
         * @return 是否为正常值
         */
        fun isNormalDouble(num: Double): Boolean {
            return Math.getExponent(num) <= 1023
        }
        
        /**
         * MD5哈希
         */
        fun md5Hex(data: ByteArray): String {
            // 定义十六进制字符数组
            val hexDigits = charArrayOf(
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            )

            return try {
                // 获取MD5消息摘要实例
                val digest = MessageDigest.getInstance("MD5")
                digest.update(data)
                val digestBytes = digest.digest()

                // 预分配结果数组
                val result = CharArray(digestBytes.size * 2)
                var index = 0
                for (b in digestBytes) {
                    val byteValue = b.toInt()
                    result[index++] = hexDigits[byteValue ushr 4 and 0xF]
                    result[index++] = hexDigits[byteValue and 0xF]
                }

                String(result)
            } catch (e: Exception) {
                "unknown"
            }
        }

        fun scaleLong(scale: Float, baseValue: Long): Long {
            if (scale.isNaN() || scale >= 1.0f) return baseValue

            return w.b(
                w.c(baseValue) * scale,
                baseValue
            )
        }
        
        /**
         * 从给定上下文中获取指定属性ID的主题值
         * 
         * @param attrId 属性ID
         * @param context 上下文
         * @return 主题值
         */
        fun resolveThemeAttribute(attrId: Int, context: Context): TypedValue? {
            val outValue = TypedValue()
            val resolved = context.theme.resolveAttribute(attrId, outValue, true)
            
            return if (resolved) outValue else null
        }
        
        /**
         * 获取必需的主题值，如果不存在则抛出异常
         * 
         * @param context 上下文
         * @param attrId 属性ID
         * @param componentName 组件名称
         * @return 主题值
         */
        fun getRequiredThemeValue(
            context: Context,
            attrId: Int,
            componentName: String
        ): Int {
            val value = resolveThemeAttribute(attrId, context)
                ?: throw IllegalArgumentException(
                    java.lang.String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName,
                        context.resources.getResourceName(attrId)
                    )
                )
                    
            return value.data
        }

        /**
         * 根据IDs集合将节点合并到树中
         * 
         * @param tree 树节点
         * @param ids ID集合
         * @param map 节点映射
         * @return 合并后的树节点
         */
        fun mergeInto(
            tree: a5.h_2?,
            ids: Array<String>?,
            map: Map<String, a5.h_2>
        ): a5.h_2? {
            if (tree == null) {
                if (ids == null) return null
                
                if (ids.size == 1) {
                    return map[ids[0]]
                }
                
                if (ids.size > 1) {
                    val result = a5.h_2()

                    for (id in ids) {
                        result.a(map[id])
                    }
                    
                    return result
                }
            } else {
                if (ids != null) {
                    if (ids.size == 1) {
                        tree.a(map[ids[0]])
                    } else if (ids.size > 1) {
                        for (id in ids) {
                            tree.a(map[id])
                        }
                    }
                }
            }
            
            return tree
        }

        fun showConfirmDialog(
            activity: Activity?,
            title: String,
            content: String,
            negativeText: String,
            positiveText: String,
            confirmListener: (() -> Unit)?,
            cancelListener: (() -> Unit)?,
            onCancel: ((android.content.DialogInterface) -> Unit)?,
            showIcon: Boolean
        ): t_2? {
            if (activity != null) {
                return android.support.v4.media.session.b_2.x(
                    activity,
                    title,
                    content,
                    negativeText,
                    positiveText,
                    confirmListener,
                    cancelListener,
                    onCancel,
                    showIcon
                )
            }
            
            return null
        }

        fun showPermissionDialog(
            activity: BlPermissionActivity?,
            contentView: RelativeLayout,
            configQ: (t_2) -> Unit
        ) {
            val currentActivity: BlPermissionActivity? = if (j_2.m(activity)) null else activity
            
            // activity不可用时直接返回
            if (currentActivity == null) {
                return
            }
            
            // 创建对话框
            val dialog = t_2(currentActivity, 0)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            
            try {
                // 应用配置块
                configQ(dialog)
                
                // 设置对话框内容
                dialog.setContentView(contentView)
                
                android.support.v4.media.session.b_2.e(dialog, currentActivity)
                
                // 显示对话框
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
