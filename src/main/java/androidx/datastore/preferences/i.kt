/*
 * Result callbacks of background tasks, as suspend functions of the task's result; kind picks the owner:
 * 1 fills the reading screen's chapter list with the chapters read and shows it, 3 lets the audiobook
 * service forget its finished chapter load.
 */
package androidx.datastore.preferences

import android.view.View
import com.teltavik.reader.databinding.BlFragmentReadingBookChapterListBinding
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingChapterListFragment
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import kotlin.coroutines.Continuation

class i(
    @JvmField val target: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> {
                val fragment = target as BlReadingChapterListFragment
                val adapter = fragment.chapterListHelper
                if (adapter != null) {
                    adapter.chapters = ArrayList(value as List<Any>)
                    adapter.notifyDataSetChanged()
                }
                (fragment.mViewBinding as BlFragmentReadingBookChapterListBinding).llChapterList.visibility = View.VISIBLE
            }
            3 -> (target as BlTtsAudioBookService).currentReadJob = null
            else -> throw IllegalArgumentException("kind $kind")
        }
        return Unit
    }
}
