/*
 * The account page's grid of running campaigns (BlTYActivity): one cell per campaign, its icon
 * over its title. A tap opens the campaign (ClickHandler kind 24) for the page that the click
 * listener holds. The
 * account page imports this class under the name BookArchiveAdapter, the name the first commit
 * gives it (shared with the archive list's adapter), and calls its members setSource (the
 * campaigns) and setArchiveBooks (the click listener).
 */
package app.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ralbera.recharge.ClickHandler
import app.tag.BookLoadListener
import app.ui.common.ImageLoader
import com.teltavik.reader.libraries.account.response.BlTYActivity

class CampaignGridAdapter : BaseAdapter() {
    private var campaigns: List<BlTYActivity> = emptyList()
    var clickListener: BookLoadListener? = null
        private set

    fun setSource(list: List<BlTYActivity>) {
        campaigns = list
    }

    fun setArchiveBooks(listener: BookLoadListener) {
        clickListener = listener
    }

    override fun getCount(): Int = campaigns.size

    override fun getItem(position: Int): Any = campaigns[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val cell = convertView as? LinearLayout ?: LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val size = (36 * resources.displayMetrics.density).toInt()
            addView(ImageView(context), LinearLayout.LayoutParams(size, size))
            addView(TextView(context).apply { gravity = Gravity.CENTER })
        }
        val campaign = campaigns[position]
        ImageLoader.loadImageWithDefault(cell.getChildAt(0) as ImageView, campaign.icon)
        (cell.getChildAt(1) as TextView).text = campaign.title
        cell.setOnClickListener(ClickHandler(24, this, campaign))
        return cell
    }
}
