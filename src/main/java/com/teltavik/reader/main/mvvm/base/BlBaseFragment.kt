/*
 * Base fragment that builds its ViewBinding in onCreateView and returns its root, then calls
 * initialize from onViewCreated before passing control to BlLazyFragment.
 */
package com.teltavik.reader.main.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * 主要的Fragment基类
 *
 * @param VB ViewBinding 类型
 */
abstract class BlBaseFragment<VB : ViewBinding> :
    BlLazyFragment() {

    /**
     * Null until onCreateView runs and again after onDestroyView, so a subclass's own teardown
     * that reads mViewBinding runs before super.onDestroyView; reading it while null throws
     * IllegalStateException.
     */
    private var _viewBinding: VB? = null

    val mViewBinding: VB
        @JvmName("mViewBindingValue") get() = _viewBinding
            ?: throw IllegalStateException("Fragment $this viewBinding cannot be accessed")

    fun getMViewBinding(): VB = mViewBinding

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initialize(savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = createBinding(inflater, container)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so subclass setup is done before BlLazyFragment handles
        // the created view.
        initialize(savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

}
