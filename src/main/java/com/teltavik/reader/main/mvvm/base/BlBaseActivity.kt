/*
 * Base activity that sets up a ViewBinding, applies the chosen app language to the context and
 * configuration, and gives AutoSize its design widths. attachBaseContext runs first and may read
 * the saved language from the "app_language" preferences into CompatUtils.currentLanguage.
 * onConfigurationChanged then reuses that cached value. onCreate records the starting orientation,
 * then calls initLayout to build the binding, and only after that calls initialize, so subclasses
 * can use mViewBinding there. On API 26 with a translucent or floating window, orientation goes
 * through BlActivityCore and later orientation requests are ignored.
 */
package com.teltavik.reader.main.mvvm.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import lang.AppLanguage
import me.jessyan.autosize.internal.CustomAdapt
import app.util3.CompatUtils
import java.util.Locale

/**
 * Activity 基类
 *
 * @param VB ViewBinding 类型
 */
abstract class BlBaseActivity<VB : ViewBinding> : AppCompatActivity(), CustomAdapt {

    /**
     * Null until initLayout runs; reading mViewBinding before then throws IllegalStateException.
     */
    private var _mViewBinding: VB? = null

    val mViewBinding: VB
        @JvmName("mViewBindingValue") get() = _mViewBinding
            ?: throw IllegalStateException("Activity $this viewBinding cannot be accessed")

    fun getMViewBinding(): VB = mViewBinding

    /**
     * Set in onCreate and on each rotation; onConfigurationChanged leaves it unchanged for
     * orientations other than portrait or landscape.
     */
    var isPortrait = true

    abstract val binding: VB

    abstract fun initialize(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        //修复8.0透明主题崩溃问题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && BlActivityCore.isTranslucentOrFloating(
                this
            )
        ) {
            // Called before super.onCreate, ahead of any other setup.
            BlActivityCore.fixOrientation(this)
        }
        super.onCreate(savedInstanceState)
        //初始化默认屏幕方向
        resources.configuration?.let {
            isPortrait =
                (it.orientation == Configuration.ORIENTATION_PORTRAIT)
        }
        // The binding must exist before initialize, because subclasses reach their views through
        // mViewBinding.
        initLayout(savedInstanceState)
        initialize(savedInstanceState)
    }

    /**
     * The backing field is private, so an override that does not call super leaves mViewBinding
     * throwing.
     */
    open fun initLayout(savedInstanceState: Bundle?) {
        _mViewBinding = binding
        setContentView(mViewBinding.root)
    }

    //=================================== 横竖屏适配 ==========================
    override fun isBaseOnWidth() = true

    /**
     * AutoSize design width in dp, scaled against width because isBaseOnWidth is true. Tablets get
     * 600, phones get 640 in landscape and 360 otherwise; for example, a phone with
     * smallestScreenWidthDp 411 turned to landscape gets 640.
     */
    override fun getSizeInDp(): Float {
        return if (isTablet()) {
            600f
        } else {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                640f
            } else {
                360f
            }
        }
    }

    /**
     * Used with the activity as receiver; smallestScreenWidthDp does not change with rotation, so
     * a device is classed the same in both orientations.
     */
    fun Context.isTablet(): Boolean {
        return resources.configuration.smallestScreenWidthDp >= 600
    }

    //修复8.0透明主题崩溃问题
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On API 26 with a translucent or floating window, the request is dropped and never
        // reaches the superclass.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && BlActivityCore.isTranslucentOrFloating(
                this
            )
        ) {
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    //屏幕方向切换
    override fun onConfigurationChanged(newConfig: Configuration) {
        // attachBaseContext may already have filled the cache, so the preferences are read only
        // while it is still null.
        var language = CompatUtils.currentLanguage
        if (language == null) {
            // 读取保存的语言
            val saved = getSharedPreferences("app_language", Context.MODE_PRIVATE)
                .getString("language", "")
            language = AppLanguage.entries.firstOrNull { it.code == saved }
                ?: AppLanguage.FOLLOW_SYSTEM

            // 缓存到 CompatUtils 中
            CompatUtils.currentLanguage = language
        }

        // FOLLOW_SYSTEM leaves newConfig as is; any other language is written into it and into the
        // activity resources before super sees it, so rotating keeps the chosen locale.
        if (language != AppLanguage.FOLLOW_SYSTEM) {
            val locale = if (language.code.isEmpty()) {
                Locale.getDefault()
            } else {
                Locale.forLanguageTag(language.code)
            }

            newConfig.setLocale(locale)
            newConfig.setLayoutDirection(locale)
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }

        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏
                isPortrait = true
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                //切换到横屏
                isPortrait = false
            }
        }

    }

    //修复上下文语言问题
    override fun attachBaseContext(newBase: Context) {
        var context = newBase

        var language = CompatUtils.currentLanguage
        if (language == null) {
            // 读取保存的语言
            val saved = context.getSharedPreferences("app_language", Context.MODE_PRIVATE)
                .getString("language", "")
            language = AppLanguage.entries.firstOrNull { it.code == saved }
                ?: AppLanguage.FOLLOW_SYSTEM

            // 缓存到 CompatUtils 中
            CompatUtils.currentLanguage = language
        }

        if (language != AppLanguage.FOLLOW_SYSTEM) {
            val locale = if (language.code.isEmpty()) {
                Locale.getDefault()
            } else {
                Locale.forLanguageTag(language.code)
            }

            // This changes the process-wide default locale, not just this activity.
            Locale.setDefault(locale)
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            config.setLayoutDirection(locale)

            // The returned context replaces newBase, so resources loaded through the activity use
            // the chosen locale and layout direction.
            context = context.createConfigurationContext(config)
        }

        super.attachBaseContext(context)
    }

}
