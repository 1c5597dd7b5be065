/*
 * Stateless helpers, all in the companion object, that share no state and need no call order. They
 * cover copy-on-write edits of flat key/value arrays, string encryption, MD5 signing of sorted
 * parameters, preference lookup with defensive copies, bit handling of doubles, theme attribute
 * lookup, and two dialog builders that bail out when no usable activity is given. signParams
 * builds on md5Hex, getRequiredThemeValue on resolveThemeAttribute, and encodeDoubleBits first
 * checks isNormalDouble.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.util.TypedValue
import android.widget.RelativeLayout
import androidx.activity.t_2
import androidx.datastore.preferences.core.Preferences as b_2
import androidx.datastore.preferences.core.Preferences.Key as f_2
import com.facebook.appevents.j_2
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.main.activity.BlPermissionActivity
import java.io.Serializable
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import java.util.TreeMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 应用程序通用工具类
 */
abstract class AppUtils {

    /**
     * The class is abstract and holds no instance members, so every helper is reached as
     * AppUtils.name through this companion.
     */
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
            // The input array is never changed; a new array two slots longer is filled. For
            // example, [a, b, c] with insertIndex 1 gives [a, key, value, b, c]. insertIndex must
            // be between 0 and array.size, or copyInto throws.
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
            // Drops the two slots starting at removeIndex. For example, [k1, v1, k2, v2] with
            // removeIndex 0 gives [k2, v2]. The array needs at least removeIndex + 2 elements, or
            // the size or copy range is invalid and an exception is thrown.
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
            // Same copy scheme as removePair, but for one slot. For example, [a, b, c] with index
            // 1 gives [a, c]. An empty array gives a negative size and throws.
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
                // Only the first 16 characters of key are used, and a shorter key throws. The
                // resulting bytes must have a length AES accepts, or init rejects the key.
                val keyBytes = key.substring(0, 16).toByteArray()
                val secretKey = SecretKeySpec(keyBytes, "AES")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                // Base64.DEFAULT wraps long output into lines and ends it with a newline, so
                // callers that compare or forward the text get those line breaks too.
                Base64.encodeToString(cipher.doFinal(input.toByteArray()), Base64.DEFAULT)
            } catch (e: Exception) {
                throw e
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
            // A TreeMap iterates in ascending key order, so the signature does not depend on
            // insertion order. For example, {b=2, a=1} with key "k" is hashed as "a=1&b=2&key=k".
            // An empty map hashes just "key=k".
            for (entry in treeMap.entries) {
                b.append(entry.key).append("=").append(entry.value).append("&")
            }
            
            val str = "key=" + key // 密钥
            b.append(str)
            
            // md5Hex returns lowercase hex, and this turns it into uppercase. If hashing fails,
            // the result is "UNKNOWN" instead of a hash.
            return md5Hex(b.toString().toByteArray()).uppercase(Locale.getDefault())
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
            // A missing key reads as null here, so it falls back to defaultValue. A stored null
            // cannot be told apart from an absent key.
            val value: Any? = preferences.asMap()[key]
            if (value == null) {
                return defaultValue
            }
            return if (value is ByteArray) {
                // Byte arrays are handed out as copies, so a caller that edits the result does not
                // change the value held in the preferences map.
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
            // The result of isNormalDouble is passed along with the message. Only the lines below
            // build the returned value.
            d_2.g("not a normal value", isNormalDouble(num))
            val baseBits = Math.getExponent(num)
            val mantissa = java.lang.Double.doubleToRawLongBits(num) and 4503599627370495L
            // Math.getExponent gives -1023 for zero and subnormal values. In that case the masked
            // bits are shifted left once; otherwise they are combined with the second constant.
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
            // Returns the 5 bits that start at shift, always in 0..31. For example, value 96
            // (binary 1100000) with shift 5 gives 3.
            return value shr shift and 31
        }

        /**
         * 检查是否为正常的双精度浮点数
         * 
         * @param num 数字
         * @return 是否为正常值
         */
        fun isNormalDouble(num: Double): Boolean {
            // Math.getExponent gives 1024 only for NaN and infinities, so this is false just for
            // those and true for zero and subnormals.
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
                // The whole input is hashed in one update, giving a 16-byte digest and so a
                // 32-character result.
                digest.update(data)
                val digestBytes = digest.digest()

                // 预分配结果数组
                val result = CharArray(digestBytes.size * 2)
                var index = 0
                for (b in digestBytes) {
                    val byteValue = b.toInt()
                    // The byte is sign-extended to an Int, so the mask keeps only its high nibble.
                    // For example, byte -1 becomes int -1, and (-1 ushr 4) and 0xF is 15, which
                    // gives 'f'.
                    result[index++] = hexDigits[byteValue ushr 4 and 0xF]
                    result[index++] = hexDigits[byteValue and 0xF]
                }

                String(result)
            } catch (e: Exception) {
                "unknown"
            }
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
            // Passing true follows references, so outValue holds the final value and not the
            // reference to it.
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
            // A missing attribute throws at once. The message names the component and the
            // attribute's resource name, so a theme misconfiguration shows up where the component
            // is built.
            val value = resolveThemeAttribute(attrId, context)
                ?: throw IllegalArgumentException(
                    java.lang.String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName,
                        context.resources.getResourceName(attrId)
                    )
                )
                    
            // Only the data field is returned, so the caller must know how the attribute's type
            // encodes it (a color, for example).
            return value.data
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
        ): androidx.activity.ComponentDialog? {
            // With a null activity nothing is called and null is returned. Otherwise every
            // argument goes unchanged to b_2.x, and its result is returned.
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
            // When j_2.m returns true for the activity, it is treated as absent and no dialog is
            // built.
            val currentActivity: BlPermissionActivity? = if (j_2.m(activity)) null else activity
            
            // activity不可用时直接返回
            if (currentActivity == null) {
                return
            }
            
            // 创建对话框
            val dialog = t_2(currentActivity, 0)
            // Both settings turn off dismissal by back press and by outside touch, so the dialog
            // can only be closed through its own content or code.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            
            // configQ runs before the content view is set and before show. Any exception in these
            // steps is only printed, and the dialog is then not shown.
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
