/*
 * Shows a loading, error or empty state over the reader by showing or hiding the children of an
 * inflated layout. Callers either pass a LoadingTipState to setLoadingTip, or hand a BlErrorResult
 * to loadingTipError, which picks the state and may replace the message. The operate button calls
 * whichever reload listener was registered last.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlReaderLoadingTipBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import loading.LoadingTipState
import text.TextFormatter

class BlReaderLoadingTip(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {
    /**
     * Inflated once in init and attached to this layout; state changes only toggle its children's
     * visibility and text.
     */
    private var binding: BlReaderLoadingTipBinding

    // 加载状态的变化

    //如有需要，可在指定时机拿到BlReaderLoadingTip的实例调用[setLoadingTip]变更指定状态
    var currentStatus: LoadingTipState? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = BlReaderLoadingTipBinding.inflate(inflater, this, true)
        // The listener is read when the button is clicked, so one registered later with
        // setOnReloadListener still takes effect; with none set, a tap does nothing.
        binding.operateButton.setOnClickListener { onReloadListener?.reload() }
        visibility = GONE
    }

    /**
     * 设置加载错切入口
     */
    fun loadingTipError(errorResult: BlErrorResult?) {
        errorResult?.let {
            // errorCode -100002 selects NetworkError and any other code selects ServerError, each
            // first showing its default text; a null result changes nothing.
            when (it.errorCode) {
                -100002 -> setLoadingTip(LoadingTipState.NetworkError)
                else -> setLoadingTip(LoadingTipState.ServerError)
            }
            // Runs after setLoadingTip, so a message shorter than 20 characters replaces the
            // default text, while a longer one leaves the default in place.
            if (!d_2.D(it.errorMsg)
                && it.errorMsg!!.length < 20
            ) {
                binding.tips.text = TextFormatter.format(it.errorMsg)
            }
        }
    }

    /**
     * 设置加载状态
     */
    @JvmOverloads
    fun setLoadingTip(loadStatus: LoadingTipState, tips: String? = null) {
        currentStatus = loadStatus
        // Inside run, visibility refers to this layout, and this.tips to the binding's text view,
        // because the parameter tips shadows it.
        binding.run {
            when (loadStatus) {
                LoadingTipState.Loading -> {
                    // The spinner is re-tinted with the current theme color every time Loading is
                    // shown.
                    loadingIcon.indeterminateTintList =
                        ColorStateList.valueOf(AppProvider.getThemeManager().getThemeColor(null))
                    visibility = VISIBLE
                    tipsRetryHint.visibility = GONE
                    this.tips.visibility = GONE
                    loadingLayout.visibility = VISIBLE
                    operateButton.visibility = GONE
                }

                LoadingTipState.NetworkError -> {
                    visibility = VISIBLE
                    tipsRetryHint.visibility = VISIBLE
                    this.tips.visibility = VISIBLE
                    loadingLayout.visibility = GONE
                    // A null or empty tips falls back to the string resource.
                    if (TextUtils.isEmpty(tips)) {
                        this.tips.text =
                            context.getText(R.string.net_error).toString()
                    } else {
                        this.tips.text = tips
                    }
                    tipsRetryHint.text =
                        context.getText(R.string.net_error_retry_hint).toString()
                    operateButton.visibility = VISIBLE
                }

                LoadingTipState.ServerError -> {
                    visibility = VISIBLE
                    tipsRetryHint.visibility = VISIBLE
                    this.tips.visibility = VISIBLE
                    loadingLayout.visibility = GONE
                    if (TextUtils.isEmpty(tips)) {
                        this.tips.text =
                            context.getText(R.string.net_error).toString()
                    } else {
                        this.tips.text = tips
                    }
                    operateButton.visibility = VISIBLE
                }

                // Empty shows only the message, with no retry hint or button, so the user cannot
                // trigger a reload from this state.
                LoadingTipState.Empty -> {
                    visibility = VISIBLE
                    tipsRetryHint.visibility = GONE
                    operateButton.visibility = GONE
                    this.tips.visibility = VISIBLE
                    loadingLayout.visibility = GONE
                    if (TextUtils.isEmpty(tips)) {
                        this.tips.text = context.getText(R.string.empty).toString()
                    } else {
                        this.tips.text = tips
                    }
                }

                else -> {
                    // Any other state hides the whole tip, though currentStatus still records it.
                    visibility = GONE
                }
            }
        }
    }

    private var onReloadListener: OnReloadListener? = null

    /**
     * Wraps the lambda so both overloads store into the same field; each call replaces the
     * previous listener.
     */
    fun setOnReloadListener(onReload: () -> Unit) {
        onReloadListener = object : OnReloadListener {
            override fun reload() {
                onReload.invoke()
            }
        }
    }

    fun setOnReloadListener(onReloadListener: OnReloadListener) {
        this.onReloadListener = onReloadListener
    }

    fun interface OnReloadListener {
        fun reload()
    }
}
