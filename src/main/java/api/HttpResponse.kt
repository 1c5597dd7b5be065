/*
 * Holds the Gson-mapped envelope of backend replies, where data may be null and an errcode of zero
 * alone counts as success.
 */
package api

import com.google.gson.annotations.SerializedName

data class HttpResponse<T>(
    @SerializedName("data")
    val data: T?,

    @SerializedName("errcode")
    val errorCode: Int,

    @SerializedName("errmsg")
    val errorMsg: String
) {
    val isSuccess: Boolean
        get() = errorCode == 0

    override fun toString(): String =
        "BlHttpResponse(data=$data, errorCode=$errorCode, errorMsg=$errorMsg)"
}
