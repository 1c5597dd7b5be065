package com.teltavik.reader.main.mvvm.net.request

/**
 * 阅读时长奖励上报 (report of reading for the reading bonus): d seconds read, s source string,
 * c encrypted token, cs chapter count, ci record's chapter index, v plugin flag, ccid, seq seconds.
 */
data class BlRtParams(
    var d: Int? = null,
    var s: String? = null,
    var c: String? = null,
    var cs: Int? = null,
    var ci: Int? = null,
    var v: Int? = null,
    var ccid: String? = null,
    var seq: Int? = null
)
