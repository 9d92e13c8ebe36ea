/*
 * RecyclerView holder whose item view is the given binding's root.
 */
package app.binding4

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(
    val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root)
