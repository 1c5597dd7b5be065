/*
 * The backend's JSON envelope {"errcode", "errmsg", "data"}; an errcode of 0 alone means success.
 */
package com.teltavik.reader.libraries.support.libcomm.parser

import com.google.gson.annotations.SerializedName

open class BlHttpResult<T>(
    @SerializedName("data")
    val data: T,
    @SerializedName("errcode")
    val errorCode: Int = 0,
    @SerializedName("errmsg")
    val errorMsg: String = ""
) {
    val isSuccess: Boolean
        get() = errorCode == 0

    override fun toString(): String = "BlHttpResult(data=$data, errorCode=$errorCode, errorMsg=$errorMsg)"
}
