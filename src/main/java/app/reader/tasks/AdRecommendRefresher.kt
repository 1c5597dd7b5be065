/*
 * Runs one of three reading-page jobs chosen by kind: loading ad recommendation books, returning
 * the charge status to IDLE after a minute, or signalling a banner ad load, which waits a minute
 * first when chapterIndex is negative.
 */
package app.reader.tasks

import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import app.reader.tasks.ChargeStatus
import kotlinx.coroutines.delay

/**
 * kind 0：加载广告推荐书；kind 1：1 分钟后把充值状态恢复为 IDLE；
 * 其余：章节索引无效时等待 1 分钟，然后通知加载横幅广告。
 */
class AdRecommendRefresher(
    private val kind: Int,
    private val viewModel: BlReadingViewModel
) {
    suspend operator fun invoke(): Unit = when (kind) {
        0 -> loadAdRecommendBooks()
        1 -> {
            // 1000 * 60 milliseconds is one minute, and the coroutine suspends rather than
            // blocking a thread.
            delay(1000 * 60)
            viewModel.setChargeStatus(ChargeStatus.IDLE)
        }
        else -> {
            if (viewModel.chapterIndex < 0) {
                // 章节索引无效时延迟 1 分钟后再加载广告
                delay(1000 * 60)
            }
            viewModel._mBannerAdLoadLiveData.postValue(Unit)
        }
    }

    private suspend fun loadAdRecommendBooks() {
        val bookListResponse = viewModel.mDataRepository.getAdRecommendBooks(
            viewModel.sourceName,
            viewModel.sourceId,
            viewModel.adRecommendBookPage,
            1,
            viewModel.seed
        )
        // The page advances whether or not the call succeeded, so the next call asks for the
        // following page.
        viewModel.adRecommendBookPage++
        if (bookListResponse != null && bookListResponse.bookItemList?.isNotEmpty() == true) {
            viewModel.adRecommendBooks = bookListResponse.bookItemList
        } else {
            // 加载失败或结果为空时, 则不再加载了
            viewModel.setEnableRecommendBooks(false)
        }
    }
}
