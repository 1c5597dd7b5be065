/*
 * Startup sync steps written as suspend functions. Each one fetches data through the view model's
 * repository and stores it in app-wide managers held by AppProvider. Mission bonuses are also
 * serialized to JSON and passed to c_2.K.
 */
package reader.appopen.sync

import android.util.Log
import com.bumptech.glide.c_2
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.appopen.viewmodel.BlAppOpenViewModel
import app.zenvitra.NavHelper
import app.ui.common.ImageLoader
import java.io.IOException

suspend fun syncCategories(viewModel: BlAppOpenViewModel) {
    val allCategories = viewModel.mDataRepository.syncAllCategories()
    // Tags and free types are replaced only when the free-type list is non-empty, so a null or
    // empty response keeps the earlier values.
    if (allCategories != null && !allCategories.freeTypeList.isNullOrEmpty()) {
        AppProvider.miBookManager.tyTagList = allCategories.tyTagList
        AppProvider.miBookManager.updateFreeTypeList(allCategories.freeTypeList)
    }
}

suspend fun syncMissionBonus(viewModel: BlAppOpenViewModel) {
    val missionBonus = viewModel.mDataRepository.getMissionBonusInfo()
    if (missionBonus != null) {
        val manager = AppProvider.miMissionManager
        // Holding the manager's lock across the assignment and the serialization keeps them paired
        // for other code that locks the same manager.
        synchronized(manager) {
            manager.missionBonusList = missionBonus
            val json: String = NavHelper.createDefaultGson()
                .toJson(manager.missionBonusList)
            try {
                c_2.K(
                    manager.context,
                    "mimission_json_file",
                    json
                )
            } catch (e: IOException) {
                // An IOException is logged only when ImageLoader.isDebug is true, and the new list
                // stays assigned either way.
                if (ImageLoader.debug) Log.e("eee", e.message, e)
            }
        }
    }
}
