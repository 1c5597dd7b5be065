/*
 * Packs an integer opcode and four captured objects (a target plus three arguments) into one
 * Runnable, so that many unrelated deferred tasks can be posted to executors, handlers or the main
 * thread through a single class. run() casts the fields back to the types its opcode expects and
 * then performs that task. The tasks a caller builds here are the local txt book's parse: opcode 26
 * cuts the file into blocks, 25 joins the blocks' chapters, 27 reports the read book (BookParser
 * builds them); the other opcodes wait in f_2.unreachable.txt. A constructor sets each field once
 * and nothing changes it afterwards, so an instance runs the same task every time. A mismatch between
 * the opcode and the argument types shows up only as a ClassCastException when run() executes.
 */
package androidx.media3.session

import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import app.dispatch.ContentLoader
import app.result.AdClient
import com.teltavik.reader.libraries.local.txt.data.TXTBlock
import com.teltavik.reader.libraries.local.txt.data.TXTBook
import com.teltavik.reader.libraries.local.txt.data.TXTChapter
import com.teltavik.reader.libraries.local.txt.data.TXTChapterList
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.base.ErrorLogMessage
import holder.TaskHolder
import parsers.BookParser
import reader.callback.BookReceiveCallback
import reader.source.SourceInfo
import threads.MainThread
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Hashtable
import java.util.LinkedList

/** Runnable whose [opcode] selects the task to run on [target] with the three captured arguments. */
class f_2 : Runnable {

