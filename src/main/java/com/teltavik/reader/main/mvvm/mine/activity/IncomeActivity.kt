/*
 * The coin income screen (route /mibook/IncomeActivity): the mission center page on its own. The
 * page reads income_position and income_path from this activity's intent. The layout's
 * container has no id, so the page goes into the content frame.
 */
package com.teltavik.reader.main.mvvm.mine.activity

import android.os.Bundle
import com.teltavik.reader.databinding.BlActivityIncomeBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.BlMissionCenterFragment

class IncomeActivity : BlBaseMVVMActivity<BlActivityIncomeBinding, BlDefaultViewModel>() {

    override fun initialize(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BlMissionCenterFragment())
                .commit()
        }
    }
}
