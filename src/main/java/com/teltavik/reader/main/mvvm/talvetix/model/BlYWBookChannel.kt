/*
 * Holds one bookstore channel's display and paging state: its title, books, nested sub-tabs,
 * reading record and links to other channels, all mutable. Because uniqueId is a constructor
 * property, equals and hashCode include it, so two separately built channels with identical fields
 * are unequal, while copy() keeps the same id.
 */
package com.teltavik.reader.main.mvvm.talvetix.model

import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import java.util.UUID

/**
 * 书城频道实体类
 */
data class BlYWBookChannel(
    var title: String = "",
    var desc: String? = null,
    var mcid: Int = 1,
    var layoutType: Int? = null,
    var bookList: MutableList<TYBookItem> = mutableListOf(),
    var pageIndex: Int = 1,
    var bottomType: Int = 0,
    var size: Int = 5,
    var subtabs: List<SubTab>? = null,
    var bottomUrl: String? = null,
    var bottomDeeplink: String? = null,
    var exposed: Boolean = false,
    var tid: Int? = null,
    var topBgUrl: String? = null,
    var staggered: Boolean = false,
    var titleChannel: Boolean = false,
    var bookItem: TYBookItem? = null,
    var isLastBookItem: Boolean = false,
    var readingRecord:MiReadingRecord?=null,//一个记录
    var readingRecordBook: Book?=null,//书籍实体类
    var bookWrapper: BookWrapper?=null,
    var otherChannels:List<Channel>?=null,
    // Random unique ID generated for each instance
    val uniqueId: String = UUID.randomUUID().toString()
) {

    // 副标签
    data class SubTab(
        var title: String = "",
        var channelTitle: String? = null,
        var ext: String? = null,
        var categories: MutableList<String> = mutableListOf(),
        var bookList: MutableList<TYBookItem> = mutableListOf(),
        var subtabs: MutableList<SubTab>? = null,
        var tagIndex: Int = 0,
        var exposed: Boolean = false
    )

    /**
     * Minimal channel reference for otherChannels, pairing a title with an mcid that defaults to 1
     * like the parent.
     */
    data class Channel(
        var title: String = "",
        var mcid: Int = 1
    )

     /**
      * Post-increment returns the page to load now and advances the counter: starting at 1, the
      * first call returns 1 and leaves pageIndex at 2.
      */
     fun increasePageIndex():Int{
         return this.pageIndex++
     }
}
