/*
 * Counts ad requests, fills and impressions per placement ID, derives percentage rates from those
 * counts, and keeps the counts across launches. A caller first gets the singleton, which loads
 * stored counts and may expire them. trackRequest then returns a request ID, and trackFill and
 * trackImpression must be called with that ID, in that order, for the later events to count. Fill
 * and impression events are deduplicated per request ID through in-memory sets, while the three
 * count maps are written to SharedPreferences as JSON on an IO coroutine after each accepted
 * event. The read side turns the same maps into log lines, a text report or a scrollable dialog.
 */
package com.teltavik.reader.libraries.admediation.impl.sdk.event

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.ScrollView
import android.widget.TextView
import config.AdConfig
import app.ads2.AdManager
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 广告统计追踪器（基于请求ID）
 */
class BlAdFillRateTracker private constructor() {

    private val TAG = "BlAdFillRateTracker"

    /**
     * SupervisorJob keeps one failed background save from cancelling later launches in this scope,
     * and no code here ever cancels the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Lazy, so the preferences file is opened on first use; because of the !!,
     * AdManager.appContext must be non-null by the time getInstance runs, or the expiry check
     * during creation throws.
     */
    private val sharedPreferences by lazy {
        AdManager.appContext!!.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        private const val PREF_NAME = "ad_fill_rate_tracker"
        private const val KEY_REQUEST_DATA = "request_data"
        private const val KEY_FILL_DATA = "fill_data"
        private const val KEY_IMPRESSION_DATA = "impression_data"
        private const val KEY_LAST_RESET_TIME = "last_reset_time"
        private const val KEY_STATS_START_TIME = "stats_start_time"
        /**
         * Seven days in milliseconds (7 × 86,400,000 = 604,800,000), used when no "reset_interval"
         * value has been stored.
         */
        private const val DEFAULT_RESET_INTERVAL = 7 * 24 * 60 * 60 * 1000L

        @Volatile
        private var instance: BlAdFillRateTracker? = null

        /**
         * Double-checked locking: the volatile field is read without a lock first, and creation,
         * loading and the expiry check run only once, inside the lock, on the creating thread.
         */
        fun getInstance(): BlAdFillRateTracker {
            return instance ?: synchronized(this) {
                instance ?: BlAdFillRateTracker().also {
                    it.loadDataFromStorage()
                    // Runs after loading, so an expired period clears the counts that were just
                    // read from storage.
                    it.checkAndResetIfNeeded()
                    instance = it
                }
            }
        }
    }

    /**
     * Keys are placement IDs; counts only grow through trackRequest and only drop through
     * resetAllData.
     */
    private val requestCountMap = ConcurrentHashMap<String, AtomicInteger>() // PID -> 请求总数
    private val fillCountMap = ConcurrentHashMap<String, AtomicInteger>()   // PID -> 填充总数

    private val impressionCountMap = ConcurrentHashMap<String, AtomicInteger>() // PID -> 展示总数
    /**
     * Request IDs accepted by trackFill, used to reject duplicate fills and to let trackImpression
     * accept only filled requests; these sets are never persisted, so they start empty in every
     * process.
     */
    private val filledRequestsMap = ConcurrentHashMap<String, MutableSet<String>>() // PID -> 已填充的请求ID集合
    /**
     * Request IDs already counted as impressions, so the same request cannot add a second
     * impression.
     */
    private val impressedRequestsMap = ConcurrentHashMap<String, MutableSet<String>>() // PID -> 已展示的请求ID集合

    // 检查统计数据是否已过期，过期则重置
    private fun checkAndResetIfNeeded() {
        // Falls back to the statistics start time when no reset time has ever been stored.
        val lastResetTime = sharedPreferences.getLong(KEY_LAST_RESET_TIME, getStatsStartTime())
        // Reads the value written by setResetInterval, or seven days if none was written.
        val resetInterval = sharedPreferences.getLong("reset_interval", DEFAULT_RESET_INTERVAL)
        // Every timestamp in this class comes from the config's currentTimeMillis, with a new
        // AdConfig(3) as the fallback when AdManager.config is null.
        val currentTime = (AdManager.config ?: AdConfig(3)).currentTimeMillis()

        // 如果已经过了重置间隔，则重置统计数据
        if (lastResetTime > 0 && currentTime - lastResetTime > resetInterval) {
            BlLogger.d({ "广告统计数据已过期，执行自动重置" }, TAG)
            // resetAllData returns without clearing when isDefaultFlag() is false, so an expired
            // period can be detected here yet the data stays in place.
            resetAllData()
        }
    }

