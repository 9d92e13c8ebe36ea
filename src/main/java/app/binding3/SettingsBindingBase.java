/*
 * Declares the abstract data binding for R.layout.fragment_mecha_profile. It keeps references to a
 * toolbar include, two other nested bindings, four one-line list items, one two-line item, two
 * Groups and a powered-by view. The generated subclass supplies setViewModel, and the static
 * inflate obtains that subclass through DataBindingUtil.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import app.util2.SettingsViewModel;

import com.beltarex.ducklib.base.ui.list.OneLineListItem;
import com.beltarex.ducklib.base.ui.list.PoweredByBeltaRexView;
import com.beltarex.ducklib.base.ui.list.TwoLinesListItem;

public abstract class SettingsBindingBase
extends ViewDataBinding {
    public static final int DEFAULT_INDEX;
    public final ToolbarBinding includedToolbar;
    public final ConstraintLayout rootLayout;
    /**
     * headerItem and switchItem are nested include bindings, not plain views like the list items.
     */
    public final ActionRowBinding headerItem;
    public final OneLineListItem fourthItem;
    public final TwoLinesListItem detailItem;
    public final OneLineListItem secondItem;
    public final Group footerGroup;
    public final OneLineListItem firstItem;
    protected SettingsViewModel viewModel;
    public final PoweredByBeltaRexView poweredByView;
    public final OneLineListItem thirdItem;
    public final Group sectionGroup;
    public final ChipCountBinding switchItem;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Arguments follow the generated order of views. The two Barriers and the three plain Views
     * are taken but not stored, and the ConstraintLayout is kept as rootLayout. The first Group
     * argument becomes sectionGroup and the second becomes footerGroup.
     */
    public SettingsBindingBase(Object object, View view, int localFieldCount, ToolbarBinding toolbarBinding, Group group, Barrier barrier, Barrier barrier2, ConstraintLayout constraintLayout, PoweredByBeltaRexView poweredByBeltaRexView, ActionRowBinding actionRowBinding, OneLineListItem oneLineListItem, OneLineListItem oneLineListItem2, ChipCountBinding chipCountBinding, OneLineListItem oneLineListItem3, View view2, View view3, View view4, OneLineListItem oneLineListItem4, Group group2, TwoLinesListItem twoLinesListItem) {
        super(object, view, localFieldCount);
        this.includedToolbar = toolbarBinding;
        this.sectionGroup = group;
        this.rootLayout = constraintLayout;
        this.poweredByView = poweredByBeltaRexView;
        this.headerItem = actionRowBinding;
        this.firstItem = oneLineListItem;
        this.secondItem = oneLineListItem2;
        this.switchItem = chipCountBinding;
        this.thirdItem = oneLineListItem3;
        this.fourthItem = oneLineListItem4;
        this.footerGroup = group2;
        this.detailItem = twoLinesListItem;
    }

    public abstract void setViewModel(SettingsViewModel viewModel);

    /**
     * With attachToRoot false, root only supplies layout parameters and may be null.
     */
    public static SettingsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_profile, root, attachToRoot);
    }
}
