/*
 * Routes the result of a reading or unlock request back to a ReadingController, with the
 * constructor's which choosing the branch. Branches 0 and 1 end loading on success or on error; 2
 * clears page ad cursors and refreshes; 3 shows a toast and reopens the current chapter from its
 * first page; any other value shows a toast with the error message. The input is cast to the type
 * each branch expects, and invoke always returns Unit.
 */
package reader.ui

import com.teltavik.reader.libraries.model.data.ChapterPrice
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.book.BlReadingInfo
import app.ui.common.TipDialog

class ReadingCallback (owner : ReadingController, which: Int) : Function1<Any?, Any> {
    val type: Int
    val owner = owner
    init {
        type = which
    }
    override fun invoke(input : Any?):Any {
        when(type){
            0-> {
                val it = input as BlReadingInfo?
                owner.isLoading = false
                owner.refresh()
            }
            1-> {
                val it = input as BlErrorResult?
                owner.isLoading = false
            }
            2-> {
                val it = input as Int?
                owner.getPageAdManager()?.destroyPageAdCursors()
                owner.refresh()
            }
            3->{
                val it = input as ChapterPrice?
                TipDialog.showSystemToast(owner.activity,"解锁成功！")
                owner.chapter.isStartFromFirstPage = true
                owner.openChapter(owner.chapter)
            }
            else->{
                val it = input as BlErrorResult
                TipDialog.showSystemToast(owner.activity,"解锁失败："+it.errorMsg)
            }
        }
        return Unit
    }
}