    /**
     * Reads the three JSON objects written by saveDataToStorage, each mapping a placement ID to a
     * count, and replaces the matching in-memory counters; on the first load it also stores the
     * statistics start time.
     */
    private fun loadDataFromStorage() {
        try {
            // 从SharedPreferences加载数据
            val requestJson = sharedPreferences.getString(KEY_REQUEST_DATA, "{}")
            val fillJson = sharedPreferences.getString(KEY_FILL_DATA, "{}")
            val impressionJson = sharedPreferences.getString(KEY_IMPRESSION_DATA, "{}")


            // 解析JSON
            val requestData = JSONObject(requestJson ?: "{}")
            val fillData = JSONObject(fillJson ?: "{}")
            val impressionCountData = JSONObject(impressionJson ?: "{}")


            // 检查初始化时间
            if (!sharedPreferences.contains(KEY_STATS_START_TIME)) {
                // 如果没有初始化时间，设置当前时间为初始化时间
                sharedPreferences.edit()
                    .putLong(KEY_STATS_START_TIME, (AdManager.config ?: AdConfig(3)).currentTimeMillis())
                    .apply()
            }

            // 加载请求数据
            for (key in requestData.keys()) {
                // optInt falls back to 0 for a value that cannot be read as an int, so a bad entry
                // loads as a zero count instead of aborting the loop.
                val count = requestData.optInt(key, 0)
                requestCountMap[key] = AtomicInteger(count)
            }

            // 加载填充数据
            for (key in fillData.keys()) {
                val count = fillData.optInt(key, 0)
                fillCountMap[key] = AtomicInteger(count)
            }

            // 加载展示数据
            for (key in impressionCountData.keys()) {
                val count = impressionCountData.optInt(key, 0)
                impressionCountMap[key] = AtomicInteger(count)
            }


            BlLogger.d({ "广告统计数据加载完成" }, TAG)
        } catch (e: Exception) {
            // Failures are only logged; the tracker goes on with whatever counters were loaded
            // before the exception, possibly none.
            BlLogger.e({ "加载广告统计数据失败: ${e.message}" }, TAG)
        }
    }

    /**
     * Uses the union of IDs with a request or a fill count, so an ID that has fills but no
     * requests still appears, with a rate of 0.
     */
    fun getAllFillRates(): Map<String, Float> {
        val result = mutableMapOf<String, Float>()
        val allPids = HashSet<String>()
        allPids.addAll(requestCountMap.keys)
        allPids.addAll(fillCountMap.keys)

        for (pid in allPids) {
            val fillRate = getFillRate(pid)
            result[pid] = fillRate
        }

        return result
    }

    /**
     * 获取所有广告位的展示率
     * @return 广告位ID与展示率的映射
     */
    fun getAllImpressionRates(): Map<String, Float> {
        val result = mutableMapOf<String, Float>()
        val allPids = HashSet<String>()
        // IDs with only a request count are left out, since impressions are measured against
        // fills.
        allPids.addAll(fillCountMap.keys)
        allPids.addAll(impressionCountMap.keys)

        for (pid in allPids) {
            val impressionRate = getImpressionRate(pid)
            result[pid] = impressionRate
        }

        return result
    }

    /**
     * 获取所有广告位的"请求到展示"转化率
     * @return 广告位ID与"请求到展示"转化率的映射
     */
    fun getAllRequestToImpressionRates(): Map<String, Float> {
        val result = mutableMapOf<String, Float>()
        val allPids = HashSet<String>()
        // IDs with only fills are left out here, since this rate is measured against requests.
        allPids.addAll(requestCountMap.keys)
        allPids.addAll(impressionCountMap.keys)

        for (pid in allPids) {
            val conversionRate = getRequestToImpressionRate(pid)
            result[pid] = conversionRate
        }

        return result
    }

