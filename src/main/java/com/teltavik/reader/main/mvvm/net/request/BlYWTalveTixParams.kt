package com.teltavik.reader.main.mvvm.net.request

/**
 * 书城
 */
data class BlYWTalveTixParams(
    var page: Int? = 0,
    var pageSize: Int? = 10,
    var count: Int = 0,
    var seed: Int = 0,
    var ctype: Int = 0,
    var tid: Int = 0,
    var ext:String? = null
)
