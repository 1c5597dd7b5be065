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

    /**
     * Opens the drama player from a fragment. Bit 0x200 of [mask] (or a null [playMode]) plays in
     * the recommend-flow mode.
     */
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
    ) {
        val mode = if (playMode == null || (mask and 0x200) != 0) DramaPlayMode.RECOMMEND_FLOW else playMode
        NavHelper.openDramaActivityFromFragment(
            fragment, sourceName, sourceId, recommendId, isLandscape, chapterIndex, progress, mode,
        )
    }
}
