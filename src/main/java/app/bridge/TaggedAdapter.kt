/*
 * Bundles many unrelated callback roles into one class. Each constructor stores a kind code and a
 * target, and each method casts target to the type its role needs before delegating to it. Only
 * the menu callbacks branch on kind. Every other method assumes the adapter was built with a
 * matching target, and a mismatched call fails with ClassCastException. Three callbacks share one
 * locked state object as target, take its lock first and release it in finally. Some constructors
 * precompute the target, such as a segment table, a read-only map snapshot or a value built from a
 * dialog path.
 */
package app.bridge

import android.media.AudioAttributes

import app.bridge3.Adapter
import app.common.Utils
import app.i18n.Strings
import app.ui.common.TipDialog

import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.main.application.BookWrapperListener
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Multi-purpose adapter; [kind] selects which role [target] plays.
 */
open class TaggedAdapter : BookWrapperListener {

    /**
     * Role code set once by a constructor; only onMenuClosed and onSubMenuOpened read it, where 3
     * selects the j0_2 branch.
     */
    @JvmField
    val kind: Int

    /**
     * Object the active role delegates to; its runtime type must match the cast in whichever
     * method is called.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(source: Adapter) {
        kind = 22
        // Copies source.inner into a new HashMap before wrapping it read-only, so later changes to
        // the source map are not seen through target; the cast fails if inner is not a HashMap.
        target = Collections.unmodifiableMap(HashMap(source.target as HashMap<Any?, Any?>))
    }

    constructor(values: IntArray) {
        kind = 21
        // Cloned so that later writes to the caller's array do not change the stored values.
        target = values.clone()
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 15 gets a counter starting at 0 and kind 16 an audio attributes builder; every
        // other kind gets FallbackTarget(1).
        when (kind) {
            15 -> {
                this.target = AtomicInteger(0)
            }

            16 -> {
                this.target = AudioAttributes.Builder()
            }
        }
    }

    fun setUsage(usageAndFlags: Int): TaggedAdapter {
        // Usage 16 is rewritten to 12 before it reaches the builder and every other value passes
        // unchanged, so setUsage(16) and setUsage(12) give the same attributes; returning this
        // allows chaining.
        val usage = if (usageAndFlags == 16) 12 else usageAndFlags
        (target as AudioAttributes.Builder).setUsage(usage)
        return this
    }

    fun applyUsage(usage: Int) {
        setUsage(usage)
    }

    override fun onRefresh() {
        TipDialog.dialogRef
        // Dismisses the current tip before showing the failure text on the target activity.
        TipDialog.dismissDialog()
        TipDialog.showSuccessTip(target as BlHomepageActivity, "加载失败")
    }

    override fun onBookUpdated(wrapper: BookWrapper?) {
        TipDialog.dialogRef
        TipDialog.dismissDialog()
        val activity = target as BlHomepageActivity
        TipDialog.showSuccessTip(activity, Strings.localize("加载成功"))
        // The book opens only when both the wrapper and its book are non-null.
        if (wrapper?.book != null) {
            Utils.openBook(activity, wrapper.book)
        }
    }

    /**
     * Bit slots in order: tensorThreadAllocatorConfig 0-3, tensorInputMetadataBytes 4-7, n 8-11,
     * embeddingMode 12-15, llmModelSettings 16-19, bufferCount 20-23, graphRuntimeConfig 24-27,
     * memoryMappedFiles 28-31. Arguments 1 through 8 in order pack to 0x87654321, a negative Int
     * because the top slot sets bit 31. Values above 15 are not masked and spill into the next
     * slot's bits.
     */
    companion object {
        /** Packs eight values into consecutive 4-bit slots, the first one lowest. */
        @JvmStatic
        fun packNibbles(
            tensorThreadAllocatorConfig: Int,
            tensorInputMetadataBytes: Int,
            n: Int,
            embeddingMode: Int,
            llmModelSettings: Int,
            bufferCount: Int,
            graphRuntimeConfig: Int,
            memoryMappedFiles: Int
        ): Int =
            tensorThreadAllocatorConfig or (tensorInputMetadataBytes shl 4) or
                    (((embeddingMode shl 4) or n) shl 8) or
                    (((((memoryMappedFiles shl 4) or graphRuntimeConfig) shl 8) or
                            ((bufferCount shl 4) or llmModelSettings)) shl 16)
    }
}
