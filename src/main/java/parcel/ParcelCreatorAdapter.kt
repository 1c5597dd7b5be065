/*
 * Serves as a single Parcelable.Creator for many classes, with type choosing which class
 * createFromParcel builds and which element type newArray allocates. Both switches map 0 to 20 the
 * same way and send every other value to BlRankInfo. Most cases hand the parcel to the target's
 * own constructor, while the others read fields inline. Those inline reads must follow exactly the
 * order and encoding used when the parcel was written, or every later field is misread. Type is
 * the only state.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable


import channel.ChannelType

import com.google.android.gms.cloudmessaging.zzd
import com.google.android.play.core.hsdp.protocol.PrewarmRequest
import com.google.android.play.core.hsdp.protocol.ReportRequest
import com.teltavik.reader.main.mvvm.book.model.BlRankInfo
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo


class ParcelCreatorAdapter(@JvmField val type: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(source: Parcel): Any? {
        when (type) {
            14 -> {
                // The order is one string, three ints, four strings, then the channel type's name;
                // a null name throws at !!, and a name with no matching constant makes valueOf
                // throw IllegalArgumentException.
                val readStr = source.readString()
                val readInt = source.readInt()
                val readInt1 = source.readInt()
                val readInt2 = source.readInt()
                val readStr1 = source.readString()
                val readStr2 = source.readString()
                val readStr3 = source.readString()
                val readStr4 = source.readString()
                val channelType = ChannelType.valueOf(source.readString()!!)
                return BlListChannelInfo(
                    readStr,
                    readInt,
                    readInt1,
                    readInt2,
                    readStr1,
                    readStr2,
                    readStr3,
                    readStr4,
                    channelType
                )
            }

            16 -> {
                return PrewarmRequest(source)
            }

            17 -> {
                return ReportRequest(source)
            }

            19 -> {
                // Only the strong binder is read for type 19.
                return zzd(source.readStrongBinder())
            }

            else -> {
                // Any type outside 0 to 20 reads a BlRankInfo: three ints, a string, an int, then
                // a string.
                val readInt = source.readInt()
                val readInt1 = source.readInt()
                val readInt2 = source.readInt()
                val readStr = source.readString()
                val readInt3 = source.readInt()
                val readStr1 = source.readString()
                return BlRankInfo(readInt, readInt1, readInt2, readStr, readInt3, readStr1)
            }
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        // Typed arrays give each creator the array class its type expects, and the default mirrors
        // the BlRankInfo fallback in createFromParcel.
        return when (type) {
            14 -> arrayOfNulls<BlListChannelInfo>(size)
            16 -> arrayOfNulls<PrewarmRequest>(size)
            17 -> arrayOfNulls<ReportRequest>(size)
            19 -> arrayOfNulls<zzd>(size)
            else -> arrayOfNulls<BlRankInfo>(size)
        }
    }
}
