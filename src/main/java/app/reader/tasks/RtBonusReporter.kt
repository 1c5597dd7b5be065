/*
 * Either reports a reading-time bonus or buys a chapter, chosen by kind. The report path builds
 * BlRtParams from the reading view model, adds an AES-encrypted chapter and source string, sends
 * it through the data repository and posts the response. rTing marks a report in flight, so
 * overlapping calls return early.
 */
package app.reader.tasks

import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.mvvm.net.request.BlRtParams
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import crypto.CryptoUtils
import app.reader.api.BookService

/**
 * kind 0：提交阅读时长奖励；其余：调用 BookService.buyChapter 并返回其结果。
 */
class RtBonusReporter(
    private val kind: Int,
    private val ccid: String?,
    private val chapterIndex: Int,
    private val service: BookService?,
    private val extra: String?,
    private val model: Any,
    private val value: Any?
) {
    /**
     * For any kind other than 0, service, ccid, extra and value must be non-null and model must be
     * a String, or the call throws.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> reportBonus(model as BlReadingViewModel, value as Boolean?)
        else -> service!!.buyChapter(
            ccid!!,
            extra!!,
            model as String,
            value as String,
            chapterIndex
        )
    }

    private suspend fun reportBonus(model: BlReadingViewModel, jsonPlugin: Boolean?) {
        if (model.rTing) {
            // 正在提交数据
            return
        }
        model.rTing = true
        val blRtParams = BlRtParams()
        blRtParams.d = chapterIndex
        blRtParams.s = model.sourceString
        var c = ""
        try {
            // If encryption throws, c stays an empty string and the request is still sent.
            c = CryptoUtils.encryptAes(
                "${chapterIndex}_${model.sourceString}",
                CommonProvider.getAppInfoManager().signatureHash2
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        blRtParams.c = c
        blRtParams.cs = model.chapterList?.count
        blRtParams.ci = model.record?.chapterIndex
        // v stays unset when jsonPlugin is null, while true sends 1 and false sends 0.
        if (jsonPlugin != null) {
            blRtParams.v = if (jsonPlugin) 1 else 0
        }
        if (ccid != null) {
            blRtParams.ccid = ccid
        }
        // seq is timeStamp divided by 1000 and truncated to Int, so 1500000 gives 1500.
        blRtParams.seq = (model.timeStamp / 1000).toInt()
        val option = m_2.D(blRtParams)

        val response = model.mDataRepository.rtBonus(option)
        // 发布奖励结果
        model._mRtBonusLiveData.postValue(response)
        model.rTing = false
        // 重置阅读时长累计
        model.updateProcessSeconds(0)
    }
}