    /**
     * 获取指定广告位的填充率
     */
    fun getFillRate(pid: String?): Float {
        // A null or empty ID yields 0 instead of a lookup, and the same guard is used by the other
        // per-ID getters.
        if (pid.isNullOrEmpty()) return 0f

        val requestCount = requestCountMap[pid]?.get() ?: 0
        val fillCount = fillCountMap[pid]?.get() ?: 0

        // Percentage, not a fraction: for example, 4 requests and 3 fills give 3 / 4 × 100 = 75.0,
        // while zero requests return 0 instead of dividing by zero.
        return if (requestCount == 0) 0f else (fillCount.toFloat() / requestCount.toFloat()) * 100
    }

    /**
     * 获取指定广告位的展示率
     */
    fun getImpressionRate(pid: String?): Float {
        if (pid.isNullOrEmpty()) return 0f

        val fillCount = fillCountMap[pid]?.get() ?: 0
        val impressionCount = impressionCountMap[pid]?.get() ?: 0

        // For example, 3 fills and 2 impressions give 2 / 3 × 100 ≈ 66.67; zero fills return 0.
        return if (fillCount == 0) 0f else (impressionCount.toFloat() / fillCount.toFloat()) * 100
    }

    /**
     * 获取指定广告位的请求数、填充数和展示数
     * @return Triple(请求数, 填充数, 展示数)
     */
    fun getRequestFillAndImpressionCount(pid: String?): Triple<Int, Int, Int> {
        if (pid.isNullOrEmpty()) return Triple(0, 0, 0)

        val requestCount = requestCountMap[pid]?.get() ?: 0
        val fillCount = fillCountMap[pid]?.get() ?: 0
        val impressionCount = impressionCountMap[pid]?.get() ?: 0

        return Triple(requestCount, fillCount, impressionCount)
    }

    /**
     * 获取指定广告位的"请求到展示"转化率
     * 该指标直接表示：展示数/请求数
     */
    fun getRequestToImpressionRate(pid: String?): Float {
        if (pid.isNullOrEmpty()) return 0f

        val requestCount = requestCountMap[pid]?.get() ?: 0
        val impressionCount = impressionCountMap[pid]?.get() ?: 0

        // For example, 4 requests and 2 impressions give 50.0, which equals fill rate × impression
        // rate / 100 when both are defined (75 × 66.67 / 100 ≈ 50).
        return if (requestCount == 0) 0f else (impressionCount.toFloat() / requestCount.toFloat()) * 100
    }

    /**
     * 获取统计数据报告
     */
    fun getStatisticsReport(): String {
        val sb = StringBuilder()
        sb.append("广告统计报告:\n\n")

        // 添加统计时间信息
        sb.append("统计时间: ${getStatsTimeRangeString()}\n")
        // Both time lines use the stored start time, so right after a reset the period reads as a
        // few seconds.
        sb.append("统计周期: ${getStatsDurationString()}\n\n")

        val allPids = HashSet<String>()
        allPids.addAll(requestCountMap.keys)
        allPids.addAll(fillCountMap.keys)
        allPids.addAll(impressionCountMap.keys)

        // Checks the union of all three maps, so an ID with only one kind of count still gets a
        // section.
        if (allPids.isEmpty()) {
            sb.append("暂无广告统计数据")
        } else {
            // 创建一个排序后的列表，按填充率降序排列
            val sortedPids = allPids.toList().sortedByDescending { pid ->
                getFillRate(pid)
            }

            // sortedByDescending is stable, but the input comes from a HashSet, so IDs with equal
            // fill rates appear in no fixed order.
            for (pid in sortedPids) {
                val (requestCount, fillCount, impressionCount) = getRequestFillAndImpressionCount(pid)
                val fillRate = getFillRate(pid)
                val impressionRate = getImpressionRate(pid)
                val requestToImpressionRate = getRequestToImpressionRate(pid)

                sb.append("广告位: $pid\n")
                sb.append("  请求数: $requestCount\n")
                // String.format without a Locale uses the device's default locale, so the decimal
                // separator can differ, for example "75,00".
                sb.append("  填充数: $fillCount (填充率: ${String.format("%.2f", fillRate)}%)\n")
                sb.append("  展示数: $impressionCount (展示率: ${String.format("%.2f", impressionRate)}%)\n")
                sb.append("  请求到展示转化率: ${String.format("%.2f", requestToImpressionRate)}%\n\n")
            }
        }

        return sb.toString()
    }

