/*
 * Shows income history as tabbed pages. initIntent copies the requested tab index into the view
 * model. initialize then builds the pages, binds the tab indicator to the ViewPager and jumps to
 * that index after clamping it to the tab range.
 */
package com.teltavik.reader.main.mvvm.mine.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.a_2
import com.gyf.immersionbar.f_2
import com.teltavik.reader.databinding.BlActivityIncomeHostoryBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlIncomeHistoryViewModel

import ui.navigator.MagicIndicatorBinder

import androidx.viewpager2.widget.ViewPager2
import app.billing.ComposeLambdaHolder
import app.talvetix.DispatchClickListener
import app.tag.FragmentPageAdapter
import mine.income.history.IncomeHistoryFragment

/**
 * 收入明细
 */
class BlIncomeHistoryActivity : BlBaseMVVMActivity<BlActivityIncomeHostoryBinding, BlIncomeHistoryViewModel>() {
    /**
     * Built once on first access from ComposeLambdaHolder(6); its size sets both the offscreen limit and
     * the clamp range.
     */
    @Suppress("UNCHECKED_CAST")
    private val tabs: List<String> by lazy { ComposeLambdaHolder(6).invoke() as List<String> }
    private val fragments = ArrayList<Fragment>()

    override fun initIntent() {
        super.initIntent()
        // Without the extra, the first tab, 0, is requested.
        mViewModel.currentPosition = getIntent().getIntExtra("INTENT_INCOME_TAB", 0)
    }

    override fun initToolBar(binding: BlCommonToolbarBinding?) {
        super.initToolBar(binding)

        f_2.n(this, a_2(this).a, mViewBinding.toolbar)
        mViewBinding.actionbarBack.setOnClickListener(DispatchClickListener(this, 10))
    }

    override fun initialize(bundle: Bundle?) {
        // 添加fragment
        fragments.clear()
        fragments.add(IncomeHistoryFragment())
        // 使用适配器将ViewPager与Fragment绑定在一起
        val viewPagerAdapter = FragmentPageAdapter(this, fragments)
        mViewBinding.viewpager.setOffscreenPageLimit(tabs.size)
        mViewBinding.viewpager.setAdapter(viewPagerAdapter)

        // 导航条
        MagicIndicatorBinder.bind(this, mViewBinding.magicIndicator, tabs, mViewBinding.viewpager)
        // 设置对ViewPage的监听
        mViewBinding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mViewModel.currentPosition = position
            }
        })
        // 设置选中的Page
        val currentPosition = mViewModel.currentPosition
        // For example, a requested 5 with 2 tabs becomes 1, and -1 becomes 0. An empty tab list
        // would make coerceIn throw, since the range 0..-1 is empty.
        val currentItem = currentPosition.coerceIn(0, tabs.size - 1)
        mViewBinding.viewpager.setCurrentItem(currentItem)
    }
}
