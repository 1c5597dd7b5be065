/*
 * Adapts one object to many unrelated callback, reader and provider interfaces, keeping a single
 * untyped target plus an integer kind that the constructors set. Each override casts target to the
 * one type it expects and forwards to it, so an instance only works for the interfaces that match
 * the target it holds; any other call fails with ClassCastException. Where one interface serves
 * several targets (get, onRefresh, onLoadMore), kind chooses the branch, and the single-argument
 * constructor also uses kind to create the target. The stream reads, the Matroska block and
 * element parsers over a shared MatroskaState, the text-book file parser and the JSON helpers all
 * use this same target and kind scheme.
 */
package app.util2

import android.media.AudioAttributes
import android.util.SparseArray
import book.channel.ui.ChannelBookListFragment
import com.facebook.appevents.internal.d_2
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.teltavik.reader.libraries.local.txt.data.TXTBook
import com.teltavik.reader.main.mvvm.channel.viewmodel.BlBookListChannelViewModel
import com.teltavik.reader.main.mvvm.mine.activity.BlTXSCoinsRecordActivity
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlIncomeHistoryViewModel
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSRechargeViewModel
import mine.income.history.IncomeHistoryFragment
import org.mozilla.universalchardet.UniversalDetector
import refreshlayout.RefreshLayout
import refreshlistener.RefreshLoadListener
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern

open class DispatchAdapter : RefreshLoadListener, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener {
    /**
     * Object that every override casts and forwards to. It is mutable because onResult replaces it
     * after construction.
     */
    @JvmField
    var target: Any? = null
    /**
     * Fixed at construction. Read by get, onRefresh, onLoadMore and the single-argument
     * constructor to choose a branch.
     */
    @JvmField
    val kind: Int

