/*
 * Parcelable creator that rebuilds ContextCreateContent through its Parcel constructor and
 * allocates arrays whose slots all start null.
 */
package app.gaming

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextCreateContent

class ContextCreateContentCreator : Parcelable.Creator<ContextCreateContent> {
  override fun createFromParcel(parcel: Parcel) = ContextCreateContent.CREATOR.createFromParcel(parcel)

  override fun newArray(size: Int) = arrayOfNulls<ContextCreateContent?>(size)
}
