package registry

import com.bykv.vk.openvk.ez.ez.ez.hxw.b_2
import result.ResultCallback

/** The callbacks waiting on one request. */
class CallbackGroup(val request: b_2) {
    val callbacks = ArrayList<ResultCallback?>()

    fun add(callback: ResultCallback?) {
        callbacks.add(callback)
    }
}
