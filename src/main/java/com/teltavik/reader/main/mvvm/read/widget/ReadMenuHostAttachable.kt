/* A reader menu panel that is given the menu host once it is created. */
package com.teltavik.reader.main.mvvm.read.widget

interface ReadMenuHostAttachable {
    fun attachReadMenuHost(host: ReadMenuHost)
}
