/*
 * A nonzero mode scans chapters for the first one the book's rule reports unavailable. Mode 0
 * requests extra unlock quota, titles the result and posts it to LiveData.
 */
package app.reader.tasks

import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import id.StringUtils

class UnlockRewardTask(
    val type: Int,
    val index: Int,
    val mode: Int,
    val model: BlReadingViewModel
) {

    suspend operator fun invoke(): Any? {
        if (mode != 0) {
            // Returns the first chapter in [index, type) that is not available, or type - 1 if all are
            for (i in index until type) {
                // If chapterList is null, chapter is null and is passed to isAvailable as is.
                val chapter = model.chapterList?.getItem(i)
                val miBookManager = AppProvider.getMiBookManager()
                val source = Source(model.sourceName, model.sourceId)
                if (miBookManager.getBookSource(source)?.isChapterReady(source, chapter) == true) {
                    continue
                }
                return i
            }
            // With index 2 and type 5, where chapters 2 to 4 are available, this returns 4. If
            // index is at least type, the loop is skipped and this also returns type - 1.
            return type - 1
        }

        // In mode 0, type 0 gets the limited-time reward title, and other values get the
        // unlock-success title.
        val unlockAdResult = model.mDataRepository.addUnlockQuota(type)
        if (unlockAdResult != null) {
            unlockAdResult.setTitle(
                if (type == 0) StringUtils.e("限时奖励，恭喜获得") else StringUtils.e("解锁成功，恭喜获得")
            )
        }
        // A null result is still posted, so observers can receive null.
        model._mAddUnlockQuotaLiveData.postValue(unlockAdResult)
        return Unit
    }
}
