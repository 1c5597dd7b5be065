/*
 * Shows the reading click rules as a list and outlines the rule currently in effect. The rule set
 * is picked once at construction from vipMode. Each row's icon comes from the rule's type (0 to
 * 5), drawn at half opacity when the theme manager reports day/night mode. In VIP mode the
 * outlined row follows the slider click-scroll preference; otherwise it matches the stored click
 * rule. The `rules` initializer reads normalRules, so the normal list is always built, while the
 * VIP list is built only when vipMode is true at construction.
 */
package reader.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemClickRuleBinding
import com.teltavik.reader.main.application.ReadingClickRule
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.widget.BlReadingSlideModeSettingLayoutInitData5

class ClickRuleAdapter(var vipMode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val normalRules by lazy {
        ReadingClickRule.createNormalRules()
    }
    private val vipRules by lazy {
        ReadingClickRule.createVipRules()
    }

    /**
     * Starts as the normal list, which already forces the lazy normal rules to be created; the
     * init block then settles the final list.
     */
    var rules = normalRules

    var slideModeListener: BlReadingSlideModeSettingLayoutInitData5? = null

    /**
     * The list is chosen only here; changing vipMode later still changes which row
     * onBindViewHolder outlines, but not which rules are listed.
     */
    init {
        if (vipMode) {
            rules = vipRules
        } else {
            rules = normalRules
        }
    }
    override fun getItemCount(): Int = rules.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder below being the only source of holders for this
        // adapter.
        val ruleHolder = holder as CacheWriter
        val rule = rules[position]
        val con = ruleHolder.context
        val binding = ruleHolder.binding
        when(rule.type){
            0 -> binding.ruleIcon.setImageResource(R.drawable.bl_icon_click_rule_1)
            1 -> binding.ruleIcon.setImageResource(R.drawable.bl_icon_click_rule_2)
            2 -> binding.ruleIcon.setImageResource(R.drawable.bl_icon_click_rule_3)
            3 -> binding.ruleIcon.setImageResource(R.drawable.bl_icon_click_rule_4)
            4 -> binding.ruleIcon.setImageResource(R.drawable.bl_icon_click_rule_5)
            5 -> binding.ruleIcon.setImageResource(R.drawable.bl_icon_click_rule_6)
            else -> binding.ruleIcon.setImageResource(-1)
        }
        val themeManager = AppProvider.getThemeManager()
        // The alpha is set on every bind, so a recycled row never keeps the dimming from a
        // previous theme state.
        binding.ruleIcon.setAlpha(if(themeManager.isDayNightMode()) 0.5f else 1f)
        val layout = binding.roundLayout
        if (vipMode) {
            // In this mode only rules 4 and 5 can be selected, depending on the click-scroll setting
            val isClickScroll = ReadingPreferences.getInstance().isSliderClickScrollEnabled(con)
            // With click-scroll on, only the type 4 row gets the outline; with it off, only the
            // type 5 row does, and every other row is cleared.
            if ((isClickScroll && rule.type == 4) || (!isClickScroll && rule.type == 5)) {
                layout.setRoundingBorderColor(themeManager.getItemPrimaryColor(null))
            } else {
                // A border colour of 0 is written explicitly so a recycled row loses any outline
                // from its last binding.
                layout.setRoundingBorderColor(0)
            }
        } else {
            // Outlines the row whose type equals the stored click rule for this context; a stored
            // value matching no listed type outlines nothing.
            if (rule.type == ReadingPreferences.getInstance().getClickRule(con)) {
                layout.setRoundingBorderColor(themeManager.getItemPrimaryColor(null))
            } else {
                layout.setRoundingBorderColor(0)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BlItemClickRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CacheWriter(this, binding)
    }
}
