/*
 * Holds a category jump's type codes, category and rank, and writes them to a Parcel.
 */
package com.teltavik.reader.main.mvvm.book.model

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorAdapter

/**
 * 跳轉到分類
 * @property brtype 十位：內容請查看BType；個位：內容請查看 RType
 */
data class BlRankInfo(
  var brtype: Int = 100, var categoryId: Int = 0, var rankStatus: Int = 0,
  var category: String = "", var rank: Int = 0, var source: String? = null
) : Parcelable {

    companion object {
        const val STATUS_ALL = 0

        @JvmField
        val CREATOR: Parcelable.Creator<BlRankInfo> = ParcelCreatorAdapter(21) as Parcelable.Creator<BlRankInfo>
    }

    /**
     * Integer division splits brtype: the default 100 gives btype 10 and rType 0.
     */
    val btype get() = brtype / 10
    val rType get() = brtype % 10

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel values carry no names, so a reader must take them back in this same order.
        dest.writeInt(brtype)
        dest.writeInt(categoryId)
        dest.writeInt(rankStatus)
        dest.writeString(category)
        dest.writeInt(rank)
        dest.writeString(source)
    }

}
