/*
 * Holds mutable request values for paged queries, defaulting to page 0 of size 10.
 */
package com.teltavik.reader.main.mvvm.net.request

data class BlYWBookChannelBooksParams(
    var page: Int? = 0,
    var pageSize: Int? = 10,
    var mcid: Int = 0,
    var seed: Int = 0,
    var category: String? = null,
    var ext:String? = null
)
