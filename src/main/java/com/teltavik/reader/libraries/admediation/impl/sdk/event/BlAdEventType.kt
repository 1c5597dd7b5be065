package com.teltavik.reader.libraries.admediation.impl.sdk.event

/** The kinds of ad event counted per ad place and per slot. */
object BlAdEventType {
    const val REQUEST = "request"
    const val RESPONSE = "response"
    const val FAIL = "fail"
    const val TIMEOUT = "timeout"
    const val ESHOW = "eshow"
    const val SHOW = "show"
    const val CLICK = "click"
    const val PCLICK = "pclick"
}
