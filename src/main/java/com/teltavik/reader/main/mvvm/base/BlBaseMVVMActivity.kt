/*
 * Base activity that wires a reflectively inflated view binding and a reflectively resolved
 * ViewModel to shared status bar, toolbar, eye-protection mask and loading-tip handling. onCreate
 * runs initTheme before the superclass, then the enter transition, the theme observer, the
 * subclass observer hook and the mask. initLayout runs after the superclass layout step and calls
 * initIntent, initStatusBar and initToolBar, in that order. When the app ViewModel reports a theme
 * change for this class, the activity cross-fades from a screenshot, clears the shared tint caches
 * and retints this window and other global windows. updateUiElements reapplies the status bar and
 * mask, and the theme refresh calls it.
 */
package com.teltavik.reader.main.mvvm.base

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.drawable.ThemeChangeListener
import app.drawable.TintManager
import app.drawable.TintResourceCache
import app.core.ThemeManager
import app.flags.ToggleSource
import com.facebook.appevents.internal.d_2
import com.facebook.appevents.j_2
import com.facebook.login.e0_2
import com.google.android.gms.internal.ads.g0_2
import com.gyf.immersionbar.a_2
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import text.StringUtils
import loading.LoadingTipState
import color.ColorResolver
import compat.getParcelableCompat
import java.lang.reflect.ParameterizedType

/**
 * Activity 基类。
 * <p>
 * 目标：
 * 1. 统一管理 ViewBinding 生命周期，避免重复的 inflate/bind 代码。
 * 2. 提供状态栏、工具栏、护眼模式等通用能力，保证所有页面外观一致。
 * 3. 处理转场动画与全局事件（如黑夜模式）的监听。
 * 4. 暴露了与 ViewModel 对接所需的钩子，减少页面脚手架代码量。
 */
