/*
 * Carries a login request (auth type, auto-login flag, optional request code) between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in the
 * same order: type name, flag as 1/0, a presence marker, then the code only when the marker is 1.
 */
package com.teltavik.reader.main.mvvm.login.model

import android.os.Parcel
import android.os.Parcelable
import app.login.AuthType

data class BlLoginInfo(
    val authType: AuthType,
    val autoLogin: Boolean,
    val requestCode: Int?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Saved by enum name, which createFromParcel turns back with AuthType.valueOf, so the name
        // must match an existing constant.
        dest.writeString(authType.name)
        dest.writeInt(if (autoLogin) 1 else 0)
        // A leading 0/1 marks whether a request code follows
        if (requestCode == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(requestCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlLoginInfo> = object : Parcelable.Creator<BlLoginInfo> {
            override fun createFromParcel(parcel: Parcel): BlLoginInfo =
                BlLoginInfo(
                    AuthType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )

            override fun newArray(size: Int): Array<BlLoginInfo?> = arrayOfNulls(size)
        }
    }
}
