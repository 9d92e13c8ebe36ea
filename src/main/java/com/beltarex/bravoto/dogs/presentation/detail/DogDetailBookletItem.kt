/*
 * A ConstraintLayout that inflates ImageTitleBinding into itself and offers setters for its two
 * texts and its image. It has only the two-argument constructor that XML inflation calls.
 */
package com.beltarex.bravoto.dogs.presentation.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTitleBinding

class DogDetailBookletItem(
    context: Context,
    attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    @JvmField
    var _binding: ImageTitleBinding? = null

    /**
     * Throws if _binding is null; init sets it and nothing here clears it.
     */
    private val binding get() = _binding!!

    init {
        val inflater = LayoutInflater.from(context)
        _binding = ImageTitleBinding.inflate(inflater, this, true)
    }

    /**
     * Writes to the binding's subtitle view; setSubTitle below writes to title.
     */
    fun setTitle(value: String?) {
        binding.subtitle.text = value
    }

    fun setSubTitle(value: String?) {
        binding.title.text = value
    }

    fun setImage(value: Drawable?) {
        binding.image.setImageDrawable(value)
    }
}
