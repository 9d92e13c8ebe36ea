/*
 * Binds one ReportItemState's title and value into a single DogDetailInfoItem row. Setting
 * variable 9 marks bit 0x1 and requests a rebind. executeBindings clears the flags and writes both
 * strings when bit 0x1 or the invalidation bit 0x2 is set. No observable fields are registered, so
 * later changes inside the state object reach the view only when the variable is set again.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.beltarex.bravoto.dogs.presentation.detail.DogDetailInfoItem;

import adapters.DataBindingAdapters;
import reports.state.ReportItemState;

public class DogDetailInfoBinding extends BaseBinding {
  public long mDirtyFlags;

  public final DogDetailInfoItem infoItem;

  public DogDetailInfoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private DogDetailInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, 1);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout)bindings[0]).setTag(null);
    infoItem = (DogDetailInfoItem)bindings[1];
    infoItem.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ReportItemState reportItemState = (ReportItemState)this.data;
    long dataDirty = dirtyFlags & 3L;
    String title = null;
    String value;
    // On a dirty pass with a null state, both title and value are written as null, which clears
    // text left from a previous item.
    if (dataDirty != 0L && reportItemState != null) {
      title = reportItemState.title;
      value = reportItemState.value;
    } else {
      value = null;
    }
    if (dataDirty != 0L) {
      DataBindingAdapters.setTitle(this.infoItem, title);
      DataBindingAdapters.setValue(this.infoItem, value);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 alone is enough to pass the mask of 3 in executeBindings.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object newValue) {
    boolean rebindResult = false;
    // Only variable id 9 is accepted, and its value must be a ReportItemState or the cast fails.
    if (9 == variableId) {
      this.data = (ReportItemState)newValue;
      synchronized (this) {
        this.mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(9);
      requestRebind();
      rebindResult = true;
    } 
    return rebindResult;
  }
}