    /**
     * 获取统计周期时长的字符串表示
     * @return 如 "2天3小时" 等易读易懂的时间段描述
     */
    fun getStatsDurationString(): String {
        // If no start time is stored, getStatsStartTime returns the current time, so the duration
        // is 0 and the result is "0秒".
        val startTime = getStatsStartTime()
        val currentTime = (AdManager.config ?: AdConfig(3)).currentTimeMillis()
        val durationMs = currentTime - startTime

        // 转换为秒
        val durationSec = durationMs / 1000

        // 计算天、小时、分钟数
        val minutes = (durationSec / 60) % 60  // 分钟数
        // For example, 93,784 s gives days = 1, hours = 26 % 24 = 2 and minutes = 1,563 % 60 = 3,
        // which prints "1天2小时"; minutes are dropped once a full day has passed, and a negative
        // duration falls through to the seconds branch.
        val hours = (durationSec / 3600) % 24  // 小时数
        val days = durationSec / 86400  // 天数

        // 根据时间段长短返回适当格式的描述
        return when {
            // 超过一天的显示天和小时的组合
            days > 0 -> {
                "${days}天${hours}小时"
            }
            // 不足一天但超过一小时的显示小时和分钟的组合
            hours > 0 -> {
                "${hours}小时${minutes}分钟"
            }
            // 不足一小时但超过一分钟的显示分钟
            minutes > 0 -> {
                "${minutes}分钟"
            }
            // 不足一分钟的显示秒
            else -> {
                "${durationSec}秒"
            }
        }
    }

    /**
     * 获取统计数据的初始化时间
     * 如果没有记录，返回当前时间作为初始化时间
     */
    fun getStatsStartTime(): Long {
        // The default is evaluated on every call and is not written back, so an unset start time
        // always reads as the current moment.
        return sharedPreferences.getLong(
            KEY_STATS_START_TIME,
            (AdManager.config ?: AdConfig(3)).currentTimeMillis()
        )
    }

    /**
     * 获取统计数据的时间范围描述
     */
    fun getStatsTimeRangeString(): String {
        val startTime = getStatsStartTime()
        val currentTime = (AdManager.config ?: AdConfig(3)).currentTimeMillis()

        // A new formatter on every call, using the default locale and time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        val startTimeStr = dateFormat.format(Date(startTime))
        val currentTimeStr = dateFormat.format(Date(currentTime))

        return "$startTimeStr 至 $currentTimeStr"
    }

    /**
     * 打印所有广告位的统计数据到日志
     */
    fun printAllStats() {
        // Logs the same per-ID data and fill-rate ordering as getStatisticsReport, one line per
        // ID.
        BlLogger.d({ "========== 广告统计 开始 ==========" }, TAG)

        // 添加统计时间信息
        BlLogger.d({ "统计时间: ${getStatsTimeRangeString()}" }, TAG)
        BlLogger.d({ "统计周期: ${getStatsDurationString()}" }, TAG)

        val allPids = HashSet<String>()
        allPids.addAll(requestCountMap.keys)
        allPids.addAll(fillCountMap.keys)
        allPids.addAll(impressionCountMap.keys)

        if (allPids.isEmpty()) {
            BlLogger.d({ "暂无广告统计数据" }, TAG)
        } else {
            // 创建一个排序后的列表，按填充率降序排列
            val sortedPids = allPids.toList().sortedByDescending { pid ->
                getFillRate(pid)
            }

            for (pid in sortedPids) {
                val (requestCount, fillCount, impressionCount) = getRequestFillAndImpressionCount(pid)
                val fillRate = getFillRate(pid)
                val impressionRate = getImpressionRate(pid)
                val requestToImpressionRate = getRequestToImpressionRate(pid)

                BlLogger.d({
                    "PID:$pid - 请求:$requestCount, 填充:$fillCount(${String.format("%.2f", fillRate)}%), " +
                            "展示:$impressionCount(${String.format("%.2f", impressionRate)}%), " +
                            "请求到展示:${String.format("%.2f", requestToImpressionRate)}%"
                }, TAG)
            }
        }

        BlLogger.d({ "========== 广告统计 结束 ==========" }, TAG)
    }

