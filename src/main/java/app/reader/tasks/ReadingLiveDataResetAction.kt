/*
 * Applies one reading-screen update chosen by step and never reads event. Steps 0, 2, 3 and 4 post
 * null to a LiveData, and step 1 reloads the mark list. Step 5 disables recommended books, and any
 * other step resets the bonus state.
 */
package app.reader.tasks

import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import java.util.LinkedList

class ReadingLiveDataResetAction(
    private val step: Int,
    private val model: BlReadingViewModel
) {
    suspend operator fun invoke(event: Any?) {
        when (step) {
            0 -> model._mAddUnlockQuotaLiveData.postValue(null)
            1 -> {
                val miBookManager = AppProvider.getMiBookManager()
                val args = arrayOf(model.sourceString!!)
                val list = LinkedList<Any>()
                // Fills list with the rows whose sourceString matches this book, ordered by
                // chapterIndex and then contentPos, so the posted list follows reading order.
                miBookManager.store.queryList(
                    list,
                    1000,
                    "sourceString = ?",
                    args,
                    "chapterIndex ASC, contentPos ASC"
                )
                model._mMarkListLiveData.postValue(list)
            }
            2 -> model._mMarkListLiveData.postValue(null)
            3 -> model._mHotCommentsLiveData.postValue(null)
            4 -> model._mLastPageRecommendBookListLiveData.postValue(null)
            5 -> model.setEnableRecommendBooks(false)
            else -> {
                // This branch covers step 6 and above, and negative steps. It clears the bonus
                // LiveData, the rTing flag and the process seconds together.
                model._mRtBonusLiveData.postValue(null)
                model.rTing = false
                model.updateProcessSeconds(0)
            }
        }
    }
}
