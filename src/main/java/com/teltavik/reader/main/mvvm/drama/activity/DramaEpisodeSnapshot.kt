/*
 * Holds one episode's playback state as an immutable data class that can travel in a Bundle or
 * Intent as a Parcelable. writeToParcel writes every property in constructor order. Whatever
 * CREATOR reads back must follow that same sequence of types and nullability. Adding, removing or
 * reordering a property therefore means changing both sides together.
 */
package com.teltavik.reader.main.mvvm.drama.activity

import android.os.Parcel
import android.os.Parcelable

import app.layout.ParcelCreatorFactory

/**
 * The next-chapter keys and URLs, relatedTitle and bookName may be null; every other property is
 * non-null.
 */
data class DramaEpisodeSnapshot(
    val sourceString: String,
    val chapterKey: String,
    val chapterUrl: String,
    val nextChapterKey: String?,
    val nextChapterUrl: String?,
    val chapterTitle: String,
    val chapterIndex: Int,
    val chapterCount: Int,
    val portraitDramaDesc: String,
    val coverUrl: String,
    val status: String,
    val withRelatedBook: Boolean,
    val relatedTitle: String?,
    val bookName: String?,
    val videoWidth: Int,
    val videoHeight: Int,
    val progressMs: Long,
    val durationMs: Long,
    val progressTime: String,
    val durationTime: String,
    val needVipUnlockChapter: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DramaEpisodeSnapshot> = ParcelCreatorFactory(22)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sourceString)
        dest.writeString(chapterKey)
        dest.writeString(chapterUrl)
        // writeString accepts null, so the nullable fields need no separate presence flag.
        dest.writeString(nextChapterKey)
        dest.writeString(nextChapterUrl)
        dest.writeString(chapterTitle)
        dest.writeInt(chapterIndex)
        dest.writeInt(chapterCount)
        dest.writeString(portraitDramaDesc)
        dest.writeString(coverUrl)
        dest.writeString(status)
        // Booleans are stored as the ints 1 and 0, here and for needVipUnlockChapter at the end.
        dest.writeInt(if (withRelatedBook) 1 else 0)
        dest.writeString(relatedTitle)
        dest.writeString(bookName)
        dest.writeInt(videoWidth)
        dest.writeInt(videoHeight)
        dest.writeLong(progressMs)
        dest.writeLong(durationMs)
        dest.writeString(progressTime)
        dest.writeString(durationTime)
        dest.writeInt(if (needVipUnlockChapter) 1 else 0)
    }
}
