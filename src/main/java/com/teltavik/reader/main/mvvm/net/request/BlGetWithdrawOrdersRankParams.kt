/*
 * Holds non-null rank query fields, defaulting to page 0, pageSize 10, withHeader false and type
 * 0.
 */
package com.teltavik.reader.main.mvvm.net.request

data class BlGetWithdrawOrdersRankParams(
    var page: Int = 0,
    var pageSize: Int = 10,
    var withHeader: Boolean = false,
    var type: Int = 0,
)