    /**
     * 打印指定广告位的当前统计信息到日志
     */
    private fun printCurrentStats(pid: String) {
        // Called after each accepted track event; it recomputes the three rates inline with the
        // same formulas as the public getters, skipping their null-ID guard because callers have
        // already checked the ID.
        val requestCount = requestCountMap[pid]?.get() ?: 0
        val fillCount = fillCountMap[pid]?.get() ?: 0
        val impressionCount = impressionCountMap[pid]?.get() ?: 0

        val fillRate = if (requestCount > 0) (fillCount.toFloat() / requestCount.toFloat()) * 100 else 0f
        val impressionRate = if (fillCount > 0) (impressionCount.toFloat() / fillCount.toFloat()) * 100 else 0f
        val requestToImpressionRate = if (requestCount > 0) (impressionCount.toFloat() / requestCount.toFloat()) * 100 else 0f

        BlLogger.d({
            "广告统计 [PID:$pid] - " +
                    "请求:$requestCount, 填充:$fillCount(${String.format("%.2f", fillRate)}%), " +
                    "展示:$impressionCount(${String.format("%.2f", impressionRate)}%), " +
                    "请求到展示:${String.format("%.2f", requestToImpressionRate)}%"
        }, TAG)
    }

    /**
     * 重置所有统计数据
     */
    fun resetAllData() {
        // The whole reset, in memory and in storage, is skipped when isDefaultFlag() is false,
        // whether it comes from the expiry check or from the dialog.
        if (!(AdManager.config ?: AdConfig(3)).isDefaultFlag()) return;
        // In-memory state is cleared at once, so readers on this thread see zeros right away,
        // while the stored copy is rewritten later on the IO scope.
        requestCountMap.clear()
        fillCountMap.clear()
        impressionCountMap.clear()


        // 清除所有填充记录
        filledRequestsMap.clear()
        // Clearing the ID sets means that, after a reset, impressions for requests filled earlier
        // are rejected by trackImpression.
        impressedRequestsMap.clear()

        // One timestamp is used for both the last reset time and the start time, so the next
        // expiry window and the reported period begin at the same moment.
        val resetTime = (AdManager.config ?: AdConfig(3)).currentTimeMillis()

        // 清除持久化数据并更新重置时间和初始化时间
        coroutineScope.launch {
            synchronized(this@BlAdFillRateTracker) {
                sharedPreferences.edit()
                    .putString(KEY_REQUEST_DATA, "{}")
                    .putString(KEY_FILL_DATA, "{}")
                    .putString(KEY_IMPRESSION_DATA, "{}")
                    .putLong(KEY_LAST_RESET_TIME, resetTime)
                    .putLong(KEY_STATS_START_TIME, resetTime)
                    .apply()
            }
        }

        BlLogger.d({ "广告统计数据已重置" }, TAG)
    }

    /**
     * 设置重置间隔
     */
    fun setResetInterval(intervalMillis: Long) {
        // Only stored here; checkAndResetIfNeeded reads it, and that check runs only when
        // getInstance creates the instance, so a new interval takes effect the next time the
        // tracker is created.
        sharedPreferences.edit()
            .putLong("reset_interval", intervalMillis)
            .apply()

        // Integer division by 86,400,000 ms: 36 hours logs "1 天" and 12 hours logs "0 天".
        BlLogger.d({ "广告统计重置间隔已设置为 ${intervalMillis / (24 * 60 * 60 * 1000)} 天" }, TAG)
    }

    /**
     * Writes a full snapshot of all three count maps each time, replacing the previous JSON;
     * several saves can be in flight on the IO scope, and the last apply overwrites the others.
     */
    @Synchronized
    private fun saveDataToStorage() {
        try {
            // 将内存中的数据转换为JSON
            val requestJson = JSONObject()
            val fillJson = JSONObject()
            val impressionJson = JSONObject()


            // 保存请求数据
            requestCountMap.forEach { (key, value) ->
                requestJson.put(key, value.get())
            }

            // 保存填充数据
            fillCountMap.forEach { (key, value) ->
                fillJson.put(key, value.get())
            }

            // 保存展示数据
            impressionCountMap.forEach { (key, value) ->
                impressionJson.put(key, value.get())
            }


            // 保存到SharedPreferences
            sharedPreferences.edit()
                .putString(KEY_REQUEST_DATA, requestJson.toString())
                .putString(KEY_FILL_DATA, fillJson.toString())
                .putString(KEY_IMPRESSION_DATA, impressionJson.toString())
                .apply()

        } catch (e: Exception) {
            BlLogger.e({ "保存广告统计数据失败: ${e.message}" }, TAG)
        }
    }

