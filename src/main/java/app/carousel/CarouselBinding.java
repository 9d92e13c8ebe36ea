/*
 * Binds fragment_carousel's pager and tab strip to typed fields and sets no data on them. The
 * constructor maps the inflated layout into an array by view id, casts the slots into the fields
 * and requests one rebind. Because executeBindings has nothing to set, that rebind does no work.
 */
package app.carousel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.beltarex.bravoto.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_carousel: the image pager and its tab dots. It has no variables.
 */
public class CarouselBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
    }

    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;

    public CarouselBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, viewPager and tabLayout, as placed by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, so there is never a field
        // change to react to.
        super(bindingComponent, root, 0);
        this.viewPager = (ViewPager) bindings[1];
        this.tabLayout = (TabLayout) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables and no observed fields, nothing can be waiting to be bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