abstract class BlBaseMVVMActivity<VB : ViewBinding, VM : BlBaseViewModel<*>>
    : BlBaseActivity<VB>() {

    /**
     * KEY_TITLE is the Intent extra that initToolBar reads first, before it falls back to the
     * activity label from the manifest.
     */
    companion object {
        /** 透传给子页面的标题 Key（用于通用 Toolbar）。 */
        const val KEY_TITLE = "KEY_TITLE"
    }

    /** 获取绑定 [Activity] 对应的 ViewModel。 */
    open val mViewModel: VM by lazy {
        // The ViewModel is created on first access and scoped to this activity, so it survives
        // configuration changes; getVmClass throws if the generic type can't be resolved.
        ViewModelProvider(this).get(getVmClass())
    }

    /** 全局的 AppViewModel。 */
    open val appViewModel: BlAppViewModel? by lazy { AppProvider.getAppViewModel() }

    /**
     * 通用黑夜模式刷新逻辑
     */
    private fun addDefaultObserver() {
        // Every emission clears the tint caches and retints windows. The screenshot cross-fade
        // runs only when the emitted name equals this class's name and the activity is at least
        // STARTED.
        appViewModel?.mUpdateNightModeLiveData?.observe(this) { name ->
            val selfName = javaClass.name
            val shouldRefresh = name == selfName && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

            val refreshStrategy = object : ThemeChangeListener {
                override fun refreshGlobal(activity: Activity) {
                    // Only the global hook does work; the per-view hook passed to refreshViewTree
                    // is empty.
                    updateUiElements()
                }
                override fun refreshSpecificView(view: View) {
                }
            }

            if (shouldRefresh && !j_2.m(this)) {
                val decorView = window?.decorView as? ViewGroup
                decorView?.let { group ->
                    val screenshotBitmap = if (group.width != 0 && group.height != 0) {
                        try {
                            Bitmap.createBitmap(group.width, group.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                                val canvas = Canvas(bitmap)
                                group.draw(canvas)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } else null

                    screenshotBitmap?.let { bitmap ->
                        val maskView = View(this).apply {
                            background = BitmapDrawable(
                                resources,
                                bitmap
                            )
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                        // The snapshot of the old theme sits on top of the retinted views, and its
                        // alpha goes from 1 to 0 over 500 ms to cross-fade. The end action
                        // receives the group, mask and bitmap.
                        group.addView(maskView)
                        maskView.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .withEndAction(e0_2(14, group, maskView, bitmap))
                            .start()
                    }
                }
            }

            val tempValues = TintManager.tempValues
            // Clearing all three cache levels of every instance and evicting the limiter forces
            // the later refreshViewTree calls to resolve tinted resources again instead of reusing
            // colors from the old theme.
            TintResourceCache.instanceCache.values.forEach { cache ->
                if (cache != null) {
                    cache.skipCache?.clear()
                    cache.colorStateListCache?.clear()
                    cache.drawableStateCache?.clear()
                }
            }
            TintResourceCache.cacheLimiter.evictAll()

            TintManager.getActivity(this)?.let { tempActivity ->
                refreshStrategy.refreshGlobal(tempActivity)
                TintManager.refreshViewTree(tempActivity.window.decorView, refreshStrategy)
            }

            // API 29 and later use the public WindowInspector. Older versions read
            // WindowManagerGlobal.mViews by reflection, and any failure yields an empty list, so
            // only this activity is retinted.
            val allGlobalViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WindowInspector.getGlobalWindowViews()
            } else {
                try {
                    val wmgCls = Class.forName("android.view.WindowManagerGlobal")
                    val wmg = wmgCls.getMethod("getInstance").invoke(null)
                    val viewsField = wmgCls.getDeclaredField("mViews").apply {
                        isAccessible = true
                    }
                    viewsField.get(wmg) as? List<View>
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList()  // 兼容低版本的WindowInspector获取
                }
            }
            // The filter keeps windows whose content root is not an AppCompat ContentFrameLayout
            // or whose context is not an Activity, such as dialogs or popups over other contexts.
            // It drops AppCompat activity windows.
            val activityWindowViews = allGlobalViews?.let { views ->
                views.filter { view ->
                    val contentRoot = view.findViewById<View>(android.R.id.content)
                    contentRoot?.javaClass?.name != "androidx.appcompat.widget.ContentFrameLayout" ||
                            contentRoot?.context !is Activity
                }
            }

            activityWindowViews?.forEach { rootView ->
                TintManager.refreshViewTree(rootView, null as ThemeChangeListener?)
            }
        }
    }

    /** 通过反射获取泛型绑定的 ViewModel 类型。 */
    open fun getVmClass(): Class<VM> {
        // Only the direct superclass is inspected. A subclass must extend this class with concrete
        // type arguments, because a further subclass sees a non-parameterized superclass and
        // throws.
        val superType = javaClass.genericSuperclass
        val parameterizedType = superType as? ParameterizedType

        return parameterizedType
            ?.actualTypeArguments
            ?.getOrNull(1) as? Class<VM>
            ?: throw IllegalStateException("Unable to determine ViewModel class.")
    }

    override fun finish() {
        // The exit animation is overridden after super.finish(), so it applies to the closing
        // transition.
        super.finish()
        onOutTransition()
    }

    private var cachedBinding: VB? = null

    /** 通过反射加载 ViewBinding。 */
    override val binding: VB
        get() {
            cachedBinding?.let { return it }
            // The first read of binding calls the static inflate(LayoutInflater) on the first
            // type argument and keeps the instance, so later reads return the same binding.
            val superType = javaClass.genericSuperclass
            val parameterizedType = superType as? ParameterizedType

            val bindingClass = parameterizedType
                ?.actualTypeArguments
                ?.getOrNull(0) as? Class<VB>
                ?: throw IllegalStateException("Unable to determine binding class.")
            val method = bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
            )

            return (method.invoke(null, layoutInflater) as VB).also { cachedBinding = it }
        }

    /** 入口之一：在 [super.initLayout] 后补充基础 UI。 */
    override fun initLayout(savedInstanceState: Bundle?) {
        super.initLayout(savedInstanceState)
        initIntent()
        initStatusBar()
        // The toolbar is optional: if the layout has no actionbar_root_view, toolbarBinding stays
        // null and initToolBar does nothing.
        toolbarBinding = findViewById<View?>(R.id.actionbar_root_view)?.let {
            BlCommonToolbarBinding.bind(it)
        }
        initToolBar(toolbarBinding)
    }

    /** 绑定到 common_toolbar 的封装视图，用于展示返回、标题等。 */
    var toolbarBinding: BlCommonToolbarBinding? = null

    /**
     * 配置状态栏颜色，遵循当前主题模式动态切换深浅色。
     */
    open fun initStatusBar() {
        // The night-mode flag from the theme manager is passed negated to two settings. The third
        // setting comes from ToggleSource, and f() is called last, after all settings.
        val nightMode = AppProvider.getThemeManager().isDayNightMode()

        val imb = f_2.r(this)
        imb.p(!nightMode)
        imb.i(!nightMode)
        imb.h(ToggleSource.readFlag(CommonProvider.getThemeManager()))
        imb.f()
    }

    /**
     * 初始化 Intent 数据。
     */
    open fun initIntent() {
    }


    open fun initTheme() {
    }

    /**
     * 初始化自定义 Toolbar 控件（返回按钮、标题等）。
     */
    open fun initToolBar(toolbarBinding: BlCommonToolbarBinding?) {
        toolbarBinding?.let { binding ->
            f_2.m(this, a_2(this).a, binding.topView)
            binding.actionbarBack.setOnClickListener {
                finish()
            }
            binding.actionbarDivider.visibility = View.GONE
            // The title comes from the KEY_TITLE extra. Without it, the manifest label of this
            // activity is used, and any lookup failure leaves an empty title. On Android 13 and
            // later, the flags overload of getActivityInfo is used.
            val title = intent.getStringExtra(KEY_TITLE) ?: try {
                val packageItemInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getActivityInfo(
                        componentName,
                        g0_2.d()
                    )
                } else {
                    packageManager.getActivityInfo(componentName, 0)
                }
                packageItemInfo.loadLabel(packageManager).toString()
            } catch (e: Exception) {
                ""
            }
            binding.titleView.text = StringUtils.toDisplayText(title)
        }
    }

    /**
     * 是否启用护眼模式遮罩。
     */
    open fun isEnableNightMask(): Boolean {
        // The mask is enabled only when the eye-protection setting equals exactly 2. showNightMask
        // also requires day-night mode.
        return AppProvider.getThemeManager().getEyeProtection() == 2
    }

    /**
     * 进入页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // initTheme runs before super.onCreate so that a subclass can apply its theme before views
        // are created. Observers and the mask come after the superclass, once the layout exists.
        initTheme()
        super.onCreate(savedInstanceState)
        onInTransition()
        addDefaultObserver()
        addObserver()
        showNightMask()
    }

    /** 入口之二：在 [super.onDestroy] 后补充。 */
    override fun onDestroy() {
        super.onDestroy()
        removeNightMask()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 监听AppViewModel数据，子类可重写。
     */
    open fun addObserver() {

    }



    /**
     * 进入动画。
     */
    open fun onInTransition() {
        overridePendingTransition(R.anim.common_anim_activity_in, R.anim.common_anim_activity_out)
    }

    /**
     * 关闭动画。
     */
    open fun onOutTransition() {
        overridePendingTransition(R.anim.common_anim_back_in, R.anim.common_anim_back_out)
    }

    /**
     * 移除护眼遮罩。
     */
    open fun removeNightMask() {
        // The mask is found by its id and detached from its parent, so a later showNightMask
        // creates a new one.
        findViewById<FrameLayout>(R.id.night_mask)?.let { binding ->
            if (binding.parent != null) {
                (binding.parent as ViewGroup).removeView(binding)
            }
        }
    }

    /**
     * 安全获取 Parcelable 的扩展方法。
     *
     * @param key 数据对应的key
     */
    inline fun <reified T : Parcelable> Bundle.safeGetParcelable(key: String): T? =
        getParcelableCompat(this, key, T::class.java)


    /**
     * 设置加载动画状态。
     */
    open fun setLoadingTip(loading: Boolean, loadingTip: BlLoadingTip?) {
        // A false loading flag moves the tip to Finish only if it is still Loading, so an Empty or
        // error state set in between is kept.
        if (loading) {
            loadingTip?.setLoadingTip(LoadingTipState.Loading)
        } else {
            if (loadingTip?.currentStatus == LoadingTipState.Loading) {
                setLoadingTipFinish(loadingTip)
            }
        }
    }

    /**
     * 设置内容为空的提示。
     *
     * @param title 提示文案。
     */
    open fun setLoadingTipEmpty(title: String?, loadingTip: BlLoadingTip?) {
        loadingTip?.let {
            it.setLoadingTip(LoadingTipState.Empty)
            // Custom text is applied only when d_2.D(title) returns false; otherwise the tip keeps
            // its default text for Empty.
            if (!d_2.D(title)) {
                it.setTips(StringUtils.toDisplayText(title))
            }
        }
    }

    /**
     * 配置错误提示视图。
     */
    open fun setLoadingTipError(errorResult: BlErrorResult?, loadingTip: BlLoadingTip?) {
        loadingTip?.let { tip ->
            tip.post {
                // errorCode -100002 selects NetworkError. Any other code, or a null result,
                // selects ServerError.
                if (errorResult != null && errorResult.errorCode == -100002) {
                    tip.setLoadingTip(LoadingTipState.NetworkError)
                } else {
                    tip.setLoadingTip(LoadingTipState.ServerError)
                }

                // Only messages shorter than 20 characters replace the default tip. For example, a
                // 12-character message is shown, while a 25-character one leaves the default text.
                if (!d_2.D(errorResult?.errorMsg) && errorResult?.errorMsg?.length!! < 20) {
                    tip.setTips(StringUtils.toDisplayText(errorResult?.errorMsg))
                }
            }
        }
    }

    open fun setLoadingTipFinish(loadingTip: BlLoadingTip?) {
        loadingTip?.setLoadingTip(LoadingTipState.Finish)
    }

    /**
     * 展示护眼遮罩。
     */
    open fun showNightMask() {
        // Both the eye-protection setting and day-night mode must be on. Otherwise any existing
        // mask is removed and the method returns.
        if (!isEnableNightMask() ||
            !(CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()
        ) {
            removeNightMask()
            return
        }
        // An existing mask is reused by id. Otherwise a FrameLayout with the 50% transparent color
        // is added over the content at MATCH_PARENT size (-1, -1). Repeated calls never stack
        // overlays.
        val binding = findViewById<FrameLayout?>(R.id.night_mask) ?: FrameLayout(this).apply {
            id = R.id.night_mask
            setBackgroundColor(
                ColorResolver.getColor(
                    this@BlBaseMVVMActivity,R.color.general_color_transparent_alpha50
                )
            )
            window.addContentView(this, ViewGroup.LayoutParams(-1, -1))
        }
        binding.visibility = View.VISIBLE
    }

    /**
     * 刷新状态栏配置，保持与主题变化同步。
     */
    open fun updateUiElements() {
        // The theme-change observer calls this through refreshGlobal, so the status bar and mask
        // follow the new theme without recreating the activity.
        initStatusBar()
        showNightMask()
    }

}
