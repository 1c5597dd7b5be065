/*
 * A themed linear layout that shows a list's load state: a loading indicator, an error tip with
 * retry hint and button, an empty tip without the button, or nothing at all. It inflates its own
 * layout into itself and starts hidden. Callers drive it through setLoadingTip, which records the
 * state and switches child views, handing the error and empty layouts to updateVisibility. On its
 * first layout pass with a positive height, it pads the container's bottom by 11.8% of a chosen
 * height and then stops listening. The reload listener is stored here and cleared on detach.
 */
package com.teltavik.reader.common.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlCommonLoadingTipBinding
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView
import app.talvetix.DispatchClickListener
import app.media.ReloadListenerAdapter
import lh.LoadingTipState
import lh.OnReloadListener
import q1.ColorResolver

/**
 * 列表加载状态提示控件
 */
class BlLoadingTip(context: Context, attrs: AttributeSet?) :
    BlThemeLinearLayout(context, attrs), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Unwraps _binding. The shown code assigns _binding only at construction.
     */
    private val binding: BlCommonLoadingTipBinding
        get() = _binding!!
    /**
     * Inflates with attachToRoot true, so the tip's children become children of this layout.
     */
    private var _binding = BlCommonLoadingTipBinding.inflate(LayoutInflater.from(context), this, true)

    private val errorTip: String = context.getString(R.string.net_error)
    /**
     * Unlike errorTip, this text can be replaced through setEmptyTip.
     */
    private var emptyTip: String = context.getString(R.string.empty)
    var currentStatus: LoadingTipState? = null
    var reloadListener: OnReloadListener? = null
    /**
     * Keeps the computed padding. Once it is positive, onGlobalLayout will not compute it again.
     */
    private var bottomPadding = 0

    /**
     * 是否显示加载中的icon
     */
    var withIcon: Boolean = true

    init {
        binding.btOperate.setOnClickListener(DispatchClickListener(this, 15))

        // Stays hidden until setLoadingTip picks a visible state.
        visibility = View.GONE
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun getButtonOperate(): BlThemeTextView {
        return binding.btOperate
    }

    fun getImgTipLogo(): ImageView {
        return binding.imgTipLogo
    }

    fun getTextViewOperate(): BlThemeTextView {
        return binding.btOperate
    }

    fun getTextViewTips(): BlThemeTextView {
        return binding.tvTips
    }

    fun getTextViewTipsRetryHint(): BlThemeTextView {
        return binding.tvTipsRetryHint
    }

    fun setEmptyRes(@DrawableRes imageRes: Int) {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        reloadListener = null
    }

    /**
     * Forwards to the inner container, so this view's own padding never changes here. As a result,
     * paddingBottom in onGlobalLayout still reads the outer padding.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.container.setPadding(left, top, right, bottom)
    }

    override fun onGlobalLayout() {
        var parentHeight = height
        // Returning early leaves the listener registered, so a later layout pass can try again.
        if (parentHeight <= 0 || layoutParams == null) {
            return
        }
        val parent = parent
        val parentHeight1 = if (parent is ViewGroup) {
            parent.height
        } else {
            0
        }
        // For WRAP_CONTENT, the view's own height follows its content, so the parent's height is
        // used instead. For example, a parent 1000 px high gives a bottomPadding of 118.
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            parentHeight = parentHeight1
        }
        // If the parent is not a ViewGroup, the height becomes 0 and no padding is applied, but
        // the listener is still removed.
        if (parentHeight > 0 && paddingBottom <= 0 && bottomPadding <= 0) {
            // 设置LoadingTip的paddingBottom为高度的11.8%
            bottomPadding = (parentHeight * 0.118f).toInt()
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Only negative values do anything; they make the container background transparent. Other
     * values leave the background unchanged.
     */
    fun setBackgroundType(backgroundType: Int) {
        if (backgroundType < 0) {
            binding.container.setBackgroundColor(ColorResolver.resolve(binding.container.context, R.color.general_color_transparent))
        }
    }

    /**
     * Null or blank text is ignored, and the previous empty tip stays.
     */
    fun setEmptyTip(tip: String?) {
        if (tip != null && tip.isNotBlank()) {
            emptyTip = tip
        }
    }

    fun setLoadingTextColor(@ColorRes colorRes: Int) {
        binding.tvLoadingText.setTextColorById(colorRes)
        binding.btOperate.setTextColorById(colorRes)
        binding.tvTips.setTextColorById(colorRes)
        binding.tvTipsRetryHint.setTextColorById(colorRes)
    }

    fun setLoadingTip(loadStatus: LoadingTipState) {
        // The state is stored even for GONE and INVISIBLE. Those two states change only this
        // view's visibility and leave the child views as they were.
        currentStatus = loadStatus
        when (loadStatus) {
            LoadingTipState.ERROR -> {
                visibility = View.VISIBLE
                binding.tvTips.text = errorTip
                // Type 1 has bit 2 clear, so the retry hint and the button are shown. ERROR does
                // not set the hint text, so the hint keeps whatever text it last had.
                updateVisibility(1)
            }
            LoadingTipState.RETRY -> {
                visibility = View.VISIBLE
                binding.tvTips.text = errorTip
                binding.tvTipsRetryHint.text = context.getString(R.string.net_error_retry_hint)
                updateVisibility(1)
            }
            LoadingTipState.EMPTY -> {
                visibility = View.VISIBLE
                binding.tvTips.text = emptyTip
                // Type 2 sets bit 2, which hides both the retry hint and the button.
                updateVisibility(2)
            }
            LoadingTipState.GONE -> {
                visibility = View.GONE
            }
            LoadingTipState.INVISIBLE -> {
                visibility = View.INVISIBLE
            }
            LoadingTipState.LOADING -> {
                visibility = View.VISIBLE
                binding.tvLoading.visibility = View.VISIBLE
                binding.tvLoadingIcon.visibility = if (withIcon) View.VISIBLE else View.GONE
                binding.tvTips.visibility = View.GONE
                binding.tvTipsRetryHint.visibility = View.GONE
                binding.btOperate.visibility = View.GONE
            }
        }
    }

    fun setOnReloadListener(onReload: () -> Unit) {
        // Replaces any listener set before.
        reloadListener = ReloadListenerAdapter(onReload)
    }

    fun setOnReloadListener(onReloadListener: OnReloadListener) {
        reloadListener = onReloadListener
    }

    fun setTips(tips: String?) {
        binding.tvTips.text = tips
    }

    /**
     * 更新布局显示，主要面对错误和空态缺省图的变化
     */
    private fun updateVisibility(type: Int) {
        // 根据 type 判断是否需要显示重试文案和“重试”Button
        val withoutRetryButton = (type and 2) != 0
        // This flag is always the opposite of withoutRetryButton, so only bit 2 of type matters.
        val withRetryHint = (type and 2) == 0

        with(binding) {
            tvTips.visibility = View.VISIBLE
            tvTipsRetryHint.visibility = if (withRetryHint) View.VISIBLE else View.GONE
            btOperate.visibility = if (withoutRetryButton) View.GONE else View.VISIBLE
            // Hides the loading views that the LOADING state shows.
            tvLoading.visibility = View.GONE
            tvLoadingIcon.visibility = View.GONE
        }
    }
}
