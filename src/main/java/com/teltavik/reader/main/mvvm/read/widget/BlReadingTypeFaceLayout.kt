/*
 * The reader menu's font panel: the system font followed by the font files imported into the
 * app's typeface folder. Picking one stores it as the reading font, reloads it and tells the
 * reading screen to lay its pages out again. Close returns to the settings panel.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.databinding.BlItemReadingTypeFaceBinding
import com.teltavik.reader.databinding.BlReaderTypefaceLayoutBinding
import com.teltavik.reader.main.application.ReaderTypefaceManager
import com.teltavik.reader.main.data.BlTypefaceItem
import reader.ui.TypefaceAdapter
import reader.ui.TypefaceClickListener

class BlReadingTypeFaceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHostAttachable, TypefaceClickListener {

    private val viewBinding = BlReaderTypefaceLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var readMenuHost: ReadMenuHost? = null

    private val adapter = TypefaceAdapter().also { it.itemClickListener = this }

    init {
        viewBinding.fontList.layoutManager = LinearLayoutManager(context)
        viewBinding.fontList.adapter = adapter
        viewBinding.closeImage.setOnClickListener {
            (viewBinding.root.parent as? View)?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN }
            readMenuHost?.showSettingLayout()
        }
        viewBinding.fontSettingText.setOnClickListener { readMenuHost?.showTypeFaceSettingLayout() }
        notifyTypeFaceList()
    }

    override fun attachReadMenuHost(host: ReadMenuHost) {
        readMenuHost = host
    }

    private fun selectedPath(): String = m_2.p(context, "TYPEFACE_DIRECTORY_RECORE") ?: ""

    /** A row's tap: its font ("" for the system font) becomes the reading font. */
    override fun onItemClick(view: View, item: BlTypefaceItem, pos: Int, binding: BlItemReadingTypeFaceBinding) {
        val path = item.filePath ?: ""
        m_2.w(context, "TYPEFACE_DIRECTORY_RECORE", path)
        ReaderTypefaceManager.typefaceDirectory = path
        ReaderTypefaceManager.loadTypeface(context, true)
        onTypeFaceChanged(this, Unit)
        (context as? BlReadActivityCallback)?.notifyFontSizeChanged()
    }

    /** A long press does nothing here and is not consumed. */
    override fun onItemLongClick(view: View, item: BlTypefaceItem, pos: Int): Boolean = false

    /** Reads the typeface folder again (after fonts were imported): the system font, then the imported fonts. */
    fun notifyTypeFaceList() {
        val selected = selectedPath()
        val system = BlTypefaceItem().apply { filePath = "" }
        val items = (listOf(system) + ReaderTypefaceManager.customFonts.sortedBy { it.name })
        items.forEach { it.isSelected = (it.filePath ?: "") == selected }
        adapter.differ.submitList(items)
    }

    companion object {
        @JvmStatic
        fun initialValue() = Unit

        @JvmStatic
        fun onTypeFaceChanged(layout: BlReadingTypeFaceLayout, unit: Unit) {
            layout.notifyTypeFaceList()
        }
    }
}
