/*
 * Represents the three outcomes of loading a channel's books, each tagged with the nullable mcid
 * of the channel it concerns.
 */
package com.teltavik.reader.main.mvvm.talvetix.model

import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult

sealed class BlChannelUiState {
    data class Success(val bookItems: List<TYBookItem>?, val mcid: Int?) : BlChannelUiState()
    data class Error(val errorResult: BlErrorResult, val mcid: Int?) : BlChannelUiState()
    data class Loading(val mcid: Int?) : BlChannelUiState()
}
