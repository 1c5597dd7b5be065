/*
 * Renders the two header rows of the book mall: a gender-preference header and a recommendation
 * title header, chosen by which binding the holder was built with. The constructor fixes viewType
 * once, and bind later casts the stored binding back by that value, so the two must stay paired.
 * The gender header wires three buttons to GenderFilterClickListener with codes 0, 1 and 2, and
 * showGenderDialog builds the confirmation text for a chosen gender.
 */
package app.talvetix

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

import android.support.v4.media.session.b_2
import app.dialog.ActionClickListener
import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemTalveTixTypeGenderBinding
import com.teltavik.reader.databinding.BlItemTalveTixTypeRecommendTitleBinding
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.read.fragment.ReaderDeferredAction
import p8.TextViewUtils

class TalveTixTitleViewHolder : BaseChannelViewHolder {
    /**
     * 0 for the gender binding and 1 for the recommend-title binding; it is set only in the
     * constructors and read by bind and release.
     */
    val viewType: Int
    override val binding: ViewBinding

    constructor(
        binding: BlItemTalveTixTypeGenderBinding, model: BlTalveTixViewModel?
    ) : super(binding, model) {
        viewType = 0
        this.binding = binding
    }

    constructor(
        binding: BlItemTalveTixTypeRecommendTitleBinding
    ) : super(binding, null) {
        viewType = 1
        this.binding = binding
    }

    override fun bind(bookChannel: BlYWBookChannel) {
        when (viewType) {
            0 -> {
                // This cast holds because only the constructor taking
                // BlItemTalveTixTypeGenderBinding sets viewType to 0; any other pairing would
                // throw ClassCastException.
                val binding = binding as BlItemTalveTixTypeGenderBinding
                val titleBinding = binding.contentTitle
                TextViewUtils.setText(titleBinding, bookChannel.title)
                // Codes passed to the listener: 0 for close, 1 for male, 2 for female.
                binding.tvClose.setOnClickListener(GenderFilterClickListener(this, 0))
                binding.tvGenderMale.setOnClickListener(GenderFilterClickListener(this, 1))
                binding.tvGenderFemale.setOnClickListener(GenderFilterClickListener(this, 2))
            }

            else -> {
                val binding = binding as BlItemTalveTixTypeRecommendTitleBinding
                val titleItemBinding = binding.titleView
                val titleBinding = titleItemBinding.contentTitle
                TextViewUtils.setText(titleBinding, bookChannel.title)
                val topBg = titleItemBinding.tvBg
                c_2.p(topBg, bookChannel.topBgUrl)
                binding.rootView.setClickEffectEnabled(false)
                titleItemBinding.contentMore.setClickEffectEnabled(false)
                val bottomType = bookChannel.bottomType
                // Only bottomType 1 shows the more entry and makes the whole title row clickable;
                // any other value hides it.
                if (bottomType == 1) {
                    titleItemBinding.contentMore.setVisibility(View.VISIBLE)
                    titleItemBinding.authorBookMore.setText(context.getString(R.string.cd_more))
                    titleItemBinding.root.setOnClickListener(
                        ActionClickListener(
                            3,
                            this,
                            bookChannel,
                            bookChannel
                        )
                    )
                } else {
                    titleItemBinding.contentMore.setVisibility(View.GONE)
                }
            }
        }
    }

    override fun release() {
        when (viewType) {
            0 -> {}
            else -> {}
        }
    }

    private fun prepareResources() {}

    private fun releaseResources() {}

    fun showGenderDialog(gender: Int) {
        val context = context
        // A non-Activity context returns before any text is built, so no dialog is shown.
        if (context !is Activity) {
            return
        }
        var genderText = context.getString(R.string.gender_set)
        // Only gender 2 selects the female string; 1 or any other value falls back to male, so
        // gender 1 gives gender_set + male + novel + gender_change_hint3.
        genderText += context.getString(if (gender == 2) R.string.female else R.string.male)
        genderText += context.getString(R.string.novel)
        genderText += context.getString(R.string.gender_change_hint3)
        b_2.y(
            context,
            context.getString(R.string.tips), genderText,
            null, null, null,
            ReaderDeferredAction(gender, 2, this) as () -> Unit,
            false, 220
        )
    }
}
