package service

import controller.MediaController2
import key.DataKey

/** Called when a media service is set up for a data key and its controller. */
interface ServiceHook {
    fun onConfigure(key: DataKey?, controller: MediaController2?)
}
