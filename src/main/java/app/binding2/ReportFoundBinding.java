/*
 * Binds a report-as-found form to its view model. Two text fields and two checkboxes are bound
 * both ways to LiveData in viewModel.reportState. The form, success and progress containers show
 * or hide according to the sending and reportSent LiveData. Each observed change sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, re-reads
 * only the LiveData whose bits are set, re-registers the observers and pushes the values into the
 * views. The inverse listeners write user edits back to the same LiveData, and the two click
 * callbacks either validate and submit the report or navigate to the start.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.base.BaseViewModel;
import callback.ClickListener;
import app.report.model.Report;
import app.reports.BravoToReportAsFoundViewModel;
import app.util.UiExtensionsKt;
import adapters.ViewBindingAdapters;

public class ReportFoundBinding extends DogDetailBinding implements ClickListener.ClickCallback {

    /**
     * Maps the ids of views that carry no binding tag to slots 12 to 17 of the 18-slot array built
     * in the constructor. Tagged views take slots 0 to 11.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.appBarLayout, 12);
        viewIdToIndex.put(R.id.toolbar, 13);
        viewIdToIndex.put(R.id.last_name, 14);
        viewIdToIndex.put(R.id.imageViewSuccessfully, 15);
        viewIdToIndex.put(R.id.titleSuccessfully, 16);
        viewIdToIndex.put(R.id.subtitleSuccessfully, 17);
    }

    public final ScrollView scrollView;
    public final Button submitButton;
    public final FrameLayout errorContainer;
    public final TextInputEditText firstNameEdit;
    public final TextInputEditText lastNameEdit;
    public final AppCompatCheckBox agreeCheckBox;
    public final AppCompatCheckBox confirmCheckBox;
    public final TextView statusText;
    public final ScrollView scrollViewSuccess;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;

    /**
     * Runs when the user edits the first-name field. It walks viewModel, then reportState, then
     * the LiveData, and stops quietly at the first null. Setting the value marks bit 0x20, so the
     * text is bound back; TextViewBindingAdapter.setText leaves the field alone when the text is
     * unchanged, which prevents a loop.
     */
    public InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstName = TextViewBindingAdapter.getTextString(firstNameEdit);
            BravoToReportAsFoundViewModel viewModel = ReportFoundBinding.this.viewModel;
            if ((viewModel != null)) {
                BravoToReportAsFoundViewModel.ReportUiState reportUiState = viewModel.reportState;
                if ((reportUiState != null)) {
                    MutableLiveData<String> firstNameLiveData = reportUiState.firstName;
                    if ((firstNameLiveData != null)) {
                        firstNameLiveData.setValue(firstName);
                    }
                }
            }
        }
    };
    /**
     * Does for the last-name field and the lastName LiveData what firstNameListener does for the
     * first name, so the change then marks bit 0x10.
     */
    public InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastName = TextViewBindingAdapter.getTextString(lastNameEdit);
            BravoToReportAsFoundViewModel viewModel = ReportFoundBinding.this.viewModel;
            if ((viewModel != null)) {
                BravoToReportAsFoundViewModel.ReportUiState reportUiState = viewModel.reportState;
                if ((reportUiState != null)) {
                    MutableLiveData<String> lastNameLiveData = reportUiState.lastName;
                    if ((lastNameLiveData != null)) {
                        lastNameLiveData.setValue(lastName);
                    }
                }
            }
        }
    };
    /**
     * Copies the agree checkbox state into agreeChecked (bit 0x2), with the same null checks along
     * the chain.
     */
    public InverseBindingListener agreeCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean agree = agreeCheckBox.isChecked();
            BravoToReportAsFoundViewModel viewModel = ReportFoundBinding.this.viewModel;
            if ((viewModel != null)) {
                BravoToReportAsFoundViewModel.ReportUiState reportUiState = viewModel.reportState;
                if ((reportUiState != null)) {
                    MutableLiveData<Boolean> agreeLiveData = reportUiState.agreeChecked;
                    if ((agreeLiveData != null)) {
                        agreeLiveData.setValue(agree);
                    }
                }
            }
        }
    };
    /**
     * Copies the confirm checkbox state into confirmChecked (bit 0x80), with the same null checks
     * along the chain.
     */
    public InverseBindingListener confirmCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean confirm = confirmCheckBox.isChecked();
            BravoToReportAsFoundViewModel viewModel = ReportFoundBinding.this.viewModel;
            if ((viewModel != null)) {
                BravoToReportAsFoundViewModel.ReportUiState reportUiState = viewModel.reportState;
                if ((reportUiState != null)) {
                    MutableLiveData<Boolean> confirmLiveData = reportUiState.confirmChecked;
                    if ((confirmLiveData != null)) {
                        confirmLiveData.setValue(confirm);
                    }
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x80 mark the LiveData in slots 0 to 7 in the order listed in onFieldChange.
     * 0x200 marks a new view model and 0x400 a full rebind. It starts with all bits set, and the
     * constructor's invalidateAll call replaces that with 0x400.
     */
    public long mDirtyFlags = -1L;

    public ReportFoundBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdToIndex));
    }
    /**
     * The 8 equals the number of LiveData slots, 0 to 7, that executeBindings registers. Each
     * index into bindings must match the layout's tags or the casts fail.
     */
    private ReportFoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
                , (com.google.android.material.appbar.AppBarLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (android.widget.ImageView) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (androidx.appcompat.widget.Toolbar) bindings[13]
        );
        // Clearing the tags that mapBindings used to find the views returns each view's tag to
        // null for other uses.
        this.inputLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.submitButton = (android.widget.Button) bindings[10];
        this.submitButton.setTag(null);
        this.errorContainer = (android.widget.FrameLayout) bindings[11];
        this.errorContainer.setTag(null);
        this.firstNameEdit = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.firstNameEdit.setTag(null);
        this.lastNameEdit = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.lastNameEdit.setTag(null);
        this.agreeCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[5];
        this.agreeCheckBox.setTag(null);
        this.confirmCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[6];
        this.confirmCheckBox.setTag(null);
        this.statusText = (android.widget.TextView) bindings[7];
        this.statusText.setTag(null);
        this.scrollViewSuccess = (android.widget.ScrollView) bindings[9];
        this.scrollViewSuccess.setTag(null);
        this.saveButton.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil look it up again from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        clickListener1 = new ClickListener(this, 1);
        // Each ClickListener passes its source id back to _internalCallbackOnClick: id 1 is wired
        // to saveButton and id 2 to submitButton in executeBindings.
        clickListener2 = new ClickListener(this, 2);
        // The first pass has only bit 0x400 set. That bit falls inside every 0x6xx mask, so every
        // value is read and every listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because 0x400 alone already selects
                // every branch of executeBindings.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x200 left by setEditViewModel, means views are out of
            // date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown variable ids leave the binding unchanged and return false, so the caller can
        // tell the id was not recognised.
        if (10 == variableId) {
            setLifecycleOwner((LifecycleOwner) variable);
        }
        else if (16 == variableId) {
            setEditViewModel((BravoToReportAsFoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Sets no dirty bit, so this alone schedules no rebinding; the LiveData below are observed
        // with this owner.
        this.lifecycleOwner = lifecycleOwner;
        super.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setEditViewModel(BravoToReportAsFoundViewModel editViewModel) {
        this.viewModel = editViewModel;
        synchronized(this) {
            // Because 0x200 is inside every 0x6xx mask, a new view model makes the next pass
            // re-read and re-register every LiveData from it.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each slot sets its
        // own bit. Returning true makes the base class schedule a rebind, while an unknown slot
        // returns false and is ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeReportSent((MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeAgreeChecked((MutableLiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeFirstNameError((MutableLiveData) object, fieldId);
        case 3 :
            return onChangeSending((MutableLiveData<Boolean>) object, fieldId);
        case 4 :
            return onChangeLastName((MutableLiveData<String>) object, fieldId);
        case 5 :
            return onChangeFirstName((MutableLiveData<String>) object, fieldId);
        case 6 :
            return onChangeConsentError((MutableLiveData<Boolean>) object, fieldId);
        case 7 :
            return onChangeConfirmChecked((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReportSent(MutableLiveData<Boolean> reportSent, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the bit; any other field id returns
        // false and no rebind is scheduled. Each handler below follows this same rule.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreeChecked(MutableLiveData<Boolean> agreeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstNameError(MutableLiveData firstNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSending(MutableLiveData<Boolean> sending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastName(MutableLiveData<String> lastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstName(MutableLiveData<String> firstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConsentError(MutableLiveData<Boolean> consentError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmChecked(MutableLiveData<Boolean> confirmChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

	@Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means that changes arriving while binding
        // runs set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BravoToReportAsFoundViewModel editViewModel = viewModel;
        boolean sending = false;
        boolean notSending = false;
        boolean agreeChecked = false;
        Integer firstNameError = null;
        String lastName = null;
        String firstName = null;
        boolean consentError = false;
        boolean confirmChecked = false;

        // 0x6ff covers bits 0x1 to 0x80 plus 0x200 and 0x400, so a pass started only by branch
        // bits reads nothing here.
        if ((dirtyFlags & 0x6ffL) != 0) {
            // The sending value is re-read when sending or reportSent changes, or on a new view
            // model or full rebind, because form and success visibility depend on both.
            if ((dirtyFlags & 0x609L) != 0) {
                LiveData sendingLiveData = null;
                if (editViewModel != null) {
                    sendingLiveData = editViewModel.sending;
                }
                // Registering slot 3 moves the observer to the current LiveData. Passing null
                // drops it, and safeUnbox then reads a null or missing value as false.
                updateLiveDataRegistration(3, sendingLiveData);
                sending = ViewDataBinding.safeUnbox(sendingLiveData != null ? (Boolean) sendingLiveData.getValue() : null);
                notSending = !sending;
                // record which branch of the visibility expressions is needed
                if (notSending) {
                    dirtyFlags |= 0x1000L | 0x4000L;
                } else {
                    dirtyFlags |= 0x800L | 0x2000L;
                }
            }

            // 0x6f6 covers every reportState field, so reportState is fetched once for all of
            // them.
            if ((dirtyFlags & 0x6f6L) != 0) {
                BravoToReportAsFoundViewModel.ReportUiState reportUiState = null;
                if (editViewModel != null) {
                    reportUiState = editViewModel.reportState;
                }

                // Each inner block reads only the field whose own bit is set, together with 0x200
                // and 0x400. For example, ticking the agree box sets only 0x2, and only
                // agreeChecked is re-read.
                if ((dirtyFlags & 0x602L) != 0) {
                    LiveData agreeLiveData = null;
                    if (reportUiState != null) {
                        agreeLiveData = reportUiState.agreeChecked;
                    }
                    updateLiveDataRegistration(1, agreeLiveData);
                    agreeChecked = ViewDataBinding.safeUnbox(agreeLiveData != null ? (Boolean) agreeLiveData.getValue() : null);
                }

                if ((dirtyFlags & 0x604L) != 0) {
                    LiveData firstNameErrorLiveData = null;
                    if (reportUiState != null) {
                        firstNameErrorLiveData = reportUiState.firstNameError;
                    }
                    updateLiveDataRegistration(2, firstNameErrorLiveData);
                    // firstNameError stays null when the LiveData is missing, and null clears the
                    // error in the binding below.
                    if (firstNameErrorLiveData != null) {
                        firstNameError = (Integer) firstNameErrorLiveData.getValue();
                    }
                }

                if ((dirtyFlags & 0x610L) != 0) {
                    LiveData lastNameLiveData = null;
                    if (reportUiState != null) {
                        lastNameLiveData = reportUiState.lastName;
                    }
                    updateLiveDataRegistration(4, lastNameLiveData);
                    if (lastNameLiveData != null) {
                        lastName = (String) lastNameLiveData.getValue();
                    }
                }

                if ((dirtyFlags & 0x620L) != 0) {
                    LiveData firstNameLiveData = null;
                    if (reportUiState != null) {
                        firstNameLiveData = reportUiState.firstName;
                    }
                    updateLiveDataRegistration(5, firstNameLiveData);
                    if (firstNameLiveData != null) {
                        firstName = (String) firstNameLiveData.getValue();
                    }
                }

                if ((dirtyFlags & 0x640L) != 0) {
                    LiveData consentErrorLiveData = null;
                    if (reportUiState != null) {
                        consentErrorLiveData = reportUiState.consentError;
                    }
                    updateLiveDataRegistration(6, consentErrorLiveData);
                    consentError = ViewDataBinding.safeUnbox(consentErrorLiveData != null ? (Boolean) consentErrorLiveData.getValue() : null);
                }

                if ((dirtyFlags & 0x680L) != 0) {
                    LiveData confirmLiveData = null;
                    if (reportUiState != null) {
                        confirmLiveData = reportUiState.confirmChecked;
                    }
                    updateLiveDataRegistration(7, confirmLiveData);
                    confirmChecked = ViewDataBinding.safeUnbox(confirmLiveData != null ? (Boolean) confirmLiveData.getValue() : null);
                }
            }
        }

        boolean successVisible = false;
        boolean reportSent = false;
        boolean formVisible = false;
        // reportSent is read only when sending is false. The else branch above sets 0x800 and
        // 0x2000 instead, so with sending true this block is skipped.
        if ((dirtyFlags & 0x5000L) != 0) {
            LiveData reportSentLiveData = null;
            if (editViewModel != null) {
                reportSentLiveData = editViewModel.reportSent;
            }
            updateLiveDataRegistration(0, reportSentLiveData);
            reportSent = ViewDataBinding.safeUnbox(reportSentLiveData != null ? (Boolean) reportSentLiveData.getValue() : null);
            // With sending false and reportSent false, formVisible is true; with reportSent true,
            // formVisible is false and successVisible becomes true below.
            formVisible = (dirtyFlags & 0x1000L) != 0 ? !reportSent : false;
        }
        // When sending is true, both formVisible and successVisible end up false, so neither
        // scroll view shows while a report is being sent.
        long sendingFlags = dirtyFlags & 0x609L;
        if (sendingFlags != 0) {
            if (!notSending) {
                formVisible = false;
            }
            if (notSending) {
                successVisible = reportSent;
            }
        } else {
            formVisible = false;
        }

        if ((dirtyFlags & 0x604L) != 0) {
            // Passes the string resource id set by validation, or null, to the input layout.
            ViewBindingAdapters.setErrorRes(this.inputLayout, firstNameError);
        }
        if (sendingFlags != 0) {
            ViewBindingAdapters.setVisible(this.scrollView, formVisible);
            ViewBindingAdapters.setVisible(this.scrollViewSuccess, successVisible);
        }
        // Listeners are attached only when bit 0x400 is set, which happens through invalidateAll,
        // so later passes do not re-add them.
        if ((dirtyFlags & 0x400L) != 0) {
            this.submitButton.setOnClickListener(this.clickListener2);
            TextViewBindingAdapter.setTextWatcher(this.firstNameEdit, null, null, null, this.firstNameListener);
            TextViewBindingAdapter.setTextWatcher(this.lastNameEdit, null, null, null, this.lastNameListener);
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, this.agreeCheckListener);
            CompoundButtonBindingAdapter.setListeners(this.confirmCheckBox, null, this.confirmCheckListener);
            this.saveButton.setOnClickListener(this.clickListener1);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // errorContainer is visible exactly while sending is true.
            ViewBindingAdapters.setVisible(this.errorContainer, sending);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameEdit, firstName);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameEdit, lastName);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, agreeChecked);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.confirmCheckBox, confirmChecked);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ViewBindingAdapters.setVisible(this.statusText, consentError);
        }
    }

	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

		// Source id 1 belongs to saveButton and source id 2 to submitButton, as wired in
		// executeBindings.
		switch(sourceId) {
			case 1: {
                    BravoToReportAsFoundViewModel viewModel = this.viewModel;
                    if ((viewModel != null) ) {
                        // validate the form before sending the report
                        BravoToReportAsFoundViewModel.ReportUiState reportUiState = viewModel.reportState;
                        // A null or empty first name sets the error to a string resource id. Any
                        // other value sets it to null, which clears the error.
                        CharSequence firstName = reportUiState.firstName.getValue();
                        reportUiState.firstNameError.setValue(firstName == null || firstName.length() == 0
                                ? Integer.valueOf(R.string.report_as_found_first_name_error) : null);
                        BravoToReportAsFoundViewModel.ReportUiState consentState = viewModel.reportState;
                        // noConsent becomes true only when neither checkbox is checked, so ticking
                        // either one satisfies consent. For example, confirm false and agree true
                        // gives false.
                        boolean noConsent = false;
                        Boolean confirm = consentState.confirmChecked.getValue();
                        if (confirm == null || !confirm.booleanValue()) {
                            Boolean agree = viewModel.reportState.agreeChecked.getValue();
                            if (agree == null || !agree.booleanValue()) {
                                noConsent = true;
                            }
                        }
                        consentState.consentError.setValue(noConsent);
                        // Both checks read back the values just set; submission happens only with
                        // no name error and consentError equal to FALSE.
                        if (viewModel.reportState.firstNameError.getValue() == null
                                && Boolean.FALSE.equals(viewModel.reportState.consentError.getValue())) {
                            // Setting sending to true first makes the next pass hide the form and
                            // show errorContainer while the report is submitted.
                            viewModel.sending.setValue(Boolean.TRUE);
                            Report report = viewModel.report;
                            String reportId;
                            // The id comes from the loaded report when one is present; otherwise
                            // viewModel.reportId is used.
                            if (report != null) {
                                reportId = report.getId();
                            } else {
                                reportId = viewModel.reportId;
                            }
                            viewModel.submitReport(reportId);
                        }
                    }
                    return;
			}
			case 2: {
                    BaseViewModel viewModel = this.viewModel;
                    if ((viewModel != null) ) {
                        // A null view model makes this click do nothing.
                        UiExtensionsKt.navigateToStart(viewModel.navigationChannel);
                    }
                    return;
			}
		}
	}
}
