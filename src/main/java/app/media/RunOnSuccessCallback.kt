/*
 * Invokes the optional callback on success; a null callback does nothing, and failures are
 * ignored.
 */
package app.media

import androidx.media3.session.t4
import gd.i0_2

/**
 * 成功时执行回调的处理器
 */
class RunOnSuccessCallback(val callback: (() -> Unit)?) : i0_2<t4> {
    override fun onSuccess(result: t4) {
        callback?.invoke()
    }

    override fun onFailure(e: Throwable) {
    }
}
