/*
 * Concrete binding for the tabbed container screen that only locates its views: it binds no
 * variables and observes nothing. The six child views are found by id into slots 1 to 6 and handed
 * to the base constructor, slot 0 being the root layout. The dirty flag only tracks whether a
 * rebind is pending, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.beltarex.bravoto.R;
import com.google.android.material.tabs.TabLayout;

public class TabsBinding extends BaseTabsBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.logoImageView, 1);
        viewIdMap.put(R.id.btn_notifications, 2);
        viewIdMap.put(R.id.notifications_badge, 3);
        viewIdMap.put(R.id.btn_add_dog, 4);
        viewIdMap.put(R.id.tabLayout, 5);
        viewIdMap.put(R.id.viewPager, 6);
    }

    public TabsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    // the views are looked up once and handed on to the super constructor
    private TabsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 (btn_add_dog) and slot 2 (btn_notifications) are passed in the base class's
        // order, add-dog first.
        super(bindingComponent, view, 0, (AppCompatImageButton) bindings[4], (AppCompatImageButton) bindings[2], (ImageView) bindings[1], (TextView) bindings[3], (TabLayout) bindings[5], (ViewPager2) bindings[6]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending state collapses to the single bit 1; hasPendingBindings stays true until
            // executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }
}
