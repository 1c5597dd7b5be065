/*
 * Parcelable creator that rebuilds ContextSwitchContent through its Parcel constructor; newArray
 * returns an array of exactly the requested size with every slot null.
 */
package app.gaming

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextSwitchContent

class ContextSwitchContentCreator : Parcelable.Creator<ContextSwitchContent> {
  override fun createFromParcel(parcel: Parcel): ContextSwitchContent {
    return ContextSwitchContent.CREATOR.createFromParcel(parcel)
  }

  override fun newArray(size: Int): Array<ContextSwitchContent?> {
    return arrayOfNulls<ContextSwitchContent?>(size)
  }
}
