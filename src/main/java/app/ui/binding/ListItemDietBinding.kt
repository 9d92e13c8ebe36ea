/*
 * Data binding for one selectable chip in a diet list: it styles the chip from a DogItem's
 * selected live data, shows its label, and on click toggles that item in the DietPlan's diet list.
 * dirtyFlags bits are 1 for a selected-value change, 2 for a new item, 4 for a new view model and
 * 8 for a full invalidate. setVariable and onFieldChange set bits, and executeBindings consumes
 * them to update only the affected parts of the chip.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.MutableLiveData
import app.diet.DogItem
import app.diet.DietPlan
import callback.ClickListener
import app.ui.view.ChipViewBase
import com.beltarex.bravoto.R

class ListItemDietBinding private constructor(bindingComponent: DataBindingComponent?,
                                       root: View,
                                       bindings: Array<out Any?>) : ChipViewBase
    (
        bindingComponent,
        root,
        1,
        bindings[1] as TextView,
        3), ClickListener.ClickCallback {
    val clickListener: View.OnClickListener

    // invalidateAll in init overwrites this with 8, because init runs after this initializer.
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
        // Reading and clearing the flags in one locked step means bits set while binding runs wait
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val item: DogItem? = this.mItem as DogItem?
        var optionItemTextColor: Int = 0
        var optionItemBackgroundUnpressed: Drawable? = null
        val optionItemIconResolved: Drawable?
        val stringValue: String?
        val dirtyFlags1: Long = dirtyFlags and 0xbL
        if (dirtyFlags1 != 0L) {
            val itemSelected: MutableLiveData<Boolean>? = item?.selected
            // Observes the current item's selected live data in slot 0, replacing any earlier
            // item's, so its changes reach onFieldChange.
            updateLiveDataRegistration(0, itemSelected)
            val selected: Boolean = safeUnbox(itemSelected?.value)
            if (dirtyFlags1 != 0L) {
                // These higher bits only record which branch was taken; no later check reads them.
                dirtyFlags = if (selected) (dirtyFlags or 0x20L or 0x80L or 0x200L)
                else (dirtyFlags or 0x10L or 0x40L or 0x100L)
            }
            optionItemBackgroundUnpressed = AppCompatResources.getDrawable(
                this.chipView.context, if (selected) R.drawable.select_item_background_selected
                else R.drawable.select_item_background_deselected)
            optionItemTextColor = getColorFromResource(this.chipView, if (selected) R.color.white else R.color.black)
            optionItemIconResolved = AppCompatResources.getDrawable(
                this.chipView.context, if (selected) R.drawable.ic_check_selected
                else R.drawable.ic_check_deselected)
            // The label is read only for bits 2 or 8 (0xa): for example, flags 1, a change of the
            // selected value alone, leave it null, and the text update below is skipped too.
            stringValue = if ((dirtyFlags and 0xaL) != 0L && item != null) item.label else null
        } else {
            optionItemIconResolved = null
            stringValue = null
        }// batch finished
        if ((dirtyFlags and 0xbL) != 0L) {
            this.chipView.setTextColor(optionItemTextColor)
            this.chipView.background = optionItemBackgroundUnpressed
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.chipView, optionItemIconResolved)
        }
        // Only invalidateAll sets bit 8, so the listener is attached once per full rebind.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.chipView.setOnClickListener(this.clickListener)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipView, stringValue)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    // An item sets bit 2 and a view model sets bit 4; any other id returns false, telling the
    // caller the variable is not handled here.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 9: item, 16: viewModel
        if (9 == variableId) {
            mItem = variable as DogItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            notifyPropertyChanged(9)
            requestRebind()
        } else {
            if (16 == variableId) {
                this.viewModel = variable as DietPlan?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                notifyPropertyChanged(16)
                requestRebind()
            } else {
                return false
            }
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeItemRegistered(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        return false
    }
    private fun onChangeItemRegistered(item: MutableLiveData<Boolean>?,
                                       fieldId: Int): Boolean {
        // BR._all
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }


    // Membership compares diets, not item instances: from [A, B], a click on B gives [A] and
    // clears B's flag, and a click on C gives [C, A, B] and sets C's flag; a null list counts as
    // empty. The resulting diet names are then copied into the dog's colorLiveData, unless the dog
    // or that live data is null.
    override fun _internalCallbackOnClick(id: Int, view: View) {
        val item = this.mItem as DogItem?
        val viewModel = this.viewModel as DietPlan?
        if (viewModel != null) {
            // This line is reached only when a view model is bound, and the item must then be
            // non-null.
            item!!
            //toggle selected value
            viewModel.getDiets().value =
                if (viewModel.getDiets().value?.map { it.diet }?.contains(item.diet) == true) {
                    //interpret select as deselect
                    item.selected.value = false

                    //remove from list
                    viewModel.getDiets().value?.filter { it.diet != item.diet }?.toMutableList()
                } else {
                    //interpret deselect as select
                    item.selected.value = true

                    //put the item in front of the current ones
                    mutableListOf(item, *(viewModel.getDiets().value?.toTypedArray() ?: emptyArray()))
                }

            //copy the type names to the dog
            viewModel.dogLiveData.value?.colorLiveData?.value = viewModel.getDiets().value?.map { dogItem -> dogItem.diet.name }
        }

    }

}
