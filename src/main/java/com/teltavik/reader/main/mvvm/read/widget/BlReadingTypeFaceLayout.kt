/*
 * The reader menu's font panel: the system font followed by the font files imported into the
 * app's typeface folder. Picking one stores it as the reading font, reloads it and tells the
 * reading screen to lay its pages out again. Close returns to the settings panel.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlReaderTypefaceLayoutBinding
import com.teltavik.reader.main.application.ReaderTypefaceManager
import database.AppGlobals
import java.io.File

class BlReadingTypeFaceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHostAttachable {

    private val viewBinding = BlReaderTypefaceLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var readMenuHost: ReadMenuHost? = null
    /** "" stands for the system font. */
    private val fonts = ArrayList<String>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val path = fonts[position]
            val text = holder.itemView as TextView
            text.text = if (path.isEmpty()) text.context.getString(R.string.select_font) else File(path).nameWithoutExtension
            text.typeface = if (path.isEmpty()) Typeface.DEFAULT else runCatching { Typeface.createFromFile(path) }.getOrNull()
            (holder.itemView as? android.widget.Checkable)?.isChecked = path == selectedPath()
            holder.itemView.setOnClickListener { selectFont(path) }
        }

        override fun getItemCount(): Int = fonts.size
    }

    init {
        viewBinding.fontList.layoutManager = LinearLayoutManager(context)
        viewBinding.fontList.adapter = adapter
        viewBinding.closeImage.setOnClickListener {
            (parent as? View)?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN }
            readMenuHost?.showSettingLayout()
        }
        viewBinding.fontSettingText.setOnClickListener { readMenuHost?.showTypeFaceSettingLayout() }
        notifyTypeFaceList()
    }

    override fun attachReadMenuHost(host: ReadMenuHost) {
        readMenuHost = host
    }

    private fun selectedPath(): String = m_2.p(context, "TYPEFACE_DIRECTORY_RECORE") ?: ""

    private fun selectFont(path: String) {
        m_2.w(context, "TYPEFACE_DIRECTORY_RECORE", path)
        ReaderTypefaceManager.typefaceDirectory = path
        ReaderTypefaceManager.loadTypeface(context, true)
        onTypeFaceChanged(this, Unit)
        (context as? BlReadActivityCallback)?.notifyFontSizeChanged()
    }

    /** Reads the typeface folder again (after fonts were imported). */
    fun notifyTypeFaceList() {
        fonts.clear()
        fonts.add("")
        File(AppGlobals.typefaceDir()).listFiles()
            ?.filter { it.isFile && (it.name.endsWith(".ttf", true) || it.name.endsWith(".otf", true)) }
            ?.sortedBy { it.name }
            ?.forEach { fonts.add(it.absolutePath) }
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun initialValue() = Unit

        @JvmStatic
        fun onTypeFaceChanged(layout: BlReadingTypeFaceLayout, unit: Unit) {
            layout.adapter.notifyDataSetChanged()
        }
    }
}