    /**
     * Selects the branch of run(). The general constructor below takes it as given; the held
     * ones set 0 and 2, and any value without its own branch falls through to the last one.
     */
    val opcode: Int
    /**
     * The receiver of the task. Its expected type depends on opcode, as do the types of arg1 to
     * arg3.
     */
    val target: Any?
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    /**
     * Unchecked casts are needed because every field is Any?, and generic containers such as
     * Hashtable and List are cast to concrete element types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (opcode) {
            25 -> {
                // Opcode 25 stores one block's chapters. txtBook holds state shared by all block
                // tasks: first is a Hashtable from block index to chapters, second the block list,
                // third the book, fourth the callback and fifth the parser.
                val txtBook = this.target as TaskHolder
                val data = this.arg1 as AdClient
                val block = this.arg2 as TXTBlock
                val chapterList = this.arg3 as List<TXTChapter>
                val callback = txtBook.fourth as ContentLoader
                // Loading is switched off for every finished block, including a failed one.
                callback.setLoading(false)
                if (data.isSuccess) {
                    val blockChapters = txtBook.first as Hashtable<Any, Any>
                    blockChapters[block.index] = chapterList
                    // Merging starts only when the table holds as many entries as there are
                    // blocks. For example, with 5 blocks the first four results are just stored.
                    if (blockChapters.size == (txtBook.second as ArrayList<*>).size) {
                        val chapters = LinkedList<TXTChapter>()
                        var curChapters: MutableList<TXTChapter> =
                            blockChapters[0] as MutableList<TXTChapter>
                        for (i2 in 1 until blockChapters.size) {
                            val nextChapters: MutableList<TXTChapter> =
                                blockChapters[i2] as MutableList<TXTChapter>
                            // A block whose first chapter has no title begins inside the previous
                            // block's last chapter. That tail chapter is removed, and its start
                            // offset and title move to the new one, which joins the two parts.
                            val startChapter = nextChapters[0]
                            if (startChapter.title == null) {
                                val tail =
                                    curChapters.removeAt(curChapters.size - 1)
                                if (tail != null) {
                                    startChapter.startOffset = tail.startOffset
                                    startChapter.title = tail.title
                                }
                            }
                            // 不包含最后一章
                            chapters.addAll(curChapters)
                            // Each list is held back one step, so the next block can still take
                            // its last chapter before it is added.
                            curChapters = nextChapters
                        }
                        // 添加最后一章
                        chapters.addAll(curChapters)

                        // Untitled chapters are named after the latest titled chapter with a
                        // running number. Before any title appears, the placeholder name is used.
                        var name = "章节"
                        var nameSize = 0
                        var privous: TXTChapter? = null
                        val data2 =
                            ArrayList<TXTChapter>()
                        for (curChaper in chapters) {
                            if (TextUtils.isEmpty(curChaper.title)) {
                                if (privous != null) {
                                    // An untitled chapter is folded into the previous kept chapter
                                    // when it ends less than 20000 past that chapter's start, or
                                    // is itself shorter than 500. For example, previous start 0
                                    // and this end 15000 merge, which moves the previous end to
                                    // 15000.
                                    if (curChaper.endOffset - privous.startOffset < 20000L || curChaper.endOffset - curChaper.startOffset < 500L) {
                                        privous.endOffset = curChaper.endOffset
                                        continue
                                    }
                                }
                                // After a titled chapter "X", kept untitled chapters become "X
                                // (1)", "X (2)" and so on, and the counter resets at each titled
                                // chapter.
                                ++nameSize
                                curChaper.title = "$name ($nameSize)"
                            } else {
                                name = curChaper.title
                                nameSize = 0
                            }
                            data2.add(curChaper)
                            privous = curChaper
                        }
                        val txtChapterList =
                            TXTChapterList()
                        txtChapterList.chapters = data2
                        (txtBook.fifth as BookParser).preloadChapters(txtBook.third as Book, txtChapterList, callback)
                    }
                } else {
                    // A failed block reports its error at once and is not stored in the table.
                    callback.onError(data.error as BlErrorResult)
                }
            }
            // Opcode 26 splits a text file into blocks that end at line breaks, so the blocks can
            // be parsed separately. Files under 1 MiB become one block. Larger files are cut near
            // processors + 1 evenly spaced points, progress is posted for each block, and the
            // outcome is posted to the main thread inside e_2.
            26 -> {
                val txtParser = this.target as BookParser
                val txtBook = this.arg1 as TXTBook
                val callback = this.arg2 as ContentLoader
                val book = this.arg3 as Book
                val blockList = ArrayList<TXTBlock>()
                val fileSize = txtBook.fileSize
                if (fileSize < 1048576L) {
                    val block = TXTBlock()
                    block.index = 0
                    block.startOffset = 0L
                    block.endOffset = fileSize
                    block.filepath = txtBook.filePath
                    block.charset = txtBook.charset
                    blockList.add(block)
                    MainThread.post(ErrorLogMessage(1, 1, callback))
                } else {
                    // For example, 8 processors and a 90,000,000 byte file give parseBlockCount 9
                    // and byteStep 10,000,000, so cuts are sought near 10,000,000, 20,000,000 and
                    // so on up to 80,000,000.
                    val parseBlockCount = Runtime.getRuntime().availableProcessors() + 1
                    val byteStep = fileSize / parseBlockCount
                    var startOffset = 0L
                    var blockIndex = 0
                    for (index in 1 until parseBlockCount) {
                        val filePath = txtBook.filePath
                        val suggestedOffset = index * byteStep
                        var realOffset = -1L
                        var file: RandomAccessFile? = null
                        try {
                            // The file is opened again for each cut, and the finally block closes
                            // it even if reading fails.
                            file = RandomAccessFile(File(filePath), "r")
                            // The read window is 511 bytes and starts 255 bytes before the
                            // suggested offset, so a full read puts the suggested offset at
                            // buffer[255].
                            val windowStart = suggestedOffset - 255L
                            file.seek(windowStart)
                            val buffer = ByteArray(511)
                            // half comes from the number of bytes actually read, so a short read
                            // near the end of the file moves the search centre back toward the
                            // window start.
                            val half = file.read(buffer) / 2
                            // Look for the line break nearest to the middle of the read window, forward first.
                            for (step in 0 until half) {
                                if (buffer[half + step].toInt() == 10) {
                                    realOffset = windowStart + half + step
                                    break
                                }
                                if (buffer[half - step].toInt() == 10) {
                                    realOffset = windowStart + half - step
                                    break
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            try {
                                file?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // A cut with no line break in its window, or whose read failed, is
                        // skipped. The neighbouring blocks then grow to cover it, and blockIndex
                        // stays consecutive.
                        if (realOffset != -1L) {
                            val block = TXTBlock()
                            block.index = blockIndex++
                            block.filepath = txtBook.filePath
                            block.startOffset = startOffset
                            // The block ends just after the newline byte and the next block starts
                            // at that same offset, so consecutive blocks neither overlap nor leave
                            // gaps.
                            startOffset = realOffset + 1L
                            block.endOffset = startOffset
                            block.charset = txtBook.charset
                            blockList.add(block)
                            // blockIndex has already been incremented, so the progress count runs
                            // from 1 up to the number of blocks actually made.
                            MainThread.post(ErrorLogMessage(blockIndex, parseBlockCount, callback))
                        }
                    }
                    // The final block always runs from the last accepted cut to the end of the
                    // file, so the blocks cover the whole file even when every cut was skipped.
                    val block = TXTBlock()
                    block.index = blockIndex++
                    block.filepath = txtBook.filePath
                    block.startOffset = startOffset
                    block.endOffset = fileSize
                    block.charset = txtBook.charset
                    blockList.add(block)
                    MainThread.post(ErrorLogMessage(blockIndex, parseBlockCount, callback))
                }
                // An empty list becomes an error result with code -1. Otherwise the blocks are
                // carried in the result, and both results use the same tag 17.
                val message = if (blockList.isEmpty()) {
                    val parseResult =
                        BlErrorResult(-1, "Failed to parse block list.")
                    AdClient(17, null, parseResult)
                } else {
                    AdClient(17, blockList, null)
                }
                MainThread.post(e_2(txtParser, callback, message, book, blockList, 9))
            }
            27 -> {
                val txtParser2 = this.target as BookParser
                val parserListener2 = this.arg1 as BookReceiveCallback
                val txtBook2 = this.arg2 as TXTBook?
                val book = this.arg3 as SourceInfo
                // Loading is switched off before either outcome is reported to the listener.
                parserListener2.onLoading(false)
                // A null book becomes an error that names the entry's sourceId. Otherwise the book
                // is stored in the parser if it is not stored yet, and then handed to the
                // listener.
                if (txtBook2 == null) {
                    parserListener2.onResultError(
                        BlErrorResult(
                            -1,
                            "Failed to parse local book: " + book.sourceId,
                        ),
                    )
                } else {
                    if (!txtParser2.getCatalog().exists(txtBook2)) {
                        txtParser2.addBook(txtBook2)
                    }
                    parserListener2.onBookReceived(
                        txtBook2,
                    )
                }
            }

        }
    }

    constructor(opcode: Int, target: Any?, arg1: Any?, arg2: Any?, arg3: Any?) {
        // The general constructor takes the caller's opcode as given, and nothing here checks that
        // the four objects match what run() will cast them to.
        this.opcode = opcode
        this.target = target
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

}
