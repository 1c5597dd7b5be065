/*
 * Rebuilds BlDrawerSheetBehavior.SavedState from a Parcel, with or without a class loader, and
 * allocates SavedState arrays.
 */
package com.teltavik.reader.main.mvvm.drama.helper

import android.os.Parcel
import android.os.Parcelable

class SavedStateCreator : Parcelable.ClassLoaderCreator<BlDrawerSheetBehavior.SavedState> {
    override fun createFromParcel(source: Parcel, loader: ClassLoader): BlDrawerSheetBehavior.SavedState {
        return BlDrawerSheetBehavior.SavedState(source, loader)
    }

    /**
     * Without a loader, null is passed to SavedState's parcel constructor.
     */
    override fun createFromParcel(source: Parcel): BlDrawerSheetBehavior.SavedState {
        return BlDrawerSheetBehavior.SavedState(source, null)
    }

    override fun newArray(size: Int): Array<BlDrawerSheetBehavior.SavedState?> {
        return arrayOfNulls(size)
    }
}
