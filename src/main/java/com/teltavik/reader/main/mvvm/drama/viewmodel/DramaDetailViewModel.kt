/*
 * Holds the drama shown on a detail screen and gives the base view model a new BlDramaRepository
 * as its data repository.
 */
package com.teltavik.reader.main.mvvm.drama.viewmodel

import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.drama.repository.BlDramaRepository

class DramaDetailViewModel : BlBaseViewModel<BlDramaRepository>() {

    /**
     * Null until a caller assigns it.
     */
    var drama: Drama? = null

    override fun initDataRepository(): BlDramaRepository {
        return BlDramaRepository()
    }
}
