/*
 * The reader's click rules: which screen areas turn the page (types 0 to 3, stored under
 * pref_reading_click_rule) and, in the scroll mode, whether a tap scrolls (4) or not (5).
 */
package com.teltavik.reader.main.application

enum class ReadingClickRule(val type: Int) {
    RULE_1(0),
    RULE_2(1),
    RULE_3(2),
    RULE_4(3),
    RULE_5(4),
    RULE_6(5);

    companion object {
        /** Rules 1 to 4 in declaration order, in a new list the caller may change. */
        @JvmStatic
        fun createNormalRules(): ArrayList<ReadingClickRule> = arrayListOf(RULE_1, RULE_2, RULE_3, RULE_4)

        /** The scroll mode's rules: tap to scroll, or not. */
        @JvmStatic
        fun createVipRules(): ArrayList<ReadingClickRule> = arrayListOf(RULE_5, RULE_6)
    }
}
