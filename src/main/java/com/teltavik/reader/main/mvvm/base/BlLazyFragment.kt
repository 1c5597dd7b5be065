/*
 * Fragment that defers its first data load (lazyLoad) until it is first resumed while shown, so
 * tabs that are added hidden load only when the user opens them. A new view loads again.
 */
package com.teltavik.reader.main.mvvm.base

import androidx.fragment.app.Fragment

abstract class BlLazyFragment : Fragment() {

    private var loaded = false

    open fun lazyLoad() {
    }

    override fun onResume() {
        super.onResume()
        if (!loaded && !isHidden) {
            loaded = true
            lazyLoad()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !loaded && isResumed) {
            loaded = true
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }
}
