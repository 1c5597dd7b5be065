/*
 * The list adapter of the local-file screens (phone scan and phone directory: one checkable row per
 * BlFileInfo, folders marked by fileDate "MIBOOK_DIRECTORY" and never checked) and of the archive's
 * tag list (one KeyValueRow per row, the row at selectedIndex highlighted). scanType is -1 for the
 * tag list.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlArchiveTagItemBinding
import com.teltavik.reader.databinding.BlRestoreBookStoreItemBinding
import com.teltavik.reader.main.data.BlFileInfo
import database.KeyValueRow
import java.util.LinkedList

@Suppress("UNCHECKED_CAST")
class FileSelectAdapter(
    @JvmField val context: Context?,
    files: List<*>,
    @JvmField val scanType: Int,
) : BaseAdapter() {

    /**
     * Tag-list constructor: scanType -1 switches getView to the one-text tag row.
     */
    constructor(context: Context?, tags: List<KeyValueRow>) : this(context, tags, -1)

    /**
     * With scanType -1 this list holds KeyValueRow objects, not files. Generic erasure lets the
     * unchecked cast pass, and getItem and getView read those rows through List<*> casts.
     */
    @JvmField
    var items: MutableList<BlFileInfo> = files as MutableList<BlFileInfo>

    /**
     * Read only by tag rows: the row at this index draws as selected.
     */
    @JvmField
    var selectedIndex = 0

    /**
     * Folder rows carry this marker in fileDate instead of a date.
     */
    private fun isFolder(info: BlFileInfo) = info.fileDate == "MIBOOK_DIRECTORY"

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any? = (items as List<*>)[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        if (scanType == -1) {
            val row = (items as List<*>)[position] as KeyValueRow
            // A recycled row is reused as is, so only its text and selected state are reset here.
            val root = if (convertView == null) BlArchiveTagItemBinding.inflate(inflater, parent, false).root else convertView
            (root as TextView).text = row.key + "(" + row.value + ")"
            root.isSelected = position == selectedIndex
            return root
        }
        val root = convertView ?: BlRestoreBookStoreItemBinding.inflate(inflater, parent, false).root
        val info = items[position]
        root.requireViewById<TextView>(R.id.tv_file_name).text = info.fileName
        root.requireViewById<TextView>(R.id.tv_file_size).text = info.fileSize
        // Folders show a blank date so the marker text never appears.
        root.requireViewById<TextView>(R.id.tv_file_date).text = if (isFolder(info)) "" else info.fileDate
        val selection = root.requireViewById<View>(R.id.iv_selection)
        // Folders hide the tick box; files show it in their isChecked state.
        selection.visibility = if (isFolder(info)) View.GONE else View.VISIBLE
        selection.isSelected = info.isChecked
        return root
    }

    /** Ticks or unticks the file at position; folders stay unticked. */
    fun clickItem(position: Int, callback: Any?) {
        val info = items[position]
        // Only the model changes; this method does not call notifyDataSetChanged, so the tick
        // shows after the list is redrawn.
        if (!isFolder(info)) info.isChecked = !info.isChecked
    }

    fun checkAll(checked: Boolean) {
        // Folders are always cleared. For example, two files and one folder with checked true
        // leave two rows ticked.
        for (info in items) info.isChecked = checked && !isFolder(info)
    }

    fun selectAll() = checkAll(true)

    fun deselectAll() = checkAll(false)

    /**
     * Positions come back in ascending list order.
     */
    fun getCheckedPositions(): List<Int> = items.indices.filter { items[it].isChecked }

    /**
     * Paths keep list order; the first filter drops unticked rows before their paths are taken.
     */
    fun getCheckedFilePaths(): LinkedList<String> =
        items.filterTo(LinkedList()) { it.isChecked }.mapTo(LinkedList()) { it.filePath }
}
