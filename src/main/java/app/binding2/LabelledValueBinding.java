package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts bound to a number and a title. Subclasses decide how both are shown.
 */
public abstract class LabelledValueBinding extends ViewDataBinding {
    
    public static final int DEFAULT_MODE = 0;
    
    public Integer number;
    
    public String title;
    
    public LabelledValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    public abstract void setNumber(Integer number);
    
    public abstract void setTitle(String title);
    
}
