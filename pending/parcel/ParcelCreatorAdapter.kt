/*
 * Serves as a single Parcelable.Creator for many classes, with type choosing which class
 * createFromParcel builds and which element type newArray allocates. Both switches map 0 to 20 the
 * same way and send every other value to BlRankInfo. Most cases hand the parcel to the target's
 * own constructor, while the others read fields inline. Those inline reads must follow exactly the
 * order and encoding used when the parcel was written, or every later field is misread. Type is
 * the only state.
 */
package parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.media3.session.legacy.n_2

import channel.ChannelType

import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.play.core.hsdp.protocol.PrewarmRequest
import com.google.android.play.core.hsdp.protocol.ReportRequest
import com.google.firebase.messaging.RemoteMessage
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.book.model.BlRankInfo
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import com.teltavik.reader.main.mvvm.read.comment.BlComment

import java.util.ArrayList

class ParcelCreatorAdapter(@JvmField val type: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(source: Parcel): Any? {
        when (type) {
            // Types 0 to 3 and 5 to 13 leave all reading to the target class's Parcel constructor.
            0 -> {
                return AppGroupCreationContent(source)
            }

            1 -> {
                return CameraEffectArguments(source)
            }

            2 -> {
                return CameraEffectTextures(source)
            }

            3 -> {
                return GameRequestContent(source)
            }

            4 -> {
                // The constructor reads first, so the string and the two nested parcelables below
                // continue from where it stopped.
                val shareCameraEffectContent = ShareCameraEffectContent(source)
                shareCameraEffectContent.g = source.readString()
                val readParcelable =
                    source.readParcelable<Parcelable>(CameraEffectArguments::class.java.classLoader)
                val readParcelable2 =
                    source.readParcelable<Parcelable>(CameraEffectTextures::class.java.classLoader)
                // Each nested value is copied into a fresh holder before rebuilding, so the
                // content owns new instances; a null nested value yields an empty one rather than
                // null.
                val cameraEffectArguments = readParcelable as CameraEffectArguments?
                val cameraEffectArguments2 = CameraEffectArgumentsBuilder()
                if (cameraEffectArguments != null) {
                    cameraEffectArguments2.params.putAll(cameraEffectArguments.a)
                }
                shareCameraEffectContent.h = CameraEffectArguments(cameraEffectArguments2)
                val cameraEffectTextures = readParcelable2 as CameraEffectTextures?
                val cameraEffectTextures2 = n_2()
                if (cameraEffectTextures != null) {
                    cameraEffectTextures2.a.putAll(cameraEffectTextures.a)
                }
                shareCameraEffectContent.i = CameraEffectTextures(cameraEffectTextures2)
                return shareCameraEffectContent
            }

            5 -> {
                return ShareHashtag(source)
            }

            6 -> {
                return ShareLinkContent(source)
            }

            7 -> {
                return ShareMediaContent(source)
            }

            8 -> {
                return ShareMessengerURLActionButton(source)
            }

            9 -> {
                return SharePhoto(source)
            }

            10 -> {
                return SharePhotoContent(source)
            }

            11 -> {
                return ShareStoryContent(source)
            }

            12 -> {
                return ShareVideo(source)
            }

            13 -> {
                return ShareVideoContent(source)
            }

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

            15 -> {
                // Types 15 to 17 likewise delegate entirely to their own Parcel constructors.
                return WrappedParcelable(source)
            }

            16 -> {
                return PrewarmRequest(source)
            }

            17 -> {
                return ReportRequest(source)
            }

            18 -> {
                // Reads fields up to the object end; field 2 holds the message bundle.
                val validateObjectHeader = SafeParcelReader.v(source)
                var readStr: Bundle? = null
                // Fields are read until the position v returned is reached, and every header other
                // than field 2 goes to u.
                while (source.dataPosition() < validateObjectHeader) {
                    val readInt = source.readInt()
                    // Only the low 16 bits of the header are compared, since toChar truncates, so
                    // a header of 0x00100002 counts as field 2.
                    if (readInt.toChar() == 2.toChar()) {
                        readStr = SafeParcelReader.b(source, readInt)
                    } else {
                        SafeParcelReader.u(source, readInt)
                    }
                }
                SafeParcelReader.m(source, validateObjectHeader)
                // With no field 2 in the parcel, the message gets a null bundle.
                return RemoteMessage(readStr)
            }

            19 -> {
                // Only the strong binder is read for type 19.
                return zzd(source.readStrongBinder())
            }

            20 -> {
                val readStr4: String?
                val readStr2 = source.readString()
                val readStr3 = source.readString()
                readStr4 = source.readString()
                // Nullable numbers are written as a presence int followed by the value; 0 means
                // null and no value follows, so the next read is the next field.
                val asInteger = if (source.readInt() == 0) null else source.readInt()
                val readStr5 = source.readString()
                val readStr6 = source.readString()
                val readStr7 = source.readString()
                // The float uses the same presence flag and is read with readFloat once present.
                val asFloat = if (source.readInt() == 0) null else source.readFloat()
                val asInteger2 = if (source.readInt() == 0) null else source.readInt()
                val asInteger3 = if (source.readInt() == 0) null else source.readInt()
                // A present Boolean is stored as an int, and any nonzero value reads as true.
                val bool =
                    if (source.readInt() == 0) null else source.readInt() != 0
                val readStr8 = source.readString()
                val asInteger4 = if (source.readInt() == 0) null else source.readInt()
                val asInteger5 = if (source.readInt() == 0) null else source.readInt()
                // The comment is read as a generic serializable and cast only when the object is
                // built.
                val readSerializable = source.readSerializable()
                val createStringArrayList = source.createStringArrayList()
                // A present list is a size followed by that many serializables, so size 0 gives an
                // empty list, not null.
                val arrayList: ArrayList<Any?>?
                if (source.readInt() == 0) arrayList = null
                else {
                    val size = source.readInt()
                    arrayList = ArrayList(size)
                    for (i in 0..<size) {
                        arrayList.add(source.readSerializable())
                    }
                }
                // Arguments are evaluated left to right, so the rank info's presence flag is read
                // last, after the list; the serializable must be a BlComment or null, or the cast
                // throws.
                return BlBookInfo(
                    readStr2,
                    readStr3,
                    readStr4,
                    asInteger,
                    readStr5,
                    readStr6,
                    readStr7,
                    asFloat,
                    asInteger2,
                    asInteger3,
                    bool,
                    readStr8,
                    asInteger4,
                    asInteger5,
                    readSerializable as BlComment?,
                    createStringArrayList,
                    arrayList,
                    if (source.readInt() == 0) null else BlRankInfo.CREATOR.createFromParcel(source),
                )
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
            0 -> arrayOfNulls<AppGroupCreationContent>(size)
            1 -> arrayOfNulls<CameraEffectArguments>(size)
            2 -> arrayOfNulls<CameraEffectTextures>(size)
            3 -> arrayOfNulls<GameRequestContent>(size)
            4 -> arrayOfNulls<ShareCameraEffectContent>(size)
            5 -> arrayOfNulls<ShareHashtag>(size)
            6 -> arrayOfNulls<ShareLinkContent>(size)
            7 -> arrayOfNulls<ShareMediaContent>(size)
            8 -> arrayOfNulls<ShareMessengerURLActionButton>(size)
            9 -> arrayOfNulls<SharePhoto>(size)
            10 -> arrayOfNulls<SharePhotoContent>(size)
            11 -> arrayOfNulls<ShareStoryContent>(size)
            12 -> arrayOfNulls<ShareVideo>(size)
            13 -> arrayOfNulls<ShareVideoContent>(size)
            14 -> arrayOfNulls<BlListChannelInfo>(size)
            15 -> arrayOfNulls<WrappedParcelable>(size)
            16 -> arrayOfNulls<PrewarmRequest>(size)
            17 -> arrayOfNulls<ReportRequest>(size)
            18 -> arrayOfNulls<RemoteMessage>(size)
            19 -> arrayOfNulls<zzd>(size)
            20 -> arrayOfNulls<BlBookInfo>(size)
            else -> arrayOfNulls<BlRankInfo>(size)
        }
    }
}
