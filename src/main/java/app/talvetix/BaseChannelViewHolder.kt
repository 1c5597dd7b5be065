/*
 * Provides the shared base for book-mall channel rows in a RecyclerView: subclasses supply bind
 * and release, while the base handles the bottom view-all routing and offers a static error
 * renderer that state collectors call. handleBottomAction tries the channel's deeplink first and
 * only then its bottom URL.
 */
package app.talvetix

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.loading.LoadingTipState
import app.text.StringUtils
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.talvetix.model.BlChannelUiState
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel

abstract class BaseChannelViewHolder(
    open val binding: ViewBinding,
    val viewModel: BlTalveTixViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = itemView.context
    var boundItemId: Long = -1

    abstract fun bind(bookChannel: BlYWBookChannel)
    abstract fun release()
    open fun onRecycle() {}

    /**
     * Returns true only when it started a deeplink or a web page, so
     * BookChannelViewHolder.onViewAllClick falls through to its own list screens on false,
     * including a null channel.
     */
    fun handleBottomAction(channel: BlYWBookChannel?): Boolean {
        if (channel == null) return false
        if (BlAdTaskUtils.canOpenDeeplink(context, channel.bottomDeeplink)) {
            BlAdTaskUtils.openDeeplink(context, channel.bottomDeeplink, "", "", true)
            return true
        }
        if (!com.facebook.appevents.internal.d_2.D(channel.bottomUrl)) {
            // The context is cast with as?, so a non-Activity context passes null here.
            BlMiWebViewActivity.startWebViewActivity(context as? Activity?, channel.bottomUrl)
            return true
        }
        return false
    }

    companion object {
        /**
         * The pager is hidden with INVISIBLE, which keeps its layout space. A non-blank message is
         * cut to 20 characters, so a 30-character message shows only its first 20.
         */
        fun showError(viewPager: View, tip: BlLoadingTip, error: BlChannelUiState.Error) {
            viewPager.setVisibility(View.INVISIBLE)
            // 网络错误码
            if (error.errorResult.errorCode == -100002) {
                tip.setLoadingTip(LoadingTipState.NetworkError)
            } else {
                tip.setLoadingTip(LoadingTipState.ServerError)
            }
            error.errorResult.errorMsg
                .takeIf { !it.isNullOrBlank() }
                ?.let {
                    val msg = it?.take(20)
                    tip.setTips(StringUtils.toTipText(msg))
                }
        }
    }
}