    /**
     * A null context returns without showing anything; otherwise it builds the same per-ID content
     * as getStatisticsReport, with bold ID lines.
     */
    fun showAdStatsDialog(context: Context?) {
        if (context == null) return
        // 准备统计数据
        val allPids = HashSet<String>()
        allPids.addAll(requestCountMap.keys)
        allPids.addAll(fillCountMap.keys)
        allPids.addAll(impressionCountMap.keys)

        if (allPids.isEmpty()) {
            // With no counts, a plain message dialog is shown instead, and the reset button is not
            // offered.
            AlertDialog.Builder(context)
                .setTitle("广告统计")
                .setMessage("暂无广告统计数据")
                .setPositiveButton("确定", null)
                .show()
            return
        }

        // 创建带样式的文本
        val spannableBuilder = SpannableStringBuilder()

        // 添加统计时间信息
        spannableBuilder.append(SpannableString("统计时间: ${getStatsTimeRangeString()}\n"))
        spannableBuilder.append(SpannableString("统计周期: ${getStatsDurationString()}\n\n"))

        // 创建一个排序后的列表，按填充率降序排列
        val sortedPids = allPids.toList().sortedByDescending { pid ->
            getFillRate(pid)
        }

        // 添加每个广告位的统计数据
        for (pid in sortedPids) {
            val (requestCount, fillCount, impressionCount) = getRequestFillAndImpressionCount(pid)
            val fillRate = getFillRate(pid)
            val impressionRate = getImpressionRate(pid)
            val requestToImpressionRate = getRequestToImpressionRate(pid)

            // 广告位ID使用粗体
            val pidText = SpannableString("广告位: $pid\n")
            // The bold span covers the whole line, trailing newline included.
            pidText.setSpan(StyleSpan(Typeface.BOLD), 0, pidText.length, 0)
            spannableBuilder.append(pidText)

            // 添加统计数据
            spannableBuilder.append("  请求数: $requestCount\n")
            spannableBuilder.append("  填充数: $fillCount (填充率: ${String.format("%.2f", fillRate)}%)\n")
            spannableBuilder.append("  展示数: $impressionCount (展示率: ${String.format("%.2f", impressionRate)}%)\n")
            spannableBuilder.append("  请求到展示转化率: ${String.format("%.2f", requestToImpressionRate)}%\n\n")
        }

        // 创建TextView来显示统计信息
        val textView = TextView(context).apply {
            text = spannableBuilder
            // setPadding takes pixels, so the padding is 30 px on each side whatever the screen
            // density.
            setPadding(30, 30, 30, 30)
            // Assigning textSize uses scaled pixels, so 12 follows the user's font-size setting.
            textSize = 12f
        }

        // 创建ScrollView以便内容可以滚动
        val scrollView = ScrollView(context).apply {
            // The scroll view keeps long ID lists readable; its dialog has a neutral button that
            // opens a confirmation, and only that confirmation's positive button calls
            // resetAllData.
            addView(textView)
        }

        // 显示对话框
        AlertDialog.Builder(context)
            .setTitle("广告统计")
            .setView(scrollView)
            .setPositiveButton("确定", null)
            .setNeutralButton("重置统计") { _, _ ->
                // 显示重置确认对话框
                AlertDialog.Builder(context)
                    .setTitle("确认重置")
                    .setMessage("确定要重置所有广告统计数据吗？此操作不可撤销。")
                    .setPositiveButton("确定") { _, _ ->
                        resetAllData()
                        // 提示重置完成
                        AlertDialog.Builder(context)
                            .setMessage("统计数据已重置")
                            .setPositiveButton("确定", null)
                            .show()
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
            .show()
    }

    /**
     * 记录广告填充事件
     * @param pid 广告位ID
     * @param requestId 请求ID
     * @return 如果是有效的填充记录返回true，如果是重复填充则返回false
     */
    fun trackFill(pid: String?, requestId: String?): Boolean {
        // All three track methods share this gate, returning without recording anything when
        // isDefaultFlag() is false.
        if (!(AdManager.config ?: AdConfig(3)).isDefaultFlag()) return false;
        if (pid.isNullOrEmpty()) return false
        // trackRequest returns an empty string when it is gated off or given no ID, so fills for
        // those requests end up here and are rejected.
        if (requestId.isNullOrEmpty()) {
            BlLogger.w(TAG) { "广告统计 [PID:$pid] - 填充事件缺少requestId，无法关联到请求，已忽略" }
            return false
        }

        // 初始化数据结构
        val filledRequests = filledRequestsMap.getOrPut(pid) { CopyOnWriteArraySet() }

        // 验证请求ID是否已经被填充
        if (filledRequests.contains(requestId)) {
            // Any non-empty ID is accepted on its first fill; it is not checked against IDs issued
            // by trackRequest.
            BlLogger.d({ "广告统计 [PID:$pid] - 请求ID:$requestId 已经被填充过，忽略重复填充" }, TAG)
            // Returning false lets callers tell a repeat fill from a new one, and the fill count
            // is left unchanged.
            return false
        }

        // 添加填充记录
        filledRequests.add(requestId)

        // 增加填充计数
        fillCountMap.getOrPut(pid) { AtomicInteger(0) }.incrementAndGet()

        // 打印当前统计
        printCurrentStats(pid)

        // 异步保存数据
        coroutineScope.launch {
            // The save runs after the counter update, so the snapshot includes this fill.
            saveDataToStorage()
        }

        // True only once the ID is recorded, the count is incremented and a save is scheduled.
        return true
    }

    /**
     * 记录广告展示事件
     * @param pid 广告位ID
     * @param requestId 请求ID
     * @return 如果是有效的展示记录返回true，如果是重复展示或请求未填充则返回false
     */
    fun trackImpression(pid: String?, requestId: String?): Boolean {
        if (!(AdManager.config ?: AdConfig(3)).isDefaultFlag()) return false;
        if (pid.isNullOrEmpty()) return false
        if (requestId.isNullOrEmpty()) {
            BlLogger.w(TAG) { "广告统计 [PID:$pid] - 展示事件缺少requestId，无法关联到请求，已忽略" }
            return false
        }

        // 检查请求是否已被填充
        val filledRequests = filledRequestsMap[pid]
        // An impression counts only after an accepted trackFill with the same ID and placement ID;
        // because the fill sets live only in memory, IDs filled before a restart or reset fail
        // here.
        if (filledRequests == null || !filledRequests.contains(requestId)) {
            BlLogger.w(TAG) { "广告统计 [PID:$pid] - 请求ID:$requestId 未被填充，无法记录展示" }
            return false
        }

        // 初始化数据结构
        val impressedRequests = impressedRequestsMap.getOrPut(pid) { CopyOnWriteArraySet() }

        // 验证请求ID是否已经被展示过
        if (impressedRequests.contains(requestId)) {
            BlLogger.d({ "广告统计 [PID:$pid] - 请求ID:$requestId 已经被展示过，忽略重复展示" }, TAG)
            // A repeat impression for the same request is ignored and leaves the count unchanged.
            return false
        }

        // 添加展示记录
        impressedRequests.add(requestId)

        // 增加展示计数
        impressionCountMap.getOrPut(pid) { AtomicInteger(0) }.incrementAndGet()

        // 打印当前统计
        printCurrentStats(pid)

        // 异步保存数据
        coroutineScope.launch {
            saveDataToStorage()
        }

        // True only after the first impression for a filled request has been counted and a save
        // scheduled.
        return true
    }

    /**
     * 记录广告请求事件
     * @param pid 广告位ID
     * @return 生成的请求ID，用于后续关联填充和展示
     */
    fun trackRequest(pid: String?): String {
        // The empty string tells the caller that nothing was tracked, and trackFill and
        // trackImpression reject it later.
        if (!(AdManager.config ?: AdConfig(3)).isDefaultFlag()) return ""
        if (pid.isNullOrEmpty()) return ""

        // 生成请求ID
        val timestamp = (AdManager.config ?: AdConfig(3)).currentTimeMillis()
        // The range 0..10000 is inclusive, so there are 10,001 values; with ID "p1", time 1000 and
        // random value 42, the request ID is "p1_1000_42".
        val random = (0..10000).random()
        val requestId = "${pid}_${timestamp}_${random}"

        // 增加请求计数
        requestCountMap.getOrPut(pid) { AtomicInteger(0) }.incrementAndGet()

        // 打印当前统计
        printCurrentStats(pid)

        // 异步保存数据
        coroutineScope.launch {
            saveDataToStorage()
        }

        // Callers must pass this ID to trackFill and then trackImpression for those events to
        // count.
        return requestId
    }
}
