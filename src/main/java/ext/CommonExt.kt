/*
 * Shared helpers of the drama screens: typed Bundle reads and opening the drama player.
 */
package ext

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.zenvitra.NavHelper
import com.teltavik.reader.main.mvvm.drama.data.DramaPlayMode

object CommonExt {
    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        compat.getParcelableCompat(bundle, key, clazz)

    /** Opens the drama player from a fragment, with NavHelper's mask rules for the landscape flag and play mode. */
    @JvmStatic
    fun openDrama(
        fragment: Fragment,
        sourceName: String?,
        sourceId: String?,
        recommendId: String?,
        isLandscape: Boolean,
        chapterIndex: Int?,
        progress: Long,
        playMode: DramaPlayMode?,
        mask: Int,
    ) = NavHelper.openDramaActivityFromFragmentDefaults(
        fragment, sourceName, sourceId, recommendId, isLandscape, chapterIndex, progress, playMode, mask,
    )
}
