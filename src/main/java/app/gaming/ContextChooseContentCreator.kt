/*
 * Parcelable creator that rebuilds ContextChooseContent through its Parcel constructor and
 * allocates arrays whose slots all start null.
 */
package app.gaming

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextChooseContent

class ContextChooseContentCreator : Parcelable.Creator<ContextChooseContent> {
    override fun createFromParcel(parcel: Parcel) = ContextChooseContent.CREATOR.createFromParcel(parcel)

    override fun newArray(size: Int) = arrayOfNulls<ContextChooseContent?>(size)
}
