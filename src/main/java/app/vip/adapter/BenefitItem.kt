/*
 * Holds one benefit entry: an icon resource id and its display text.
 */
package app.vip.adapter

data class BenefitItem(val iconResId: Int, val text: String)
