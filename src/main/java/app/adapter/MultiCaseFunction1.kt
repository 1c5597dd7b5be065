/*
 * Packs many small callbacks into one Function1. The constructor's kind picks a branch of invoke.
 * first, second and third hold the values that branch captured, and the single argument supplies
 * the value known only at call time. Several branches only unpack all four values and forward them
 * to a static helper. The others bind an archived-book menu, record a newly posted chapter
 * comment, register a keyed entry, request a media future or validate a password entry. The fields
 * are vals, so an instance can be invoked repeatedly, and a kind paired with the wrong captured
 * types fails with ClassCastException.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.media3.session.SessionCommand as p4_2
import androidx.media3.session.MediaController as z_2
import com.google.android.material.bottomsheet.BottomSheetDialog as i
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.fp_2
import com.inmobi.media.qw
import com.inmobi.media.vt
import com.teltavik.reader.databinding.BlDialogArchiveBookMenuBinding
import com.teltavik.reader.libraries.model.data.MiArchiveBookItem
import com.teltavik.reader.main.application.ReadingCommentCache
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import app.media.RunOnSuccessCallback
import app.reader.adapter.Refreshable
import app.concurrent.FutureListenerTask
import app.concurrent.InlineExecutor
import kotlinx.coroutines.Job

// GROUP: Function1<Any?, Any?>
class MultiCaseFunction1(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function1<Any?, Any?> {

    /**
     * Dispatches on kind, and each branch casts the captured fields and p1 to the types it
     * expects, so the creator must pair kind with matching values. The result depends on the
     * branch: null, Unit or the forwarded helper's result. Any kind not listed falls to the
     * password branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Binds the menu for one archived book. The title shows the book name, and every
            // button gets a listener holding the adapter, the book and the passed dialog. The
            // listeners differ only by tag: 0 for delete, 1 for detail and 2 for shelf.
            0 -> {
                val adapter = first as BookArchiveAdapter
                val binding = second as BlDialogArchiveBookMenuBinding
                val bookItem = third as MiArchiveBookItem
                val dialog = p1 as i
                binding.titleView.text = bookItem.bookName
                binding.deleteButton.setOnClickListener(
                    ArchiveItemClickListener(adapter, bookItem, dialog, 0)
                )
                binding.bookDetail.setOnClickListener(
                    ArchiveItemClickListener(adapter, bookItem, dialog, 1)
                )
                binding.backShelf.setOnClickListener(
                    ArchiveItemClickListener(adapter, bookItem, dialog, 2)
                )
                null
            }

            // Counts a just-posted comment for a chapter. A null comment leaves the cache
            // untouched and still returns Unit.
            5 -> {
                val comment = first as BlComment?
                val cache = second as ReadingCommentCache
                val chapterId = third as String
                val activity = p1 as FragmentActivity
                if (comment != null) {
                    // The cache is keyed by chapter id. A missing entry starts a count of type 2
                    // at one comment, and an existing entry is incremented. After three comments
                    // on a new chapter, the count reads 3.
                    var commentCount = cache.chapterCounts[chapterId] as BlCommentCount?
                    if (commentCount == null) {
                        commentCount = BlCommentCount()
                        commentCount.type = 2
                        commentCount.setChapterId(chapterId)
                        commentCount.setNComments(1)
                        commentCount.addComment(comment)
                    } else {
                        commentCount.increaseNComments()
                        commentCount.addComment(comment)
                    }
                    // The count is stored back in both cases, which is what makes a newly created
                    // count visible to later calls.
                    cache.chapterCounts[chapterId] = commentCount
                    // The activity is read through activityRef on every call. When the reference
                    // is empty nothing is refreshed, and only an activity implementing Refreshable
                    // is asked to update its displayed count.
                    val blActivity = cache.activityRef.get() as FragmentActivity?
                    if (blActivity != null) {
                        val refreshable = blActivity as? Refreshable
                        if (refreshable != null) {
                            (refreshable as BlReadingNewActivity).refreshCommentCount()
                        }
                    }
                }
                Unit
            }

            // Builds parameters from an empty Bundle and wayId, asks the argument for a future
            // using the captured bundle, and returns Unit at once. onReady is only reached through
            // the listener attached to that future, never directly here.
            7 -> {
                val wayId = first as String?
                val bundle = second as Bundle?
                val onReady = third as (() -> Unit)?
                val self = p1 as z_2
                val params = p4_2(wayId!!, Bundle.EMPTY)
                val future = self.sendCustomCommand(params, bundle!!)
                // The listener task receives the same future it is attached to, plus onReady
                // wrapped in RunOnSuccessCallback. It is run through InlineExecutor.INSTANCE.
                future.addListener(
                    FutureListenerTask(0, future, RunOnSuccessCallback(onReady)),
                    InlineExecutor.INSTANCE
                )
                Unit
            }

            9 -> {
                val placement = first as fp_2?
                val impression = second as String?
                val expiry = third as Job?
                val error = p1 as Throwable?
                fp_2.a(placement, impression, expiry, error)
            }

            else -> {
                val bridge = first as vt?
                val ok = second as qw?
                val error = third as AdMetaInfo?
                val meta = p1 as InMobiNative?
                vt.a(bridge, ok, error, meta)
            }

        }
    }
}
