/*
 * View model of the audiobook screen: the book being listened to, the rewarded-ad instance that
 * the listening-time prompts use, the restart flag that keeps the screen open while playback is
 * brought back up, and the recommended books loaded for the current book.
 */
package com.teltavik.reader.main.mvvm.tts.viewmodel

import androidx.activity.compose.o_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.SuspendTask
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.tts.repository.BlAudiobookRepository
import java.util.UUID

class BlAudiobookViewModel : BlBaseViewModel<BlAudiobookRepository>() {

    /** Identifies this screen's rewarded ads, as the other screens' view models do. */
    val rewardedAdInstanceId: String = UUID.randomUUID().toString()

    /** True while playback is being restarted, so a STOPPED state does not close the screen. */
    var isRestarting = false

    /** The user's VIP state, copied in before the engine download starts. */
    var vip = false

    private var currentBook: Book? = null

    val book: Book?
        get() = currentBook

    fun setBook(book: Book?) {
        currentBook = book
    }

    val _mLoadBookLiveData = MutableLiveData<Book>()
    val mLoadBookLiveData: LiveData<Book> get() = _mLoadBookLiveData

    val _mLoadBookErrorLiveData = MutableLiveData<BlErrorResult>()
    val mLoadBookErrorLiveData: LiveData<BlErrorResult> get() = _mLoadBookErrorLiveData

    val _mRecommendBookListLiveData = MutableLiveData<List<TYBookItem>?>()
    val mRecommendBookListLiveData: LiveData<List<TYBookItem>?> get() = _mRecommendBookListLiveData

    /** Loads books like the current one; a failure reaches mErrorLiveData. */
    fun getRecommendBooks() {
        launch({ o_2(null, null, this@BlAudiobookViewModel, 19).invoke(this) }, { with(SuspendTask(8, it, this@BlAudiobookViewModel)) { viewModelScope.run() } })
    }
}
