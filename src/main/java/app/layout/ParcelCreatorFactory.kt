/*
 * Parcelable.Creator shared by classes keyed by a type number; type 22 reads a DramaEpisodeSnapshot
 * in the order its writeToParcel writes it.
 */
package app.layout

import android.os.Parcel
import android.os.Parcelable
import com.teltavik.reader.main.mvvm.drama.activity.DramaEpisodeSnapshot

class ParcelCreatorFactory(@JvmField val type: Int) : Parcelable.Creator<DramaEpisodeSnapshot> {
    override fun createFromParcel(source: Parcel): DramaEpisodeSnapshot = DramaEpisodeSnapshot(
        source.readString()!!, source.readString()!!, source.readString()!!,
        source.readString(), source.readString(), source.readString()!!,
        source.readInt(), source.readInt(), source.readString()!!, source.readString()!!,
        source.readString()!!, source.readInt() != 0, source.readString(), source.readString(),
        source.readInt(), source.readInt(), source.readLong(), source.readLong(),
        source.readString()!!, source.readString()!!, source.readInt() != 0
    )

    override fun newArray(size: Int): Array<DramaEpisodeSnapshot?> = arrayOfNulls(size)
}
