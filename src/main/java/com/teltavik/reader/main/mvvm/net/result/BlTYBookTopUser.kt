/*
 * Groups a user's ids, nickname, header, read count, duration and read books for a book; every
 * field is nullable and defaults to null.
 */
package com.teltavik.reader.main.mvvm.net.result

import com.teltavik.reader.libraries.model.data.TYBookItem

data class BlTYBookTopUser(
    var bid: String? = null,
    var cuid: String? = null,
    var nickname: String? = null,
    var header: String? = null,
    var readCount: Int? = null,
    var duration: Int? = null,
    var readBooks: List<TYBookItem>? = null
)
