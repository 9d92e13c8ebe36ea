/*
 * Binds the fragment_create_dog_breed views to a TagPickerViewModel and keeps a bit set of what
 * changed since the last pass. Setters, invalidateAll and LiveData callbacks set bits and request
 * a rebind. executeBindings takes and clears the bits, refreshes only the groups whose masks they
 * hit, and always forwards to the included toolbar binding. Typing flows the other way, from the
 * search field into the view model's filter text, and a click on the continue button calls
 * continueStep.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.beltarex.bravoto.R;

import adapters.ViewBindingAdapters;
import app.tagpicker.TagPickerViewModel;
import callback.ClickListener;
import dogs.detail.ListBindingAdapters;

/**
 * Binds the breed step (fragment_create_dog_breed, step 2 of the basic info): the search text
 * filters the breed rows, the continue button is enabled once the draft has a breed. Dirty bits:
 * 0x1 toolbar, 0x2 draft breed, 0x4 view model, 0x8 full rebind.
 */
public class FragmentCreateDogBreedBinding extends ViewDataBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root, slot 0, contains one include of form_toolbar. Its binding goes into slot 5 of
        // the six-slot array, which the constructor reads as actionBar.
        sIncludes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{5}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
    }

    public final FormToolbarBinding2 actionBar;
    public final TextView stepText;
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    public final Button continueButton;
    protected TagPickerViewModel viewModel;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public FragmentCreateDogBreedBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCreateDogBreedBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two local fields can be observed. Slot 1 holds the draft's breed LiveData, registered in
        // executeBindings. onFieldChange maps slot 0 to bit 0x1 and any other slot to 0x2.
        super(component, root, 2);
        this.actionBar = (FormToolbarBinding2) bindings[5];
        this.stepText = (TextView) bindings[1];
        this.searchInput = (EditText) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.continueButton = (Button) bindings[4];
        // Makes this binding the parent of the toolbar binding; executeBindingsOn at the end of
        // each pass then drives the toolbar's rebinds.
        setContainedBinding(this.actionBar);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        stepText.setTag(null);
        searchInput.setTag(null);
        recyclerView.setTag(null);
        continueButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Given this binding as its callback and id 1. _internalCallbackOnClick ignores the id, so
        // the button's click always ends in continueStep.
        clickListener = new ClickListener(this, 1);
        // Each edit of the search text is written to the view model's filter text.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field at edit time, so a view model set after construction still
                // receives the text; with none set, typed text is not stored.
                TagPickerViewModel viewModel = FragmentCreateDogBreedBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.getFilterText().setValue(s.toString());
                }
            }
        });
        invalidateAll();
    }

    public static FragmentCreateDogBreedBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_create_dog_breed, root, attachToRoot);
    }

    public TagPickerViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable TagPickerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
        // Uses 0x4, the view model's bit, so a new owner refreshes both the button state and the
        // list, which is bound with getLifecycleOwner().
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (16 == variableId) {
            setViewModel((TagPickerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending when this binding has dirty bits or the included toolbar does.
        return actionBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Also invalidates the toolbar, so a full rebind covers the include.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks anything dirty; any other id is reported as no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TagPickerViewModel viewModel = this.viewModel;
        // 0xe is 0x2|0x4|0x8. When only the breed changes (0x2), this block runs but the list
        // block does not, because 0x2 & 0xc is 0.
        if ((dirtyFlags & 0xeL) != 0L) {
            LiveData<String> breed = viewModel != null ? viewModel.requirePartialDog().getBreed() : null;
            // Registered again on each pass, so the breed that is observed belongs to the current
            // view model's draft; with no view model, null is passed.
            updateLiveDataRegistration(1, breed);
            // Example: while the breed LiveData holds null, the button stays disabled. Setting a
            // breed calls onFieldChange with slot 1, which sets bit 0x2, and the next pass enables
            // the button.
            continueButton.setEnabled(breed != null && breed.getValue() != null);
            // With a loaded dog, the button reads btn_save and the step text is hidden; otherwise
            // it reads btn_continue and the step text shows.
            boolean dogLoaded = viewModel != null && viewModel.getDogLoaded();
            TextViewBindingAdapter.setText(continueButton,
                    continueButton.getResources().getString(dogLoaded ? R.string.btn_save : R.string.btn_continue));
            ViewBindingAdapters.setVisible(stepText, !dogLoaded);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            ListBindingAdapters.bindItems(recyclerView, viewModel != null ? viewModel.getVisibleTags() : null,
                    R.layout.list_item_breed, viewModel, null, null, getLifecycleOwner());
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            continueButton.setOnClickListener(clickListener);
            // The step number is fixed at 2 and formatted into add_dog_base_info_step_format. The
            // step text and the click listener are set only on a full rebind.
            TextViewBindingAdapter.setText(stepText,
                    stepText.getResources().getString(R.string.add_dog_base_info_step_format, Integer.valueOf(2)));
        }
        // Runs on every pass whatever the bits are, so the toolbar's own pending changes are
        // applied together with this binding's.
        executeBindingsOn(actionBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // With no view model set, the click does nothing.
        TagPickerViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.continueStep();
        }
    }
}
