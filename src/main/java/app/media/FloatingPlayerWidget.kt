/*
 * Builds and manages a small floating audio-playback control for one activity. show() inflates the
 * layout once, attaches it either to the given container or directly to the activity window,
 * restores the book cover and starts syncing. syncPlayState() collects the controller's play-state
 * flow and sends each state to showLoading() or updatePlayState(). Those two switch between the
 * spinner and the play/pause button and drive an endless cover rotation. The rotation angle is
 * stored in PlaybackState2.progress whenever it freezes, so a later animator resumes from the same
 * angle. Lifecycle events re-subscribe on resume and stop the subscription on pause, and release()
 * tears everything down and drops this widget's WidgetRegistry entry.
 */
package app.media

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.talvetix.DispatchClickListener
import app.tts.playback.BaseAudiobookService
import app.ui.common.ImageLoader
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageClickHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 单个页面的浮动播放组件。
 *
 * 负责管理浮动播放视图的创建、显示、隐藏和更新。
 * 通过 LifecycleObserver 自动响应 Activity 生命周期变化。
 *
 * @param activity 关联的 Activity
 * @param container 父容器（null 表示使用窗口级 ContentView）
 */
class FloatingPlayerWidget(
    val activity: FragmentActivity,
    val container: ViewGroup?
) : LifecycleEventObserver {

    // ===== 视图持有 =====
    private var rootView: View? = null
    /**
     * These are filled together on the first show() from the inflated root, and every use below is
     * null-safe.
     */
    private var backgroundLayout: BlThemeConstraintLayout? = null
    private var progressBar: BlThemeProgressBar? = null
    private var operationButton: BlThemeImageView? = null
    private var coverImage: ImageView? = null
    private var closeButton: BlThemeImageView? = null

    // ===== 生命周期 =====
    var updateJob: Job? = null
    /**
     * Runs the cover-angle reset after a book change, and is cancelled when another book arrives
     * or on release().
     */
    private var coverJob: Job? = null
    /**
     * Once true, every entry point returns early, so a released widget is never rebuilt or
     * reattached.
     */
    private var destroyed = false

    // ===== 封面加载状态 =====
    var currentBookId: Long = -1L

    // ===== 封面动画 =====
    private var rotateAnimator: ObjectAnimator? = null

    // ===================== 初始化 =====================

    init {
        // runOnUiThread runs show() at once when already on the UI thread and posts it otherwise,
        // so inflation and addView always happen on the main thread.
        activity.runOnUiThread { show() }
    }

    // ===================== 公开 API =====================

    /** 显示浮动播放视图 */
    fun show() {
        if (destroyed) return
        // 懒初始化视图
        if (rootView == null) {
            // Inflated with no parent because layout params are supplied when it is attached
            // below; the same view is reused by later show() calls.
            rootView = LayoutInflater.from(activity).inflate(R.layout.bl_tts_float_widget, null)
            backgroundLayout = rootView!!.findViewById(R.id.audio_control_background)
            progressBar = rootView!!.findViewById(R.id.audio_progress_bar)
            operationButton = rootView!!.findViewById(R.id.audio_control_operation)
            coverImage = rootView!!.findViewById(R.id.audio_control_cover)
            closeButton = rootView!!.findViewById(R.id.audio_control_close)

            // 初始显示加载状态
            progressBar?.visibility = View.VISIBLE
            // The spinner stays until a play state arrives, because updatePlayState swaps it for
            // the button only when called with a non-null argument.
            operationButton?.visibility = View.GONE

            // Only the embedded variant gets the reader theme tints and background; the
            // window-level variant keeps the layout's own styling.
            if (container != null) {
                // 嵌入容器时：应用阅读器主题样式
                progressBar?.setThemeProgressIndeterminateTint(R.color.reader_theme_color_text_primary)
                backgroundLayout?.setBackgroundResource(R.drawable.bl_reader_theme_shape_pop_bar_100dp)
                operationButton?.setImageTintList(R.color.reader_theme_color_text_primary)
                closeButton?.setImageTintList(R.color.reader_theme_color_text_primary)
            }

            // 绑定事件
            closeButton?.setOnClickListener(HomepageClickHandler(8))
            operationButton?.setOnClickListener(HomepageClickHandler(9))
            coverImage?.setOnClickListener(DispatchClickListener(this, 8))
        }

        // 添加到容器
        val root = rootView
        // Detaching from any earlier parent first lets show() run repeatedly without adding a view
        // that already has a parent, which Android rejects with an IllegalStateException.
        if (root != null) {
            (root.parent as? ViewGroup)?.removeView(root)

            // Width 152 and height 60 go through the display-metrics manager, and the same params
            // object serves both attach paths.
            val layoutParam = FrameLayout.LayoutParams(
                CommonProvider.getDisplayMetricsManager().dpToPx(152.0F),
                CommonProvider.getDisplayMetricsManager().dpToPx(60.0F)
            )
            if (container != null) {
                container.addView(root, layoutParam)
            } else {
                // The class is compared exactly, so a subclass of the detail activity gets the
                // default offset.
                val isBookDetail = activity.javaClass == BlBookDetailActivity::class.java
                // The bottom offset is 73 on the book-detail screen and 61 elsewhere, and the left
                // offset is 12, all passed through the same manager.
                val bottomMargin = CommonProvider.getDisplayMetricsManager()
                    .dpToPx(if (isBookDetail) 73.0F else 61.0F).toInt()
                layoutParam.gravity = Gravity.BOTTOM
                layoutParam.setMargins(
                    CommonProvider.getDisplayMetricsManager().dpToPx(12.0F).toInt(), 0, 0, bottomMargin
                )
                activity.window.addContentView(root, layoutParam)
            }
        }

        // 恢复封面
        PlaybackState2.currentBook?.let { book ->
            val bookId = BaseAudiobookService.startTime
            // The saved angle is applied at once, so a re-shown cover keeps its angle before any
            // animator starts.
            val finalProgress = PlaybackState2.progress
            coverImage?.rotation = finalProgress
            // BaseAudiobookService.startTime is the key here, and only a changed value reloads the
            // cover and resets the rotation, so repeated show() calls for the same key keep their
            // angle.
            if (bookId != currentBookId) {
                currentBookId = bookId
                rotateAnimator?.cancel()
                rotateAnimator?.removeAllListeners()
                rotateAnimator = null
                coverJob?.cancel()
                // lifecycleScope runs on the main thread, so the reset touches the view safely,
                // and the job ends with the scope.
                coverJob = activity.lifecycleScope.launch {
                    PlaybackState2.progress = 0f
                    coverImage?.rotation = 0f
                }
                ImageLoader.loadImageWithDefault(coverImage!!, book.cover, 4)
            }
        }

        // 同步播放状态
        syncPlayState()
    }

    /** 显示加载状态 */
    fun showLoading() {
        // Before the view exists, show() is used instead; it ends in syncPlayState(), which picks
        // the loading look itself when the controller is loading.
        if (destroyed) return
        if (rootView == null) {
            show()
            return
        }
        progressBar?.visibility = View.VISIBLE
        operationButton?.visibility = View.GONE
        // Freezes the cover and stores its angle while loading.
        pauseRotation()
    }

    /** 更新播放状态 */
    fun updatePlayState(forcePlaying: Boolean?) {
        // Ignored until show() has built the views.
        if (destroyed || rootView == null) return
        val isPlaying = forcePlaying ?: MediaControllerManager.isControllerPlaying()

        operationButton?.setImageResource(
            if (isPlaying) R.drawable.bl_icon_player_pause
            else R.drawable.bl_icon_player_play
        )

        if (isPlaying) {
            coverImage?.let { view ->
                if (rotateAnimator == null) {
                    // A fresh animator starts from the saved angle and turns 359 degrees every
                    // 8000 ms without end; for example, a saved 180 animates from 180 to 539.
                    val startAngle = PlaybackState2.progress
                    rotateAnimator = ObjectAnimator.ofFloat(
                        view, View.ROTATION, startAngle, startAngle + 359f
                    ).apply {
                        repeatCount = ObjectAnimator.INFINITE
                        duration = 8000
                        interpolator = LinearInterpolator()
                        start()
                    }
                } else if (rotateAnimator!!.isPaused) {
                    rotateAnimator?.resume()
                } else if (rotateAnimator?.isRunning != true) {
                    rotateAnimator?.start()
                }
            }
        } else {
            pauseRotation()
        }

        if (forcePlaying != null) {
            progressBar?.visibility = View.GONE
            operationButton?.visibility = View.VISIBLE
        }
    }

    /** 释放资源（销毁此 Widget） */
    fun release() {
        // The flag stops a second run, since release can arrive both from ON_STOP through the
        // registry and from ON_DESTROY.
        if (destroyed) return
        destroyed = true
        activity.lifecycle.removeObserver(this)
        coverJob?.cancel()
        updateJob?.cancel()
        rotateAnimator?.cancel()
        rotateAnimator?.removeAllListeners()
        rotateAnimator = null
        rootView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        // 从 Registry 移除自身
        synchronized(WidgetRegistry) {
            if (WidgetRegistry.widgets[activity] == this) {
                WidgetRegistry.widgets.remove(activity)
            }
        }
        // Because destroyed stays true, show() will not rebuild the view even though rootView is
        // now null.
        rootView = null
        currentBookId = -1L
    }

    /** 暂停封面旋转动画 */
    private fun pauseRotation() {
        // animatedValue of this float animator is the current rotation, so pausing halfway through
        // a cycle begun at 0 stores about 180; with no running animator nothing is stored.
        val anim = rotateAnimator
        if (anim != null && anim.isRunning && !anim.isPaused) {
            anim.pause()
            PlaybackState2.progress = (rotateAnimator?.animatedValue as? Float) ?: 0f
        }
    }

    /** 同步播放状态 */
    private fun syncPlayState() {
        // 监听播放状态
        updateJob?.cancel()
        // The previous collector is cancelled first, so repeated calls from show() and ON_RESUME
        // never leave two collectors running.
        updateJob = activity.lifecycleScope.launch {
            MediaControllerManager.playState.collect { state ->
                if (state == PlaybackState.STATE_LOADING) {
                    showLoading()
                } else {
                    // Passing the controller's answer as a non-null value makes every non-loading
                    // state also hide the spinner.
                    updatePlayState(MediaControllerManager.isControllerPlaying())
                }
            }
        }

        // 检查初始状态
        val isLoading = MediaControllerManager.playState.value == PlaybackState.STATE_LOADING
        // Applied synchronously so the view is correct before the collector handles anything.
        if (isLoading) {
            showLoading()
        } else {
            updatePlayState(null)
        }
    }

    // ===================== LifecycleEventObserver =====================

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (destroyed) return
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                syncPlayState()
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Listening stops while the activity is in the background and ON_RESUME starts it
                // again; the angle is read again after pausing, so an already-paused animator's
                // last value is kept too.
                updateJob?.cancel()
                pauseRotation()
                rotateAnimator?.let {
                    PlaybackState2.progress = (it.animatedValue as? Float) ?: 0f
                }
            }
            Lifecycle.Event.ON_STOP -> {
                // Only the window-level widget is released on stop; an embedded widget stays in
                // its container until ON_DESTROY.
                if (container == null) {
                    // 窗口级浮动视图：通知 Registry 移除自身
                    WidgetRegistry.remove(activity)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                release()
            }
            else -> Unit
        }
    }
}