    /**
     * Wraps an object the caller already owns; kind is stored as given.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null and does not use flag. Every target-casting method except onBundleKey
     * then fails until onResult sets a target.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Pull-to-refresh handler. Kind 9 expects a coins-record activity and kind 13 an
     * income-history fragment; any other kind expects a ChannelBookListFragment. Each branch sets
     * the view model's pageIndex to 0 before requesting data.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            9 -> {
                val activity = target as BlTXSCoinsRecordActivity
                val viewModel: BlTXSRechargeViewModel = activity.mViewModel as BlTXSRechargeViewModel
                viewModel.pageIndex = 0
                // Passes pageIndex right after resetting it, so a refresh always requests page 0.
                viewModel.getHistoryBookCoinsList(viewModel.pageIndex)
            }

            13 -> {
                val fragment = target as IncomeHistoryFragment
                val viewModel: BlIncomeHistoryViewModel = fragment.mViewModel as BlIncomeHistoryViewModel
                viewModel.pageIndex = 0
                viewModel.getHistoryGoldCoinsList(viewModel.pageIndex)
            }

            else -> {
                val fragment = target as ChannelBookListFragment
                val channelViewModel: BlBookListChannelViewModel = fragment.mViewModel as BlBookListChannelViewModel
                channelViewModel.pageIndex = 0
                // The reset comes before loadBooks, so any page lookup that loadBooks makes sees
                // 0.
                fragment.loadBooks()
            }
        }
    }

    /**
     * All three task outcomes count down the same latch, so a thread waiting on it wakes on
     * success, failure or cancellation alike. With the CountDownLatch(1) that kind 15 creates, the
     * first outcome releases it.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Creates the target from kind. Kind 19 gets AdConfigHolder(25), 15 a CountDownLatch(1), 8 an
     * empty SparseArray and 25 an AudioAttributes.Builder. Every other kind gets a compiled
     * Pattern.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            15 -> target = CountDownLatch(1)
            8 -> target = SparseArray<Any?>()
            25 -> target = AudioAttributes.Builder()
            else -> target =
                Pattern.compile(
                    ".*\u7b2c.*[\u96f6\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u53410123456789]+.*\u7ae0.*"
                )
        }
    }

    companion object {
        @JvmStatic
        fun parseTxtBook(filePath: String?): TXTBook? {
            if (!d_2.D(filePath)) {
                val file = File(filePath)
                // isFile already requires the file to exist; if either check fails, the method
                // falls through to return null.
                if (file.isFile() && file.exists()) {
                    var canonicalPath: String? = null

                    try {
                        // The canonical path is preferred. If getCanonicalPath throws IOException,
                        // the raw filePath is stored instead.
                        canonicalPath = file.getCanonicalPath()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    val book = TXTBook()
                    book.setFilePath(if (canonicalPath != null) canonicalPath else filePath)
                    val fileName: String = file.getName()
                    var bookName: String?
                    if (fileName.endsWith(".txt")) {
                        bookName = fileName.substring(0, fileName.length - 4)
                    } else {
                        // Only .txt and .ttb names are accepted. For any other name, the TXTBook
                        // built so far is dropped and null is returned before the file is opened.
                        if (!fileName.endsWith(".ttb")) {
                            return null
                        }

                        // "novel_txt.ttb" is cut at its last "_txt", giving "novel". "story.ttb"
                        // has no "_txt", so its last four characters are removed, giving "story".
                        val suffix_index: Int = fileName.lastIndexOf("_txt")
                        bookName = if (suffix_index != -1) fileName.substring(0, suffix_index) else fileName.substring(
                            0,
                            fileName.length - 4
                        )
                    }

                    // If d_2.D(bookName) is true, for example when the extension is the whole name
                    // as in ".txt", the full file name is used as the book name instead.
                    if (!d_2.D(bookName)) {
                        book.setBookName(bookName)
                    } else {
                        book.setBookName(fileName)
                    }

                    book.setFileSize(file.length())
                    // GBK stays as the charset when opening or reading the file throws
                    // IOException, or when the detector reports null.
                    book.setCharset("GBK")
                    var fis: FileInputStream? = null

                    try {
                        fis = FileInputStream(file)
                        val detector: UniversalDetector = UniversalDetector(null)
                        val buffer = ByteArray(4096)

                        var read: Int
                        // Reads 4096-byte chunks until end of stream or until the detector reports
                        // it is done. The read comes before the isDone check, so the chunk read in
                        // the round that finds isDone true is never fed.
                        while ((fis.read(buffer).also { read = it }) > 0 && !detector.isDone) {
                            detector.handleData(buffer, 0, read)
                        }

                        // dataEnd runs on both exit paths of the loop, before detectedCharset is
                        // read.
                        detector.dataEnd()
                        val charset: String? = detector.detectedCharset
                        if (charset != null) {
                            book.setCharset(charset)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        // The stream is closed in finally, so it is released even when detection
                        // throws IOException. A failure to close is only printed.
                        try {
                            if (fis != null) {
                                fis.close()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                    return book
                }
            }

            return null
        }
    }

    /**
     * Only valid on the AudioAttributes.Builder created for kind 25. It sets usage 1 and returns
     * this so calls can be chained, as configure does.
     */
    fun setMediaUsage(): DispatchAdapter {
        val builder = target as AudioAttributes.Builder
        builder.setUsage(1)
        return this
    }

    /**
     * Uses the same target types per kind as onRefresh. It requests whatever pageIndex the view
     * model already holds; nothing here advances the index.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            9 -> {
                val activity = target as BlTXSCoinsRecordActivity
                val viewModel: BlTXSRechargeViewModel = activity.mViewModel as BlTXSRechargeViewModel
                viewModel.getHistoryBookCoinsList(viewModel.pageIndex)
            }

            13 -> {
                val fragment = target as IncomeHistoryFragment
                val viewModel: BlIncomeHistoryViewModel = fragment.mViewModel as BlIncomeHistoryViewModel
                viewModel.getHistoryGoldCoinsList(viewModel.pageIndex)
            }

            else -> {
                val fragment = target as ChannelBookListFragment
                fragment.loadBooks()
            }
        }
    }

    /**
     * Equivalent to setMediaUsage. It returns this so calls can be chained before
     * buildAudioAttributes.
     */
    fun configure(): DispatchAdapter {
        return this.setMediaUsage()
    }
}
