/*
 * Binds drama items to DramaItemViewHolder in a diffing ListAdapter, handing every holder the same
 * four state objects kept in this adapter's public vars. A key-to-position map, rebuilt each time
 * the list changes, lets callers refresh one item by key with a payload. Attach and detach are
 * logged when DebugLog is enabled. On detach, the holder whose key matches identityState reads its
 * TextureView bitmap and dispatches SaveLastFrame to the view model. Recycling clears the holder's
 * state, player and cover image.
 */
package app.drama

import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.SwitchLambda
import app.drama.viewholder.DramaItemViewHolder
import app.event.SaveLastFrame
import app.log.DebugLog
import talvetix.adapter.MultiTypeDiffCallback
import com.bumptech.glide.Glide
import com.teltavik.reader.databinding.BlDramaItemBinding
import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState
import com.teltavik.reader.main.mvvm.drama.data.BlDramaStatusState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerControlState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerIdentityState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerProgressState
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel

class DramaAdapter(
    private val recyclerView: RecyclerView,
    private val viewModel: BlDramaViewModel,
    private val getLastFrame: SwitchLambda
) : ListAdapter<BlDramaItemUiState, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * These four states are read only at bind time, so replacing one shows on screen only after
     * items rebind; the status flag starts as the inverse of isLandscapeEnter.
     */
    var statusState = BlDramaStatusState(!viewModel.isLandscapeEnter())
    var identityState = BlPlayerIdentityState()
    var controlState = BlPlayerControlState()
    var progressState = BlPlayerProgressState()
    /**
     * Maps item key to adapter position and is kept in step with currentList; if two items share a
     * key, the later index wins.
     */
    private val keyPositions = mutableMapOf<String, Int>()

    override fun onCurrentListChanged(
        previousList: List<BlDramaItemUiState>,
        currentList: List<BlDramaItemUiState>
    ) {
        // Clearing first drops the keys of removed items, so notifyItemChangedByKey then ignores
        // them.
        keyPositions.clear()
        currentList.forEachIndexed { index, item ->
            keyPositions[item.key] = index
        }
    }

    /**
     * @param payload 自定义数据
     */
    fun notifyItemChangedByKey(payload: Any?, key: String) {
        // An unknown key returns without notifying anything.
        val position = keyPositions[key] ?: return
        // Notifying while RecyclerView computes layout throws IllegalStateException, so the call
        // is deferred with post, using the position looked up here.
        if (recyclerView.isComputingLayout) {
            // 当前正在计算布局，不允许调用RecyclerView的notifyItemChanged
            recyclerView.post { notifyItemChanged(position, payload) }
        } else {
            notifyItemChanged(position, payload)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates DramaItemViewHolder; a full bind
        // passes an empty payload list.
        holder as DramaItemViewHolder
        val item = getItem(position)
        holder.bind(
            item,
            statusState,
            identityState,
            controlState,
            progressState,
            emptyList(),
            getLastFrame
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BlDramaItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DramaItemViewHolder(binding, viewModel)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as DramaItemViewHolder
        super.onViewAttachedToWindow(holder)
        // A holder that was recycled has a null uiState and logs nothing.
        holder.uiState?.let {
            val message = DramaItemLogger(it, 2)
            if (DebugLog.enabled) {
                Log.d("DramaTag", (message.invoke() as String?) ?: "")
            }
        }
    }

    /**
     * onViewAttachedToWindow 会在SurfaceTexture创建后回调
     * onViewDetachedFromWindow 会在SurfaceTexture销毁前回调
     */
    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        viewHolder as DramaItemViewHolder
        super.onViewDetachedFromWindow(viewHolder)
        viewHolder.uiState?.let { uiState ->
            val message = DramaItemLogger(uiState, 0)
            if (DebugLog.enabled) {
                Log.d("DramaTag", (message.invoke() as String?) ?: "")
            }
            // Only the item matching identityState saves a frame; nothing is dispatched if the
            // surface is not a TextureView or its bitmap is null.
            if (uiState.key == identityState.key) {
                (viewHolder.binding.playerView.videoSurfaceView as? TextureView)?.bitmap?.let { bitmap ->
                    val frameMessage = DramaItemLogger(uiState, 1)
                    if (DebugLog.enabled) {
                        Log.d("DramaTag", (frameMessage.invoke() as String?) ?: "")
                    }
                    viewModel.dispatchUiAction(SaveLastFrame(uiState.key, bitmap))
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as DramaItemViewHolder
        super.onViewRecycled(holder)
        // Clearing uiState stops a reused holder from logging or saving frames for its old item,
        // and detaching the player and clearing Glide release what the old item used.
        holder.uiState = null
        holder.binding.playerView.player = null
        val commonImageView = holder.binding.cover
        Glide.with(commonImageView).clear(commonImageView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Works like the full bind but forwards payloads, such as the one given to
        // notifyItemChangedByKey.
        holder as DramaItemViewHolder
        val item = getItem(position)
        holder.bind(
            item,
            statusState,
            identityState,
            controlState,
            progressState,
            payloads,
            getLastFrame
        )
    }

    companion object {

        private val DIFF_CALLBACK = MultiTypeDiffCallback(7) as DiffUtil.ItemCallback<BlDramaItemUiState>
    }
}
