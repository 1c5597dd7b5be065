/*
 * Runs as a one-argument suspend block that ignores its argument and does one side effect picked
 * by r: call w7_2's l for 0, or set a chapter list's loading tip to Empty.
 */
package androidx.compose.material3

import com.teltavik.reader.main.mvvm.read.fragment.BlReadingChapterListFragment
import com.teltavik.reader.main.mvvm.tts.fragment.BlAudiobookChapterListFragment
import loadingtip.LoadingTipState

/**
 * r 选择执行的分支：0 回调 [w7_2]，1、2 将章节列表的加载提示置为空状态
 */
class m7_2(
    @JvmField val s: Any?,
    @JvmField val r: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (r) {
            0 -> (s as w7_2).l.invoke()
            // r = 1 uses the reading fragment's binding directly, and any other r uses the
            // audiobook dialog binding through safe calls.
            1 -> ((s as BlReadingChapterListFragment).mViewBinding as com.teltavik.reader.databinding.BlFragmentReadingBookChapterListBinding).loadedTip.setLoadingTip(LoadingTipState.Empty)
            else -> (s as BlAudiobookChapterListFragment).dialogBinding?.loadedTip?.setLoadingTip(LoadingTipState.Empty)
        }
    }
}
