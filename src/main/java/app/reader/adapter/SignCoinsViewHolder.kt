/*
 * Holds a sign-coins row's binding, its benefit adapter and the root view's context, with no
 * listeners or logic of its own.
 */
package app.reader.adapter

import androidx.recyclerview.widget.RecyclerView
import app.vip.adapter.BenefitAdapter
import com.teltavik.reader.databinding.BlItemSignCoinsBinding

class SignCoinsViewHolder(
    val adapter: BenefitAdapter,
    val binding: BlItemSignCoinsBinding
) : RecyclerView.ViewHolder(binding.root) {

    val context = binding.root.context
}
