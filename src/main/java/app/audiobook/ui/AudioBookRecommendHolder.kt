/*
 * Holds the view binding of one recommended-book row and exposes it as binding for the adapter to
 * fill.
 */
package app.audiobook.ui

import androidx.recyclerview.widget.RecyclerView

import com.teltavik.reader.databinding.BlItemAudioBookRecommendBinding

class AudioBookRecommendHolder(bookBinding: BlItemAudioBookRecommendBinding) :
    RecyclerView.ViewHolder(bookBinding.root) {

    @JvmField val binding: BlItemAudioBookRecommendBinding = bookBinding
}
