/*
 * Packs up to five untyped arguments and an integer selector into one Runnable, so that many
 * unrelated deferred actions can share a single class. run() switches on taskIndex, casts firstArg
 * through fifthArg back to the types that branch expects, and then either forwards them to a
 * static helper or does the work inline. The fields are set once in the constructor and never
 * reassigned, so every run of an instance sees the same arguments. A caller must put each argument
 * in the slot its branch reads, because a mismatch only fails at run time with a
 * ClassCastException.
 */
package androidx.media3.session

import app.dispatch.ContentLoader
import app.task.TaskExecutor
import com.facebook.appevents.internal.d_2
import com.facebook.login.e0_2
import com.teltavik.reader.libraries.local.txt.data.TXTBlock
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.libraries.quaravio.response.TFChapter
import com.teltavik.reader.libraries.quaravio.response.TFChapterContent
import reader.source.SourceInfo
import reader.source.SqliteBookCache
import app.result.AdClient
import chapterview.ChapterContentView
import holder.TaskHolder
import parsers.BookParser

/**
 * Each field is an opaque slot whose meaning depends only on taskIndex. Index 9 hands a local txt
 * book's blocks to their parse tasks (f_2 kind 26 builds it); every other index reaches the
 * chapter-content branch in else; indexes 0 to 8, 10 and 11, which no caller builds, wait in
 * e_2.unreachable.txt.
 */
class e_2(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val fifthArg: Any?,
    @JvmField val taskIndex: Int,
) : Runnable {

    /**
     * Only one branch runs per call. The casts are unchecked until that branch executes, so a
     * wrong slot type shows up here and not when the object is built.
     */
    override fun run() {
        when (taskIndex) {
            9 -> {
                val payModel = firstArg as BookParser
                val content = secondArg as ContentLoader
                val adClient = thirdArg as AdClient
                val book = fourthArg as Book?
                val chapters = fifthArg as ArrayList<TXTBlock>
                // Loading is cleared before the branch, so both the success path and the error
                // path leave it off.
                content.setLoading(false)
                if (adClient.isSuccess) {
                    // One TaskHolder is shared by every per-block task, so all of them report to
                    // the same object. Loading is switched back on for each block. With an empty
                    // chapters list nothing is dispatched and loading stays false.
                    val unlocker = TaskHolder(payModel, chapters, book, content)
                    for (block in chapters) {
                        val repository = payModel.repository
                        (unlocker.fourth as ContentLoader).setLoading(true)
                        TaskExecutor.execute(e0_2(20, repository, block, unlocker))
                    }
                } else {
                    // The cast requires that a failed AdClient's error is a BlErrorResult. Any
                    // other type throws ClassCastException.
                    content.onError(adClient.error as BlErrorResult)
                }
            }
            else -> {
                val cache = firstArg as SqliteBookCache
                val source = secondArg as SourceInfo
                val result = thirdArg as AdClient
                val contentPreview = fourthArg as TFChapter
                val view = fifthArg as ChapterContentView
                // The loading state is cleared first. A failed result is reported to the view and
                // the method returns without touching the cache.
                view.onLoading(false)
                if (!result.isSuccess) {
                    view.onResultError(result.error as BlErrorResult)
                    return
                }
                // The cast requires that a successful result's body is a TFChapterContent.
                val content = result.data as TFChapterContent
                val rawContent = content.content
                // When d_2.D(rawContent) returns false, the content field is replaced by
                // d_2.y(rawContent). Otherwise the text is left as received.
                if (!d_2.D(rawContent)) {
                    content.content = d_2.y(rawContent)
                }
                // Only content flagged isTaked is cached through saveChapterContent and then
                // shown. Anything else goes to the purchase view.
                if (content.isTaked) {
                    cache.saveChapterContent(source, contentPreview, content)
                    view.showChapterContent(content)
                } else {
                    // The price is copied only when it is non-null, so a null price keeps the
                    // preview's existing one. chargeType is always overwritten, so showPurchase
                    // gets the preview updated with both.
                    content.price?.let { contentPreview.price = it }
                    contentPreview.chargeType = content.chargeType
                    view.showPurchase(contentPreview, content)
                }
            }
        }
    }
}
