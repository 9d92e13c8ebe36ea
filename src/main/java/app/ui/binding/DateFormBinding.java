/*
 * Keeps a notes field, a start-date field, an end-date field and a save button in step with
 * AddAntiparassitarieViewModel's notes, date and endDate LiveData. setViewModel, invalidateAll and
 * onFieldChange only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * the flags under a lock, derives extra null and emptiness bits, and pushes just the affected
 * values into the views. Typed notes flow back through textWatcher, and the save button's click
 * callback calls submit. The button is enabled only while notes are non-empty and the start date
 * holds a Date.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import java.util.Date;

/**
 * Also serves as the click callback target, so save-button taps come back into
 * _internalCallbackOnClick.
 */
public class DateFormBinding extends AppBarFormBinding implements callback.ClickListener.ClickCallback {
    /**
     * Maps views that have ids but no binding expression to their slots in the bindings array: the
     * app bar goes to index 5 and the toolbar to index 6.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    /**
     * Notes field at bindings index 1; it is two-way, written through setText and read back
     * through textWatcher.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView1;

    /**
     * Start-date field at index 2, filled from viewModel.date.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView2;

    /**
     * End-date field at index 3, filled from viewModel.endDate.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView3;
    /**
     * Built once in the constructor and attached to the save button only on a full-invalidation
     * pass.
     */
    public final android.view.View.OnClickListener mCallback6;
    /**
     * Bit map: 0x1 notes LiveData, 0x2 endDate value, 0x4 date value, 0x8 endDate LiveData, 0x10
     * date LiveData, 0x20 viewModel, 0x40 endDate property 4, 0x80 date property 4, 0x100 full
     * invalidation. Bits from 0x200 up are set only on the local copy inside executeBindings. The
     * -1 start value is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;


    public DateFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 7-slot array: index 0 is the root, 1 to
        // 3 are the text fields, 4 is the save button, and 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DateFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed objects, matching local field ids 0 to 4 in onFieldChange
        // and executeBindings.
        super(bindingComponent, root, 5
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (android.widget.Button) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        // saveButton was already stored by the base constructor from bindings[4], so only its tag
        // is cleared here.
        this.saveButton.setTag(null);

        setRootTag(root);
        // Created with this binding as its callback and source id 1.
        this.mCallback6 = new callback.ClickListener(this, 1);
        // Sets only 0x100, which lies in every mask of executeBindings, so the first pass
        // refreshes every view and installs the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone full-invalidation bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, because 0x100 is contained in every mask, so the
            // other bits would add nothing.
            mDirtyFlags = 256;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 is the only variable this layout accepts; any other id returns false so the caller
        // knows it was not applied.
        if (16 == variableId) {
            setViewModel((app.dog.antiparassitarie.AddAntiparassitarieViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.dog.antiparassitarie.AddAntiparassitarieViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every section mask, so a new view model re-reads notes, date and
            // endDate and moves all registrations to its LiveData objects.
            mDirtyFlags |= 0x20L;
        }
        // Lets observers of this binding's viewModel property, id 16, see the change.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    private boolean onChangeViewModelNotes(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNotes, int fieldId) {
        // Property id 0 means the whole object changed; a true return tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the endDate UiDate. Its property 4 maps to 0x40, which reaches the
     * start-date field (mask 0x17e) but not the end-date field (0x1be) or the save button (0x1b5).
     */
    private boolean onChangeViewModelEndDateValue(app.binding4.UiDate ViewModelEndDateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 4 on the date UiDate maps to 0x80, which the end-date field (0x1be) and the
     * save-button section (0x1b5) read but the start-date field (0x17e) does not.
     */
    private boolean onChangeViewModelDateValue(app.binding4.UiDate ViewModelDateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndDate(androidx.lifecycle.MutableLiveData<app.binding4.UiDate> ViewModelEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The date LiveData also answers property 4, setting the same 0x80 as the date value does.
     */
    private boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData<app.binding4.UiDate> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration and
        // updateLiveDataRegistration: 0 notes, 1 endDate value, 2 date value, 3 endDate, 4 date.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEndDateValue((app.binding4.UiDate) object, fieldId);
            case 2 :
                return onChangeViewModelDateValue((app.binding4.UiDate) object, fieldId);
            case 3 :
                return onChangeViewModelEndDate((androidx.lifecycle.MutableLiveData<app.binding4.UiDate>) object, fieldId);
            case 4 :
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<app.binding4.UiDate>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock means changes arriving during this pass set fresh
        // bits and get a pass of their own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dog.antiparassitarie.AddAntiparassitarieViewModel viewModel = mViewModel;
        java.lang.String viewModelNotesGet;
        boolean viewModelNotesGetNotNull;
        androidx.lifecycle.LiveData viewModelDate;
        app.binding4.UiDate viewModelEndDateGet;
        app.binding4.UiDate viewModelDateGet;
        boolean viewModelEndDateGetNotNull;
        boolean viewModelDateGetNotNull;

        // 0x1ff covers all stored bits, so this fails only when nothing was dirty; all locals then
        // stay null or false.
        if ((dirtyFlags & 0x1ffL) != 0) {
                // 0x1b5 includes the date bits as well as notes because the save button's enabled
                // state depends on both.
                if ((dirtyFlags & 0x1b5L) != 0) {
                        androidx.lifecycle.LiveData viewModelNotes = null;
                        if (viewModel != null) {
                            // read viewModel.notes
                            viewModelNotes = viewModel.getNotes();
                        }
                        // Slot 0 now follows the current notes LiveData, or is cleared when there
                        // is none.
                        updateLiveDataRegistration(0, viewModelNotes);

                        viewModelNotesGet = null;
                        if (viewModelNotes != null) {
                            // read viewModel.notes.getValue()
                            viewModelNotesGet = (java.lang.String) viewModelNotes.getValue();
                        }

                        // Sets 0x10000 or 0x8000 on the local flags; later steps test these bits
                        // instead of checking null again.
                        viewModelNotesGetNotNull = (viewModelNotesGet) != (null);
                        if ((dirtyFlags & 0x1b5L) != 0) {
                            if (viewModelNotesGetNotNull) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }
                } else {
                        viewModelNotesGet = null;
                        viewModelNotesGetNotNull = false;
                }
                // 0x1fe is every stored bit except 0x1, since a notes-only change touches no date.
                if ((dirtyFlags & 0x1feL) != 0) {
                        androidx.lifecycle.LiveData viewModelEndDate = null;
                        viewModelDate = null;
                        if (viewModel != null) {
                            // read viewModel.endDate
                            viewModelEndDate = viewModel.getEndDate();
                            // read viewModel.date
                            viewModelDate = viewModel.getDate();
                        }
                        updateLiveDataRegistration(3, viewModelEndDate);
                        updateLiveDataRegistration(4, viewModelDate);

                        viewModelEndDateGet = null;
                        if (viewModelEndDate != null) {
                            // read viewModel.endDate.getValue()
                            viewModelEndDateGet = (app.binding4.UiDate) viewModelEndDate.getValue();
                        }
                        // Registering the UiDate itself in slot 1 makes changes inside an
                        // unchanged endDate value reach onChangeViewModelEndDateValue.
                        updateRegistration(1, viewModelEndDateGet);

                        viewModelDateGet = null;
                        if (viewModelDate != null) {
                            // read viewModel.date.getValue()
                            viewModelDateGet = (app.binding4.UiDate) viewModelDate.getValue();
                        }
                        updateRegistration(2, viewModelDateGet);
                        // Bits 0x4000 and 0x2000 record whether an end date exists, which decides
                        // the start field's fourth argument below.
                        if ((dirtyFlags & 0x17eL) != 0) {
                            viewModelEndDateGetNotNull = (viewModelEndDateGet) != (null);
                            if (viewModelEndDateGetNotNull) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        } else {
                            viewModelEndDateGetNotNull = false;
                        }
                        // Likewise, 0x1000 and 0x800 record whether a start date exists: 0x1000
                        // gates reading its Date, and 0x800 leaves it null.
                        if ((dirtyFlags & 0x1beL) != 0) {
                            viewModelDateGetNotNull = (viewModelDateGet) != (null);
                            if (viewModelDateGetNotNull) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        } else {
                            viewModelDateGetNotNull = false;
                        }
                } else {
                        viewModelEndDateGet = null;
                        viewModelDate = null;
                        viewModelDateGet = null;
                        viewModelEndDateGetNotNull = false;
                        viewModelDateGetNotNull = false;
                }
        } else {
                viewModelNotesGet = null;
                viewModelNotesGetNotNull = false;
                viewModelEndDateGet = null;
                viewModelDate = null;
                viewModelDateGet = null;
                viewModelEndDateGetNotNull = false;
                viewModelDateGetNotNull = false;
        }

        // each date field is limited by the date of the other one
        Date viewModelEndDateGetDate = ((dirtyFlags & 0x4000L) != 0 && viewModelEndDateGet != null) ? viewModelEndDateGet.getDate() : null;
        boolean viewModelNotesNotEmpty;
        if ((dirtyFlags & 0x10000L) != 0) {
            // read !viewModel.notes.getValue().isEmpty()
            viewModelNotesNotEmpty = !((viewModelNotesGet != null) ? viewModelNotesGet.isEmpty() : false);
        } else {
            viewModelNotesNotEmpty = false;
        }
        Date viewModelDateGetDate;
        // Only when a start date is present is date read again; slots 4 and 2 are re-registered
        // before getDate is taken.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                viewModelDate = viewModel.getDate();
            }
            updateLiveDataRegistration(4, viewModelDate);
            if (viewModelDate != null) {
                viewModelDateGet = (app.binding4.UiDate) viewModelDate.getValue();
            }
            updateRegistration(2, viewModelDateGet);
            viewModelDateGetDate = (viewModelDateGet != null) ? viewModelDateGet.getDate() : null;
        } else {
            viewModelDateGetDate = null;
        }
        // The end field receives the start date's Date only when its section is dirty and a start
        // date exists; otherwise it gets null.
        Date viewModelDateGetDateForEndDate = ((dirtyFlags & 0x1beL) != 0) ? (viewModelDateGetNotNull ? viewModelDateGetDate : null) : null;
        // The same rule holds for the start field: the end date's Date is kept only when 0x17e is
        // dirty and an end date exists.
        if ((dirtyFlags & 0x17eL) == 0 || !viewModelEndDateGetNotNull) {
            viewModelEndDateGetDate = null;
        }
        // Example: notes "" gives 0x10000, but isEmpty is true, so the result is 0x200. Notes null
        // gives 0x8000 and notesNotEmpty is forced false, so the result is 0x200 too. Notes "a"
        // gives 0x400.
        if ((dirtyFlags & 0x1b5L) != 0) {
            if (!viewModelNotesGetNotNull) {
                viewModelNotesNotEmpty = false;
            }
            if (viewModelNotesNotEmpty) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        } else {
            viewModelNotesNotEmpty = false;
        }
        boolean viewModelDateGetDateNotNull;
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModel != null) {
                viewModelDate = viewModel.getDate();
            }
            updateLiveDataRegistration(4, viewModelDate);
            if (viewModelDate != null) {
                viewModelDateGet = (app.binding4.UiDate) viewModelDate.getValue();
            }
            updateRegistration(2, viewModelDateGet);
            // If the date UiDate's getDate is null, this is false and the button stays disabled
            // even with notes. If the UiDate itself is null, the fallback viewModelDateGetDate is
            // null as well.
            viewModelDateGetDateNotNull = ((viewModelDateGet != null) ? viewModelDateGet.getDate() : viewModelDateGetDate) != null;
        } else {
            viewModelDateGetDateNotNull = false;
        }
        // saving needs non-empty notes and a date
        boolean saveEnabled = ((dirtyFlags & 0x1b5L) != 0 && viewModelNotesNotEmpty) ? viewModelDateGetDateNotNull : false;

        // 0x121 is notes, viewModel or full invalidation, so date changes leave the text alone.
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelNotesGet);
        }
        // Only a full invalidation installs the text watcher and the click listener, so a later
        // setViewModel does not add them again.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, textWatcher);
            this.saveButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x17eL) != 0) {
            // The start field gets null as its third argument and the end date's Date as its
            // fourth; the end field below gets the reverse pairing.
            health.DateAdapters.setDate(this.mboundView2, viewModelDateGet, null, viewModelEndDateGetDate);
        }
        if ((dirtyFlags & 0x1beL) != 0) {
            health.DateAdapters.setDate(this.mboundView3, viewModelEndDateGet, viewModelDateGetDateForEndDate, null);
        }
        if ((dirtyFlags & 0x1b5L) != 0) {
            // Runs whenever notes, date or the view model changed, so the button tracks both
            // inputs.
            this.saveButton.setEnabled(saveEnabled);
        }
    }
    /**
     * Writing notes marks 0x1 through slot 0, so the next pass sends the same text back into
     * mboundView1 through setText.
     */
    public androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of mboundView1 back into viewModel.notes

            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.notes != null
            boolean viewModelNotesJavaLangObjectNull = false;
            // viewModel
            app.dog.antiparassitarie.AddAntiparassitarieViewModel viewModel = mViewModel;
            // viewModel.notes
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotes = null;
            // TextViewBindingAdapter.getTextString(mboundView1)
            java.lang.String mboundView1JavaLangStringTxt = null;



            // The text is read before the null checks, so it is fetched even when no view model is
            // there to take it.
            mboundView1JavaLangStringTxt = TextViewBindingAdapter.getTextString(mboundView1);


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNotes = viewModel.getNotes();
                viewModelNotesJavaLangObjectNull = (viewModelNotes) != (null);
                if (viewModelNotesJavaLangObjectNull) {




                    // setValue is LiveData's main-thread setter; text-change events arrive on the
                    // UI thread.
                    viewModelNotes.setValue(((java.lang.String) (mboundView1JavaLangStringTxt)));
                }
            }
        }
    };
    /**
     * sourceId is not checked; 1, given to mCallback6, is the only click source this binding
     * creates.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            app.dog.antiparassitarie.AddAntiparassitarieViewModel viewModel = mViewModel;


            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Nothing happens without a viewModel. Otherwise the view model saves the treatment.
            if (viewModelJavaLangObjectNull) {
                viewModel.submit();
            }
    }
}
