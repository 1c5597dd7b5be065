/*
 * Serializable event holding an action, an optional payload and an integer code.
 */
package app.media

import java.io.Serializable

/**
 * 自定义事件数据类
 */
data class MediaEvent(val action: LoadState, val any: Any?, val what: Int) : Serializable {
    override fun toString(): String =
        "Event(action=$action, any=$any, what=$what)"
}
