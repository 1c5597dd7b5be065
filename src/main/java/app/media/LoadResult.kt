/*
 * The outcome of loading the chapter the TTS service reads aloud: loaded, refused until the
 * chapter is bought, or failed (with the backend's error when there was one).
 */
package app.media

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult

sealed class LoadResult

object LoadSuccess : LoadResult()

object NeedPurchase : LoadResult()

data class LoadFailed(val error: BlErrorResult?) : LoadResult()
