/*
 * Binds the dog name and birthday form to a DogFormViewModel. setViewModel, the observed LiveData
 * values and the included toolbar each set bits in dirtyFlags and request a rebind.
 * executeBindings then reads those bits, pulls the name, birth date, date limits, current step and
 * edit mode from the view model, and updates only the views whose inputs changed. Text typed in
 * the name field flows back through nameWatcher into the partial dog's name LiveData, and the
 * continue button calls continueStep.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding4.UiDate;
import app.dog.create.PartialDog;
import callback.ClickListener;
import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import health.DateAdapters;
import dogform.DateField;
import dogform.DogFormViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;

import java.util.Date;

public class DogFormBinding2 extends DogFormBaseBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;


    /**
     * Inverse side of the two-way name binding: each text change copies the field's text into the
     * partial dog's name LiveData, and the text is dropped when there is no view model or no name
     * LiveData. Writing that LiveData fires onFieldChange index 4, so the next pass sees bit 16
     * and sends the name back to the field.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(DogFormBinding2.this.nameInput);
            DogFormViewModel mViewModel = DogFormBinding2.this.mViewModel;
            if ((mViewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> dogName = mViewModel.requirePartialDog().getName();
                if ((dogName == null ? 0 : 1) != 0) dogName.setValue(input);
            }

        }
    };


    public final TextInputEditText nameInput;

    public final View.OnClickListener clickListener;
    /**
     * Pending-change bits: 1 toolbar include, 2 and 64 birth date object properties, 4 birth date
     * LiveData, 8 current step, 16 name, 32 view model, 128 full invalidation. Bits 256 and up are
     * set only on the local copy inside executeBindings, to record which way a condition went.
     */
    public long dirtyFlags;


    public DogFormBinding2(DataBindingComponent bindings, View rootView) {
        // mapBindings fills ten slots: the root at 0, bound views at 1 to 7, the form_toolbar
        // include at 8 from includes, and the id-only image at 9 from viewIds.
        this(bindings, rootView, ViewDataBinding.mapBindings(bindings, rootView, 10, includes, viewIds));
    }

    private DogFormBinding2(DataBindingComponent bindings, View rootView, Object[] bindingFields) {
        // The 5 is the number of observed local fields, matching onFieldChange cases 0 to 4.
        super(bindings, rootView, 5,
                (FormToolbarBinding2) bindingFields[8],
                (TextInputLayout) bindingFields[4],
                (TextInputEditText) bindingFields[5],
                (ImageView) bindingFields[9],
                (TextInputLayout) bindingFields[6],
                (Button) bindingFields[1],
                (TextView) bindingFields[2],
                (TextView) bindingFields[3]);
        this.dirtyFlags = -1L;
        setContainedBinding(this.actionBar);


        this.birthdayLayout.setTag(null);
        this.birthdayInput.setTag(null);

        ((CoordinatorLayout) bindingFields[0]).setTag(null);

        this.nameInput = (TextInputEditText) bindingFields[7];
        this.nameInput.setTag(null);


        this.nameLayout.setTag(null);
        this.continueButton.setTag(null);

        this.stepText.setTag(null);
        this.titleText.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from
        // the root view.
        rootView.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        // Replaces the -1 set above with 128, so the first pass runs every one-time setup branch.
        invalidateAll();
    }


    @Override
    public void setViewModel(DogFormViewModel mViewModel) {
        this.mViewModel = mViewModel;

        synchronized (this) {
            // Bit 32 is in every view-model mask, so the next pass re-reads the date limits,
            // partial dog, edit mode and step; 16 is the variable id that setVariable routes here.
            this.dirtyFlags |= 32;
        }

        notifyPropertyChanged(16);
        requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(int position, View view) {

        // A tap before setViewModel does nothing, and the position and view are ignored.
        DogFormViewModel mViewModel = this.mViewModel;

        if ((mViewModel != null ? 1 : 0) != 0) {
            mViewModel.continueStep();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change reported during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DogFormViewModel mViewModel = this.mViewModel;

        Date maxDate;
        Date minDate;
        PartialDog partialDog;
        LiveData<UiDate> dogBirthDate;
        UiDate birthDate;
        String nameString;
        boolean hasName;
        String buttonText;
        boolean displayButton;
        boolean nameVisibility;
        boolean birthdayVisibility;

        // 254 covers every input bit except the toolbar's bit 1. With none set, all values stay
        // null or false and only the include is rebound.
        if ((dirtyFlags & 254L) != 0L) {
            // Mask 166 (invalidation, view model, birth date LiveData, birth date object) gates
            // the date limits and the birth date.
            long flagForLiveData1 = dirtyFlags & 166L;
            if (flagForLiveData1 != 0L && mViewModel != null) {
                maxDate = mViewModel.getMaxDate();
                minDate = mViewModel.getMinDate();
            } else {
                minDate = null;
                maxDate = null;
            }

            // Mask 246 adds the name bit and the second date property bit; it gates the partial
            // dog, the name and the button's enabled state.
            long flagForLiveData2 = dirtyFlags & 246L;
            if (flagForLiveData2 != 0L) {
                if (mViewModel != null) {
                    partialDog = mViewModel.requirePartialDog();
                } else {
                    partialDog = null;
                }

                if (flagForLiveData1 != 0L) {
                    if (partialDog != null) {
                        dogBirthDate = partialDog.getBirthDate();
                    } else {
                        dogBirthDate = null;
                    }
                    // Id 2 observes the birth date LiveData and id 1 the UiDate inside it, so both
                    // a new value and a change within the current date lead back here; a null
                    // argument drops the old observer.
                    updateLiveDataRegistration(2, dogBirthDate);
                    if (dogBirthDate != null) {
                        birthDate = dogBirthDate.getValue();
                    } else {
                        birthDate = null;
                    }
                    updateRegistration(1, birthDate);
                } else {
                    dogBirthDate = null;
                    birthDate = null;
                }

                LiveData<String> dogName;
                if (partialDog != null) {
                    dogName = partialDog.getName();
                } else {
                    dogName = null;
                }
                updateLiveDataRegistration(4, dogName);
                if (dogName != null) {
                    nameString = dogName.getValue();
                } else {
                    nameString = null;
                }

                // Null and empty names both count as no name; for "Rex", hasName is true and bit
                // 512 triggers the birth date check below.
                hasName = (nameString != null ? nameString.length() : 0) > 0;

                if (flagForLiveData2 != 0L) {
                    if (hasName)
                        dirtyFlags |= 512L;
                    else
                        dirtyFlags |= 256L;
                }
            } else {
                hasName = false;
                nameString = null;
                dogBirthDate = null;
                birthDate = null;
                partialDog = null;
            }

            // Mask 168 (invalidation, view model, current step) gates edit mode, the step and
            // everything shown from them.
            if ((dirtyFlags & 168L) != 0L) {
                boolean isEdit;
                LiveData<DateField> currentStep;
                if (mViewModel != null) {
                    isEdit = mViewModel.isEdit();
                    currentStep = mViewModel.getCurrentStep();
                } else {
                    isEdit = false;
                    currentStep = null;
                }
                updateLiveDataRegistration(3, currentStep);

                if ((dirtyFlags & 160L) != 0L) {
                    if (isEdit) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }

                buttonText = (dirtyFlags & 160L) != 0L
                        ? this.continueButton.getResources().getString(isEdit ? R.string.btn_save : R.string.btn_continue)
                        : null;

                // The step text and the starting title show only when not editing; bit 1024 marks
                // edit mode, so the title falls back to the per-step text.
                displayButton = !isEdit;
                if ((dirtyFlags & 168L) != 0L) {
                    if (displayButton)
                        dirtyFlags |= 2048L;
                    else
                        dirtyFlags |= 1024L;
                }

                DateField formStep;
                if (currentStep != null) {
                    formStep = currentStep.getValue();
                } else {
                    formStep = null;
                }
                // A null step leaves both fields visible, NAME hides the birthday field, and
                // BIRTHDAY hides the name field.
                nameVisibility = formStep != DateField.BIRTHDAY;
                birthdayVisibility = formStep != DateField.NAME;

                if ((dirtyFlags & 1024L) != 0L) {
                    if (birthdayVisibility)
                        dirtyFlags |= 8192L;
                    else
                        dirtyFlags |= 4096L;
                }
            } else {
                birthdayVisibility = false;
                displayButton = false;
                nameVisibility = false;
                buttonText = null;
            }
        } else {
            birthdayVisibility = false;
            hasName = false;
            displayButton = false;
            nameVisibility = false;
            nameString = null;
            dogBirthDate = null;
            birthDate = null;
            minDate = null;
            maxDate = null;
            buttonText = null;
            partialDog = null;
        }

        // The button is enabled only when a name is set and the birth date has a value.
        boolean allowClick;
        // Bit 512 is set only when a name exists. The birth date is fetched again because the
        // earlier read is skipped when mask 166 is clear, such as when only the name changed. For
        // example, name "Rex" with a UiDate whose getDate is non-null gives allowClick true.
        if ((dirtyFlags & 512L) != 0L) {
            if (partialDog != null) {
                dogBirthDate = partialDog.getBirthDate();
            }
            updateLiveDataRegistration(2, dogBirthDate);
            if (dogBirthDate != null) {
                birthDate = dogBirthDate.getValue();
            }
            updateRegistration(1, birthDate);
            allowClick = (birthDate != null ? birthDate.getDate() : null) != null;
        } else {
            allowClick = false;
        }

        // While editing, the NAME step gives title_add_dog_name and any other step, null included,
        // gives title_add_dog_birthday; when not editing, this is replaced below by
        // title_lets_start.
        String title = (dirtyFlags & 1024L) != 0L
                ? this.titleText.getResources().getString(birthdayVisibility ? R.string.title_add_dog_birthday : R.string.title_add_dog_name)
                : null;
        long flagForLiveData2 = dirtyFlags & 246L;
        // Without the name block in this pass, or without a name, the button is disabled whatever
        // the birth date is.
        if (flagForLiveData2 == 0L || !hasName) {
            allowClick = false;
        }

        long flagForLiveData3 = dirtyFlags & 168L;
        if (flagForLiveData3 != 0L) {
            if (displayButton) {
                title = this.titleText.getResources().getString(R.string.title_lets_start);
            }
        } else {
            title = null;
        }

        if (flagForLiveData3 != 0L) {
            ViewBindingAdapters.setVisible(this.birthdayLayout, birthdayVisibility);
            ViewBindingAdapters.setVisible(this.nameLayout, nameVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 166L) != 0L) {
            DateAdapters.setDate(this.birthdayInput, birthDate, minDate, maxDate);
        }

        if ((dirtyFlags & 176L) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, nameString);
        }
        // One-time setup on full invalidation: the name watcher, the click listener, and the step
        // text formatted with step 1.
        if ((dirtyFlags & 128L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameWatcher);
            this.continueButton.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setText(this.stepText,
                    this.stepText.getResources().getString(R.string.add_dog_base_info_step_format, Integer.valueOf(1)));
        }

        if (flagForLiveData2 != 0L) {
            // Applied only under mask 246, so a step change alone (bit 8) leaves the enabled state
            // as it was.
            this.continueButton.setEnabled(allowClick);
        }

        if ((dirtyFlags & 160L) != 0L) {
            TextViewBindingAdapter.setText(this.continueButton, buttonText);
            ViewBindingAdapters.setVisible(this.stepText, displayButton);
        }

        executeBindingsOn(this.actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or the toolbar include still has work of its
        // own.
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return ((this.actionBar.hasPendingBindings()) ? 1 : 0) != 0;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 belongs to every mask in executeBindings, so assigning it alone makes each
            // branch run; the include is invalidated too.
            this.dirtyFlags = 128L;
        }
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // The index is the registration id: 0 toolbar include, 1 UiDate, 2 birth date LiveData, 3
        // current step, 4 name. Field id 0 means the whole object changed; returning true lets the
        // library schedule a rebind.
        switch (index) {
            case 0:
                FormToolbarBinding2 formToolbarBinding = (FormToolbarBinding2) object;
                if (fieldId != 0)
                    return false;
                else {
                    synchronized (this) {
                        // Bit 1 is in no mask of executeBindings; it keeps hasPendingBindings true
                        // until the next pass, which rebinds the include regardless.
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 1:
                UiDate readBirthDate = (UiDate) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                } else if (fieldId == 4) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 2: {
                MutableLiveData birthDateData = (MutableLiveData) object;
                if (fieldId != 0)
                    return false;
                else {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
            }

            case 3: {
                MutableLiveData formStepData = (MutableLiveData) object;
                if (fieldId != 0)
                    return false;
                else {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
            }

            case 4: {
                MutableLiveData nameData = (MutableLiveData) object;
                if (fieldId != 0)
                    return false;
                else {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }
            }

            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only variable id 16, the view model, is accepted; other ids return false.
        if (16 == variableId) {
            setViewModel((DogFormViewModel) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner mLifecycleOwner) {
        // The toolbar include gets the same owner so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(mLifecycleOwner);
        this.actionBar.setLifecycleOwner(mLifecycleOwner);
    }

    static {
        // form_toolbar is included under the root in slot 0 and lands in slot 8; the image has an
        // id but no expression, so viewIds places it at slot 9.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{8}, new int[]{R.layout.form_toolbar});


        viewIds = new SparseIntArray();

        viewIds.put(R.id.image, 9);
    }
}
