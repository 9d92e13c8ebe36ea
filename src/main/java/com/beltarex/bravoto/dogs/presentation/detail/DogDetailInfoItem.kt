/*
 * A ConstraintLayout that inflates BaseInfoBinding into itself and sets its two texts and the
 * visibility of contentView.
 */
package com.beltarex.bravoto.dogs.presentation.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BaseInfoBinding

class DogDetailInfoItem(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    @JvmField
    var _binding: BaseInfoBinding? = null

    private val binding get() = _binding!!

    init {
        val inflater = LayoutInflater.from(context)
        _binding = BaseInfoBinding.inflate(inflater, this, true)
    }

    /**
     * Writes to subtitleView; setSubTitle writes to titleView.
     */
    fun setTitle(value: String?) {
        binding.subtitleView.text = value
    }

    fun setSubTitle(value: String?) {
        binding.titleView.text = value
    }

    fun setDividerVisible(value: Boolean) {
        // Uses INVISIBLE rather than GONE, so a hidden view keeps its space and the layout does
        // not shift.
        binding.contentView.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

}
