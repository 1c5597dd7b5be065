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

import com.facebook.appevents.internal.d_2
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.libraries.quaravio.response.TFChapter
import com.teltavik.reader.libraries.quaravio.response.TFChapterContent
import reader.source.SourceInfo
import reader.source.SqliteBookCache
import app.result.AdClient
import chapterview.ChapterContentView

/**
 * Each field is an opaque slot whose meaning depends only on taskIndex. Every index reaches the
 * chapter-content branch in else; indexes 0 to 11, which no caller builds, wait in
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
