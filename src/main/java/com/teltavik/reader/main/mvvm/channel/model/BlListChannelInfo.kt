/*
 * Parcelable set of parameters for one book-list channel request; every field has a default, so
 * callers pass only the fields they need.
 */
package com.teltavik.reader.main.mvvm.channel.model

import android.os.Parcelable
import channeltype.ChannelListType
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlListChannelInfo(
    val ext: String? = null,
    val mcid: Int = 0,
    val seed: Int = 0,
    val pageIndex: Int = 0,
    val author: String? = null,
    val bookName: String? = null,
    val sourceName: String? = null,
    val sourceId: String? = null,
    val channelType: ChannelListType = ChannelListType.DEFAULT
) : Parcelable
