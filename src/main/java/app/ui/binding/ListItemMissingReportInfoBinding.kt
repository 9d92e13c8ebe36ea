/*
 * Data binding for one chip in a missing-report field list: it styles the chip from a
 * MissingReportInfoItem's isCustom flag and shows its customName. On click it toggles the item's
 * info field in the MissingReportViewModel's selectedFields, then asks the view model to update
 * its visible fields. dirtyFlags bits are 1 for a new item, 2 for a new view model and 4 for a
 * full invalidate. No live data is observed, so the chip is redrawn only when an item is set or
 * everything is invalidated.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.dogs.info.DogInfoType
import app.dogs.info.MissingReportInfoItem
import dortato.report.MissingReportViewModel
import callback.ClickListener
import app.ui.view.ChipViewBase
import com.beltarex.bravoto.R

class ListItemMissingReportInfoBinding private constructor(bindingComponent: DataBindingComponent?, root: View,
               bindings: Array<out Any?>) : ChipViewBase (
    bindingComponent,
    root,
    0,
    bindings[1] as TextView,
    7), ClickListener.ClickCallback {
    val clickListener: View.OnClickListener

    /**
     * invalidateAll in init replaces this with 4, because init runs after this initializer.
     */
    var dirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null))

    init {
        (bindings[0] as ConstraintLayout).tag = null
        this.chipView.tag = null
        root.setTag(R.id.dataBinding, this)
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and clearing the flags under one lock keeps any bits set during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var charSequence: String? =  null
        var optionItemTextColor: Int = 0
        var optionItemBackground: Drawable? = null
        val optionItemIcon: Drawable?
        val item: MissingReportInfoItem? = this.mItem as MissingReportInfoItem?
        var selected: Boolean = false
        // Mask 5 means a new item (1) or a full invalidate (4); a change of view model alone (2)
        // leaves the chip as it is.
        val dirtyFlags1: Long = dirtyFlags and 5L
        if (dirtyFlags1 != 0L) {
            // With a null item, selected stays false and the text stays null, so the chip draws
            // deselected and blank.
            if ((item) != null) {
                selected = item.isCustom
                charSequence = item.customName
            }
            if ((dirtyFlags1) != 0L) {
                // Bits 8 and above only note which branch was taken; the checks below read bits 1
                // and 4 alone.
                dirtyFlags = if ((selected)) (dirtyFlags or 0x10L or 0x40L or 0x100L) else (dirtyFlags or 8L or 0x20L or 0x80L)
            }
            optionItemBackground = AppCompatResources.getDrawable(
                this.chipView.context, if ((selected)) R.drawable.select_item_background_selected else R.drawable.select_item_background_deselected)
            optionItemTextColor = getColorFromResource(this.chipView, (if ((selected)) R.color.white else R.color.black))
            optionItemIcon = AppCompatResources.getDrawable(
                this.chipView.context, if ((selected)) R.drawable.ic_check_selected else R.drawable.ic_check_deselected)
        } else {
            optionItemIcon = null
            charSequence = null
        }// batch finished
        // Text and styling share one mask, so any item change rewrites all four chip properties.
        if (((dirtyFlags and 0x5L) != 0L)) {
            this.chipView.background = optionItemBackground
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.chipView, optionItemIcon)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipView, charSequence)
            this.chipView.setTextColor(optionItemTextColor)
        }
        // Only invalidateAll sets bit 4, so the click listener is attached only on full rebinds.
        if (((dirtyFlags and 0x4L) != 0L)) {
            this.chipView.setOnClickListener(this.clickListener)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * An item sets bit 1 and a view model sets bit 2; other ids return false because they are not
     * handled here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var value: Boolean
        // 9: item, 16: viewModel
        if (9 == variableId) {
            mItem = variable as MissingReportInfoItem?
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(9)
            requestRebind()
            value = true
        } else if (16 == variableId) {
            this.viewModel = variable as MissingReportViewModel?
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 2L
            }
            notifyPropertyChanged(16)
            requestRebind()
            value = true
        } else {
            value = false
        }
        return value
    }

    /**
     * No observable is registered, so no field change marks this binding dirty.
     */
    override fun onFieldChange(index: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun _internalCallbackOnClick(viewId: Int, view: View) {
        val item = this.mItem as MissingReportInfoItem?
        val viewModel = this.viewModel as MissingReportViewModel?
        if (viewModel != null) {
            // A click does nothing without a view model; with one bound, the item must be
            // non-null.
            val infoField = item!!.info

            // Matching is by info field: from [X, Y], a click on Y gives [X] and a click on Z
            // gives [Z, X, Y]; a null list counts as empty.
            viewModel.selectedFields.value =
                //toggle inclusion
                if (viewModel.selectedFields.value?.contains(infoField) == true) {
                    //not supposed to contain it
                    viewModel.selectedFields.value?.filter { it != infoField }?.toMutableList()
                } else {
                    //supposed to contain
                    mutableListOf(infoField,
                        *(viewModel.selectedFields.value ?: ArrayList<DogInfoType>()).toTypedArray())
                }
            // This is called after the new list is stored, so it runs with the toggled list
            // already in selectedFields.
            viewModel.updateVisibleFields()
        }
    }


}
