/*
 * Abstract base that holds a nullable number and a title for a layout; a subclass such as
 * ImageLabelBinding implements the setters, marks them dirty and rebinds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelledValueBinding extends ViewDataBinding {
    
    public static final int DEFAULT_MODE = 0;
    
    protected Integer number;
    
    protected String title;
    
    public LabelledValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    public abstract void setNumber(Integer number);
    
    public abstract void setTitle(String title);
    

    /**
     * DataBindingUtil returns the binding generated for the layout, so that binding must be a
     * subclass of this type or the implicit cast fails at runtime.
     */
    @NonNull
    public static LabelledValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_neew_app_report_image, root, attachToRoot);
    }
}
