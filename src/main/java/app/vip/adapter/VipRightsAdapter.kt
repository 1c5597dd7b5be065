/*
 * Renders a fixed list in one of two modes set at construction: VIP rights rows with a title and
 * description, or icon-and-text benefit cells for a dialog. The mode, not the per-position view
 * type, chooses both the layout and how each item is cast. So in mode 0 every item must be a
 * BenefitItem2, and in the other mode every item must be a BenefitItem.
 */
package app.vip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.teltavik.reader.bl.R

/**
 * [viewType]: 0 VIP rights, otherwise benefits shown in the dialog.
 */
class VipRightsAdapter(
    val items: List<Any>,
    val viewType: Int
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (this.viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.bl_vip_rights_item, parent, false)
                RightsViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.bl_benefit_grid_item_dialog, parent, false)
                BenefitViewHolder(view)
            }
        }
    }

    /**
     * Both modes show every item, so the count is always items.size.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            else -> items.size
        }
    }

    /**
     * The item cast follows the mode set at construction, matching the holder type that
     * onCreateViewHolder built for it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val rightsViewHolder = holder as RightsViewHolder
                val item = items[position] as BenefitItem2
                rightsViewHolder.title.text = item.title
                rightsViewHolder.desc.text = item.desc
            }

            else -> {
                val benefitViewHolder = holder as BenefitViewHolder
                val item = items[position] as BenefitItem
                benefitViewHolder.icon.setImageResource(item.iconResId)
                benefitViewHolder.text.text = item.text
            }
        }
    }
}
