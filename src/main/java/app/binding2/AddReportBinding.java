/*
 * Binds the add-report form. It copies the view model's form LiveData into text fields, error
 * labels, view visibility and the picture list, and copies typed text back into that LiveData
 * through six inverse listeners. A single long of dirty bits links the two directions. Bits 0x1 to
 * 0x400 mark which tracked value changed, 0x800 marks the lifecycle owner, 0x2000 the view model
 * and 0x4000 a full rebind. executeBindings reads and clears those bits under the object lock,
 * then updates only the views whose mask matches. The click listener on cancelButton leads to
 * _internalCallbackOnClick, which checks the form and may start a save.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.beltarex.bravoto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;
import app.dispatch.DogListState;
import app.reports.addreport.AddReportViewModel;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.util.UiExtensionsKt;

/**
 * Implements ClickListener.ClickCallback, whose _internalCallbackOnClick override below receives
 * clicks from the listener built in the constructor.
 */
public class AddReportBinding extends EditFormBinding implements ClickListener.ClickCallback {

    /**
     * Maps view ids that carry no binding tag to their slots in the bindings array. The five ids
     * here fill slots 16 to 20 of the 21 slots that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Inverse listener for nameInput: each text change is written into state.place, so the place
     * LiveData follows what is typed. If viewModel, state or place is null, the edit is dropped.
     */
    public InverseBindingListener placeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameInput);
            AddReportViewModel viewModel = AddReportBinding.this.viewModel;
            if (viewModel != null) {
                AddReportViewModel.ReportFormState state = viewModel.state;
                if (state != null) {
                    MutableLiveData<String> place = state.place;
                    if (place != null) {
                        place.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Same pattern as the place listener, copying mboundView2's text into state.firstName.
     */
    public InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView2);
            AddReportViewModel viewModel = AddReportBinding.this.viewModel;
            if (viewModel != null) {
                AddReportViewModel.ReportFormState state = viewModel.state;
                if (state != null) {
                    MutableLiveData<String> firstName = state.firstName;
                    if (firstName != null) {
                        firstName.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView3's text into state.lastName.
     */
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView3);
            AddReportViewModel viewModel = AddReportBinding.this.viewModel;
            if (viewModel != null) {
                AddReportViewModel.ReportFormState state = viewModel.state;
                if (state != null) {
                    MutableLiveData<String> lastName = state.lastName;
                    if (lastName != null) {
                        lastName.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView4's text into state.email.
     */
    public InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView4);
            AddReportViewModel viewModel = AddReportBinding.this.viewModel;
            if (viewModel != null) {
                AddReportViewModel.ReportFormState state = viewModel.state;
                if (state != null) {
                    MutableLiveData<String> email = state.email;
                    if (email != null) {
                        email.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView7's text into state.phone, which _internalCallbackOnClick later checks for
     * emptiness.
     */
    public InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView7);
            AddReportViewModel viewModel = AddReportBinding.this.viewModel;
            if (viewModel != null) {
                AddReportViewModel.ReportFormState state = viewModel.state;
                if (state != null) {
                    MutableLiveData<String> phone = state.phone;
                    if (phone != null) {
                        phone.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies emailInput's text into state.notes. executeBindings writes notes back into
     * emailInput, so this view and that LiveData form one two-way pair.
     */
    public InverseBindingListener notesEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);
            AddReportViewModel viewModel = AddReportBinding.this.viewModel;
            if (viewModel != null) {
                AddReportViewModel.ReportFormState state = viewModel.state;
                if (state != null) {
                    MutableLiveData<String> notes = state.notes;
                    if (notes != null) {
                        notes.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Starts as all ones, but the constructor's invalidateAll narrows it to 0x4000 before any pass
     * runs. Every read and write happens inside synchronized (this), so bits set by onFieldChange
     * and the setters are not lost.
     */
    public long mDirtyFlags = -1L;
    public final NestedScrollView mboundView1;
    public final TextView mboundView13;
    public final TextView mboundView14;
    public final TextInputEditText mboundView2;
    public final TextInputEditText mboundView3;
    public final TextInputEditText mboundView4;
    public final FrameLayout mboundView5;
    public final TextInputLayout mboundView6;
    public final TextInputEditText mboundView7;
    /**
     * Created once in the constructor and attached to cancelButton only during a full rebind in
     * executeBindings.
     */
    public final View.OnClickListener mCallback1;

    static {
        // The slot numbers must stay below the 21 passed to mapBindings and must match the casts
        // in the private constructor.
        sViewsWithIds.put(R.id.appBarLayout, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.first_name, 18);
        sViewsWithIds.put(R.id.last_name, 19);
        sViewsWithIds.put(R.id.useCurrentLocation, 20);
    }

    public AddReportBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns 21 slots: tagged views by their tag
        // index and the ids above by their mapped slot. The array goes straight to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private AddReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 11 as the local field count, one for each observed value with ids 0 to 10 in
        // onFieldChange. The other slots become the base class's named views.
        super(bindingComponent, root, 11, (AppCompatButton) bindings[12], (AppBarLayout) bindings[16],
                (TextInputLayout) bindings[18], (TextInputEditText) bindings[9], (TextInputLayout) bindings[8],
                (TextInputLayout) bindings[19], (TextInputEditText) bindings[10], (RecyclerView) bindings[11],
                (Button) bindings[15], (Toolbar) bindings[17], (Button) bindings[20]);
        // Clears the layout tags that mapBindings used to find each bound view.
        primaryButton.setTag(null);
        nameInput.setTag(null);
        nameLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mboundView1 = (NestedScrollView) bindings[1];
        mboundView1.setTag(null);
        mboundView13 = (TextView) bindings[13];
        mboundView13.setTag(null);
        mboundView14 = (TextView) bindings[14];
        mboundView14.setTag(null);
        mboundView2 = (TextInputEditText) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextInputEditText) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextInputEditText) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (FrameLayout) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextInputLayout) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (TextInputEditText) bindings[7];
        mboundView7.setTag(null);
        emailInput.setTag(null);
        recyclerView.setTag(null);
        cancelButton.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the library can find the
        // binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so it already exists when the first executeBindings
        // attaches it to cancelButton.
        mCallback1 = new ClickListener(this, 1);
        // Sets the full-rebind bit 0x4000 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Stores the owner and sets bit 0x800, which falls inside the 0x6810 mask. The next pass
     * therefore re-registers the picture queue and hands the new owner to setupRecyclerAdapter.
     * Property id 10 is the same id setVariable accepts for the owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base class needs the owner too: it is what the LiveData fields are observed with.
        super.setLifecycleOwner(lifecycleOwner);
        mlifecycleOwner = lifecycleOwner;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    /**
     * Sets bit 0x2000, which is in every mask executeBindings tests except the lone 0x4000 check.
     * Replacing the view model therefore re-reads all its LiveData, moves each registration to the
     * new objects and refreshes every bound view. The listeners stay attached, because they read
     * AddReportBinding.this.viewModel when called. Id 16 matches setVariable.
     */
    @Override
    public void setViewModel(AddReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    // Validates the form on save and starts saving once phone, place and pictures are present.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Does nothing without a view model. Example: phone "", place "Park" and two queued
        // pictures give phoneError = add_report_phone_error, placeError = null and noPictures =
        // false. save is then skipped because phoneError is not null.
        AddReportViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            AddReportViewModel.ReportFormState state = viewModel.state;
            MutableLiveData<Integer> phoneError = state.phoneError;
            CharSequence phone = state.phone.getValue();
            // A null phone and an empty phone both count as missing. A non-empty value sets the
            // error to null, replacing any earlier one.
            phoneError.setValue(phone == null || phone.length() == 0
                    ? Integer.valueOf(R.string.add_report_phone_error) : null);
            AddReportViewModel.ReportFormState placeState = viewModel.state;
            MutableLiveData<Integer> placeError = placeState.placeError;
            CharSequence place = placeState.place.getValue();
            placeError.setValue(place == null || place.length() == 0
                    ? Integer.valueOf(R.string.add_report_google_place_error) : null);
            // noPictures is refreshed from the queue on every attempt, so its label reflects the
            // current contents.
            viewModel.state.noPictures.setValue(viewModel.getPictureQueue().isEmpty());
            // Reads the values just set back from the LiveData. areEqual with Boolean.FALSE treats
            // a null noPictures as not ready, so save needs an explicit false.
            if (viewModel.state.phoneError.getValue() == null && viewModel.state.placeError.getValue() == null
                    && Intrinsics.areEqual(viewModel.state.noPictures.getValue(), Boolean.FALSE)) {
                // Setting isLoading before save marks bit 0x20 once that LiveData is observed, so
                // the next pass hides mboundView1 and shows mboundView5.
                viewModel.isLoading.setValue(Boolean.TRUE);
                viewModel.save();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock. A change that arrives while views are
        // being updated then sets a fresh bit and gets its own pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LifecycleOwner lifecycleOwner = mlifecycleOwner;
        AddReportViewModel viewModel = this.viewModel;
        // the picture list is rebound when the owner, the view model or the list itself changes
        boolean pictureQueueDirty = (0x6810L & dirtyFlags) != 0L;
        Integer phoneError;
        String notes;
        DogListState pictureQueue;
        String firstName;
        String lastName;
        String phone;
        boolean isLoading;
        boolean notLoading;
        Integer placeError;
        String email;
        String place;
        boolean noPictures;
        boolean pictureQueueEmpty;
        // 0x6fff covers every input bit. When none is set, every value takes the null or false
        // default in the else branch, and each view update below is skipped as well, because its
        // own mask misses too.
        if ((0x6fffL & dirtyFlags) != 0L) {
            // 0x67cf holds the form-state bits (0x1 to 0x8 and 0x40 to 0x400) plus the view-model
            // and full-rebind bits. isLoading (0x20) and the picture queue (0x10) do not come from
            // state and are read afterwards.
            if ((dirtyFlags & 0x67cfL) != 0L) {
                AddReportViewModel.ReportFormState state;
                if (viewModel != null) {
                    state = viewModel.state;
                } else {
                    state = null;
                }
                // Each block re-registers its LiveData under a fixed local field id, which must
                // match the bit onFieldChange sets for that id; here that is id 0 and bit 0x1.
                // Passing null when state is missing drops any earlier registration for that id.
                if ((dirtyFlags & 0x6001L) != 0L) {
                    LiveData<String> placeData = state != null ? state.place : null;
                    updateLiveDataRegistration(0, placeData);
                    place = placeData != null ? placeData.getValue() : null;
                } else {
                    place = null;
                }
                // Example: typing a last name sets state.lastName, onFieldChange(1, ..., 0) sets
                // 0x2, and the next pass runs only this block and the mboundView3 setText.
                if ((dirtyFlags & 0x6002L) != 0L) {
                    LiveData<String> lastNameData = state != null ? state.lastName : null;
                    updateLiveDataRegistration(1, lastNameData);
                    lastName = lastNameData != null ? lastNameData.getValue() : null;
                } else {
                    lastName = null;
                }
                if ((dirtyFlags & 0x6004L) != 0L) {
                    LiveData<Boolean> noPicturesData = state != null ? state.noPictures : null;
                    updateLiveDataRegistration(2, noPicturesData);
                    // safeUnbox turns a null Boolean into false, so an unset noPictures hides
                    // nothing new and passes false to mboundView14.
                    noPictures = ViewDataBinding.safeUnbox(noPicturesData != null ? noPicturesData.getValue() : null);
                } else {
                    noPictures = false;
                }
                if ((dirtyFlags & 0x6008L) != 0L) {
                    LiveData<String> phoneData = state != null ? state.phone : null;
                    updateLiveDataRegistration(3, phoneData);
                    phone = phoneData != null ? phoneData.getValue() : null;
                } else {
                    phone = null;
                }
                if ((dirtyFlags & 0x6040L) != 0L) {
                    LiveData<String> emailData = state != null ? state.email : null;
                    updateLiveDataRegistration(6, emailData);
                    email = emailData != null ? emailData.getValue() : null;
                } else {
                    email = null;
                }
                if ((dirtyFlags & 0x6080L) != 0L) {
                    LiveData<String> firstNameData = state != null ? state.firstName : null;
                    updateLiveDataRegistration(7, firstNameData);
                    firstName = firstNameData != null ? firstNameData.getValue() : null;
                } else {
                    firstName = null;
                }
                if ((dirtyFlags & 0x6100L) != 0L) {
                    LiveData<Integer> placeErrorData = state != null ? state.placeError : null;
                    updateLiveDataRegistration(8, placeErrorData);
                    placeError = placeErrorData != null ? placeErrorData.getValue() : null;
                } else {
                    placeError = null;
                }
                if ((dirtyFlags & 0x6200L) != 0L) {
                    LiveData<Integer> phoneErrorData = state != null ? state.phoneError : null;
                    updateLiveDataRegistration(9, phoneErrorData);
                    phoneError = phoneErrorData != null ? phoneErrorData.getValue() : null;
                } else {
                    phoneError = null;
                }
                if ((dirtyFlags & 0x6400L) != 0L) {
                    LiveData<String> notesData = state != null ? state.notes : null;
                    updateLiveDataRegistration(10, notesData);
                    notes = notesData != null ? notesData.getValue() : null;
                } else {
                    notes = null;
                }
            } else {
                placeError = null;
                phoneError = null;
                notes = null;
                noPictures = false;
                phone = null;
                place = null;
                lastName = null;
                email = null;
                firstName = null;
            }
            // The queue is registered with updateRegistration, not the LiveData variant, under id
            // 4, so it is observed as an Observable. onFieldChange case 4 turns its changes into
            // bit 0x10.
            if (pictureQueueDirty) {
                if (viewModel != null) {
                    pictureQueue = viewModel.getPictureQueue();
                } else {
                    pictureQueue = null;
                }
                updateRegistration(4, pictureQueue);
                // Only a change to the queue, the view model or a full rebind recomputes
                // emptiness. An owner-only change (0x800) leaves the false default, which does no
                // harm because the visibility updates below test the same 0x6010 mask.
                if ((dirtyFlags & 0x6010L) != 0L) {
                    List<?> pictures = pictureQueue;
                    // A null queue counts as size 0, so with no view model pictureQueueEmpty is
                    // true.
                    pictureQueueEmpty = (pictures != null ? pictures.size() : 0) == 0;
                } else {
                    pictureQueueEmpty = false;
                }
            } else {
                pictureQueue = null;
                pictureQueueEmpty = false;
            }
            if ((dirtyFlags & 0x6020L) != 0L) {
                LiveData<Boolean> isLoadingData = viewModel != null ? viewModel.isLoading : null;
                updateLiveDataRegistration(5, isLoadingData);
                isLoading = ViewDataBinding.safeUnbox(isLoadingData != null ? isLoadingData.getValue() : null);
                // notLoading is the negation of isLoading, so mboundView1 and mboundView5 always
                // get opposite visibility values.
                notLoading = ViewDataBinding.safeUnbox(!isLoading);
            } else {
                notLoading = false;
                isLoading = false;
            }
        } else {
            notLoading = false;
            placeError = null;
            phoneError = null;
            notes = null;
            pictureQueueEmpty = false;
            isLoading = false;
            noPictures = false;
            phone = null;
            email = null;
            place = null;
            lastName = null;
            firstName = null;
            pictureQueue = null;
        }
        // Example: once the queue is emptied, primaryButton and mboundView13 are passed true.
        // Adding a picture sets 0x10 again and passes false to both.
        if ((dirtyFlags & 0x6010L) != 0L) {
            ViewBindingAdapters.setVisible(primaryButton, pictureQueueEmpty);
            ViewBindingAdapters.setVisible(mboundView13, pictureQueueEmpty);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            TextViewBindingAdapter.setText(nameInput, place);
        }
        // Runs only on a full rebind. It attaches each inverse listener as the after-change
        // watcher so typed text flows back into the LiveData, and it attaches mCallback1 to
        // cancelButton.
        if ((dirtyFlags & 0x4000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, placeEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView4, null, null, null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView7, null, null, null, mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, notesEditTextandroidTextAttrChanged);
            this.cancelButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            // placeError is a string resource id, or null when the place passed the check or no
            // state exists.
            ViewBindingAdapters.setErrorRes(nameLayout, placeError);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            ViewBindingAdapters.setVisible(mboundView1, notLoading);
            ViewBindingAdapters.setVisible(mboundView5, isLoading);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            ViewBindingAdapters.setVisible(mboundView14, noPictures);
        }
        if ((0x6080L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView2, firstName);
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            TextViewBindingAdapter.setText(mboundView3, lastName);
        }
        if ((0x6040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView4, email);
        }
        if ((0x6200L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setErrorRes(mboundView6, phoneError);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            TextViewBindingAdapter.setText(mboundView7, phone);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            TextViewBindingAdapter.setText(emailInput, notes);
        }
        // Runs when the owner, the view model, the queue or a full rebind is dirty. It passes
        // setupRecyclerAdapter the current queue (null without a view model) and the lifecycle
        // owner.
        if (pictureQueueDirty) {
            UiExtensionsKt.setupRecyclerAdapter(recyclerView, pictureQueue, null, null, null, null, mlifecycleOwner);
        }
    }

    /**
     * Any leftover bit, including 0x800 or 0x2000 from a setter, counts as pending until the next
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * 16384 is 0x4000, and every update mask in executeBindings includes it. Assigning instead of
     * OR-ing drops other bits, but the next pass still reads every value and reattaches the text
     * watchers and click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    /**
     * Receives the local field id that was given at registration; ids 0 to 10 map one-to-one to
     * bit 1 << id. Only fieldId 0, the whole-value change that LiveData reports, sets the bit and
     * returns true so a rebind is requested. Any other fieldId, or an unknown local id, returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                MutableLiveData<?> place = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                MutableLiveData<?> lastName = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                MutableLiveData<?> noPictures = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                MutableLiveData<?> phone = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // The picture queue follows the same rule: a whole-object change sets 0x10, which
            // drives both the visibility of primaryButton and mboundView13 and the adapter
            // rebuild.
            case 4: {
                DogListState pictureQueue = (DogListState) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                MutableLiveData<?> isLoading = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                MutableLiveData<?> email = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                MutableLiveData<?> firstName = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                MutableLiveData<?> placeError = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 9: {
                MutableLiveData<?> phoneError = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 10: {
                MutableLiveData<?> notes = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default:
                return false;
        }
    }

    /**
     * Maps variable ids to setters: 10 goes to the lifecycle owner and 16 to the view model. Id 8
     * is cast to Fragment and accepted. Any other id returns false, telling the caller the
     * variable does not belong to this binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (10 == variableId) {
            setLifecycleOwner((LifecycleOwner) variable);
        } else if (8 == variableId) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) variable;
        } else {
            if (16 != variableId) {
                return false;
            }
            setViewModel((AddReportViewModel) variable);
        }
        return true;
    }
}
