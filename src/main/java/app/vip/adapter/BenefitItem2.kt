/*
 * One VIP benefit: its icon, title and the sentence that explains it.
 */
package app.vip.adapter

data class BenefitItem2(val iconResId: Int, val title: String, val desc: String)
