/*
 * Pairs a Drama with a DramaChapter; either side may be null.
 */
package com.teltavik.reader.main.mvvm.drama.data

import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.libraries.drama.response.DramaChapter

data class DramaWithChapter(val drama: Drama?, val chapter: DramaChapter?)
