/*
 * A task's failed outcome: an error code (an HTTP status or a local code such as 10001) and its
 * message.
 */
package com.teltavik.reader.libraries.support.libcomm.parser

class BlErrorResultOld(val errorCode: Int, val errorMsg: String?) : BlResult()
