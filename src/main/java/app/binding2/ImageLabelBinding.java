/*
 * Binds a title string and an integer number to one ImageView by passing both to
 * ImageLoader2.loadImage. The two setters store the value in the LabelledValueBinding fields, set
 * a dirty bit and request a rebind. executeBindings later takes and clears the bits under the
 * object lock and runs the load.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.binding4.ImageLoader2;

public class ImageLabelBinding extends LabelledValueBinding {
    
    /**
     * Starts as all ones so the binding counts as dirty before the constructor runs; 0x1 marks
     * number, 0x2 marks title and 0x4 marks a full invalidation.
     */
    public long mDirtyFlags = -1L;
    
    public final ImageView image;
    
    public ImageLabelBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has two tagged views: index 0 is the root FrameLayout and index 1 is the
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    
    private ImageLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local observable slots there is nothing for onFieldChange to track.
        super(bindingComponent, root, 0 
        );
        ((FrameLayout) bindings[0]).setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // A value of the wrong type throws ClassCastException, and any other id returns false.
            setNumber((Integer) variable);
        }
        else if (2 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setNumber(Integer number) {
        this.number = number;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer number = this.number;
        String title = this.title;
        // 0x7 covers all three bits, so a change to either value, or an invalidation, reloads the
        // image with both current values.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageLoader2.loadImage(this.image, title, number, null, null, null, null, null, null);
        }
    }
}
