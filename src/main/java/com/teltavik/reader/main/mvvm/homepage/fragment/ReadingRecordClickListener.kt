/*
 * Click handler for the reading-record card's continue button: it opens reading for the bound
 * record, in audio mode when the flag says so, and then hides the card.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.teltavik.reader.databinding.BlTalveTixReadingRecordDialogBinding
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import app.zenvitra.NavHelper

class ReadingRecordClickListener(
    private val fragment: TalveTixFragment,
    private val binding: BlTalveTixReadingRecordDialogBinding,
    private val record: MiReadingRecord,
    private val audiobook: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.getContext()
        val activity: FragmentActivity? = context as? FragmentActivity
        if (activity != null) {
            NavHelper.openReadingFromRecord(activity, record, audiobook)
        }
        // The card is hidden even when the context is not a FragmentActivity and nothing opens.
        binding.getRoot().setVisibility(View.GONE)
    }
}
