package video

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Points a retriever or an extractor at an in-memory source. */
interface BufferTarget {
    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any)
    fun setExtractorSource(extractor: MediaExtractor, source: Any)
}
