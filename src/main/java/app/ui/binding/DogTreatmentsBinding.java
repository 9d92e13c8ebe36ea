/*
 * Binds a treatment list screen to a DogTreatmentsViewModel. The owner, the view model, and its
 * two LiveData values (the treatment items and the selected treatment type) each set a bit in
 * dirtyFlags and request a rebind. executeBindings re-registers the LiveData, hands the items
 * LiveData and the owner to the list adapter, and shows the vaccination or antiparasite empty view
 * only when that type is selected and the list is empty. The add button opens the add screen for
 * the current type, using the view model's healthCareId.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dog.antiparassitarie.AddAntiparassitarieFragment;
import app.api.model.TreatmentType;
import app.dogs.detail2.DogTreatmentsViewModel;
import app.navigation2.NavigationCommand;
import kotlin.jvm.internal.Reflection;
import app.util.UiExtensionsKt;
import app.vaccination.add.AddVaccinationFragment;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.beltarex.bravoto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import dogs.detail.ListBindingAdapters;
import adapters.ViewBindingAdapters;

import java.util.List;

public class DogTreatmentsBinding extends BaseListBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray viewIds;

    public final FloatingActionButton addButton;
    public final ConstraintLayout emptyPesticideView;
    public final ConstraintLayout emptyVaccinationsView;
    public final View.OnClickListener clickListener;

    /**
     * Bits: 1 items LiveData, 2 type LiveData, 4 owner, 8 view model, 16 full invalidation. The
     * pairs 32/64 (vaccine) and 128/256 (antiparasite) are set only on the local copy in
     * executeBindings, to record each type test.
     */
    public long dirtyFlags;

    public DogTreatmentsBinding(DataBindingComponent bindings, View rootView) {
        // Nine slots: the root at 0; the recycler, add button and two empty views at 1 to 4; and
        // the id-only app bar, toolbar and guidelines at 5 to 8 through viewIds.
        this(bindings, rootView, ViewDataBinding.mapBindings(bindings, rootView, 9, null, viewIds));
    }


    private DogTreatmentsBinding(DataBindingComponent bindings, View rootView, Object[] bindingFields) {
        // The 2 is the number of observed local fields, matching onFieldChange cases 0 and 1.
        super(bindings, rootView, 2, (AppBarLayout) bindingFields[5],
                (Guideline) bindingFields[8],
                (Guideline) bindingFields[7],
                (RecyclerView) bindingFields[1],
                (Toolbar) bindingFields[6]);
        // invalidateAll at the end of the constructor overwrites this with 16.
        this.dirtyFlags = -1;

        ((ConstraintLayout) bindingFields[0]).setTag(null);

        this.addButton = (FloatingActionButton) bindingFields[2];
        this.addButton.setTag(null);

        this.emptyVaccinationsView = (ConstraintLayout) bindingFields[3];
        this.emptyVaccinationsView.setTag(null);

        this.emptyPesticideView = (ConstraintLayout) bindingFields[4];
        this.emptyPesticideView.setTag(null);

        this.recyclerView.setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        // Listener id 1 forwards taps to _internalCallbackOnClick; it is attached to the add
        // button on the first full pass.
        this.clickListener = new ClickListener(this, 1);

        invalidateAll();
    }


    @Override
    public void setOwner(LifecycleOwner owner) {
        // The base class needs the owner too: LiveData registrations observe with it.
        setLifecycleOwner(owner);
        // The owner is also kept for executeBindings, which passes it to the list adapter. Bit 4
        // re-runs only the items branch (mask 29), and 10 is the id setVariable routes here.
        this.lifecycleOwner = owner;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setViewModel(DogTreatmentsViewModel viewModel) {
        this.healthViewModel = viewModel;

        synchronized (this) {
            // Bit 8 is in every view-model mask, so the next pass re-reads both LiveData from the
            // new view model.
            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Runs for add button taps. A vaccine type opens AddVaccinationFragment and an antiparasite
     * type opens AddAntiparassitarieFragment, each with "health_cards", the healthCareId and false
     * as arguments. A null view model, a null type or any other type does nothing.
     */
    private void onItemClickView(int position, View view) {

        DogTreatmentsViewModel viewModel = this.healthViewModel;

        if ((viewModel != null ? 1 : 0) != 0) {
            TreatmentType treatmentType = viewModel.getTreatments().getValue();

            if (treatmentType != null) {
                switch (treatmentType) {
                    case vaccine: {
                        io.reactivex.rxjava3.core.Observer<NavigationCommand> channel = viewModel.getNavigationChannel();
                        kotlin.reflect.KClass<AddVaccinationFragment> targetClass = Reflection.getOrCreateKotlinClass(AddVaccinationFragment.class);
                        AddVaccinationFragment.Companion companion = AddVaccinationFragment.Companion;
                        String petId = viewModel.healthCareId;

                        // A null healthCareId is reported as an uninitialized property; if that
                        // returns, throw null still ends the click with a NullPointerException.
                        if (petId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("healthCareId");
                            throw null;
                        }

                        UiExtensionsKt.navigateToFragmentWithDefaults(channel, targetClass,
                                companion.createArguments("health_cards", petId, false), false, 4);
                        break;
                    }
                    case antiparasite: {
                        io.reactivex.rxjava3.core.Observer<NavigationCommand> channel = viewModel.getNavigationChannel();
                        kotlin.reflect.KClass<AddAntiparassitarieFragment> targetClass = Reflection.getOrCreateKotlinClass(AddAntiparassitarieFragment.class);
                        AddAntiparassitarieFragment.Companion companion = AddAntiparassitarieFragment.Companion;
                        String petId = viewModel.healthCareId;

                        if (petId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("healthCareId");
                            throw null;
                        }

                        UiExtensionsKt.navigateToFragmentWithDefaults(channel, targetClass,
                                companion.createArguments("health_cards", petId, false), false, 4);
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LifecycleOwner owner = this.lifecycleOwner;
        DogTreatmentsViewModel viewModel = this.healthViewModel;

        // Mask 29 (invalidation, view model, owner, items) gates the items registration and the
        // adapter binding; mask 25 reads the list value and leaves out the owner bit.
        long flagForLiveData1 = dirtyFlags & 29L;
        int i = 0;
        int j = 0;
        // Treatments live data.
        LiveData liveDataTreatments = null;
        // Treatment type.
        LiveData<TreatmentType> liveDataTreatmentType = null;
        List<?> treatments = null;
        if ((dirtyFlags & 31L) != 0L) {


            if (flagForLiveData1 != 0L) {
                if (viewModel != null) {
                    liveDataTreatments = viewModel.getTreatmentsItems();
                }
                updateLiveDataRegistration(0, liveDataTreatments);
                if ((dirtyFlags & 25L) != 0L) {
                    if (liveDataTreatments != null) {
                        treatments = (List<?>) liveDataTreatments.getValue();
                    }
                }
            }

            // Mask 27 (invalidation, view model, type, items) gates the type registration and both
            // empty views, because the empty state depends on both the type and the list.
            long flagForLiveData2 = 27L & dirtyFlags;
            if (flagForLiveData2 != 0L) {

                if (viewModel != null) {
                    liveDataTreatmentType = viewModel.getTreatments();
                }
                updateLiveDataRegistration(1, liveDataTreatmentType);

                TreatmentType treatmentType = liveDataTreatmentType != null ? liveDataTreatmentType.getValue() : null;
                boolean isVaccination = treatmentType == TreatmentType.vaccine;
                boolean isPesticide = treatmentType == TreatmentType.antiparasite;

                if (flagForLiveData2 != 0L) {
                    if (isVaccination) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                if ((dirtyFlags & 27L) != 0L) {
                    if (isPesticide) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                // i and j carry the vaccine and antiparasite results out of this block as 1 or 0.
                i = isVaccination ? 1 : 0;
                j = isPesticide ? 1 : 0;
            }
        }

        boolean listEmpty = false;
        // 320 is the vaccine bit 64 plus the antiparasite bit 256, so the list is inspected only
        // when one of those types is selected. It is fetched again because the earlier read is
        // skipped when only the type changed. A null list counts as not empty, so no empty view
        // shows.
        if ((dirtyFlags & 320L) != 0L) {
            if (viewModel != null) {
                liveDataTreatments = viewModel.getTreatmentsItems();
            }
            updateLiveDataRegistration(0, liveDataTreatments);
            if (liveDataTreatments != null) {
                treatments = (List<?>) liveDataTreatments.getValue();
            }

            if (treatments != null)
                listEmpty = treatments.isEmpty();
        }

        boolean showEmptyVaccinations = false;
        boolean showEmptyPesticide = false;
        if ((dirtyFlags & 27L) != 0L) {
            // Example: an antiparasite type with an empty list shows emptyPesticideView and hides
            // emptyVaccinationsView; a vaccine type with three items hides both.
            showEmptyVaccinations = i != 0 && listEmpty;
            showEmptyPesticide = j != 0 && listEmpty;
        }

        if ((dirtyFlags & 16L) != 0L) {
            this.addButton.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 27L) != 0L) {
            ViewBindingAdapters.setVisible(this.emptyVaccinationsView, showEmptyVaccinations);
            ViewBindingAdapters.setVisible(this.emptyPesticideView, showEmptyPesticide);
        }


        if ((dirtyFlags & 29L) != 0L) {

            // The LiveData itself, not its current value, goes to the adapter, together with the
            // owner and the dog_treatment_item layout.
            ListBindingAdapters.bindItems(
                    this.recyclerView, liveDataTreatments, R.layout.dog_treatment_item,
                    viewModel, null, null, owner);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int position, View view) {
        onItemClickView(position, view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (10 == variableId) {
            setOwner((LifecycleOwner) value);
        } else {
            if (16 != variableId) {
                return false;
            }
            setViewModel((DogTreatmentsViewModel) value);
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of masks 29, 27 and 16, so assigning it alone refreshes every view and
            // attaches the listener.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's bits count.
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
            else
                return false;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Index 0 is the items LiveData and 1 the type LiveData; only a whole-value change (field
        // id 0) sets a bit and asks for a rebind.
        switch (index) {
            case 0: {
                MutableLiveData treatmentsList = (MutableLiveData) object;
                if (fieldId != 0)
                    return false;
                else {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }

                    return true;
                }
            }
            case 1: {
                MutableLiveData treatmentsType = (MutableLiveData) object;
                if (fieldId != 0)
                    return false;
                else {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }

                    return true;
                }
            }
            default:
                return false;
        }
    }

    static {
        // These views have ids but no binding expressions; viewIds fixes their slots so the
        // constructor can pass them to the base class.
        viewIds = new SparseIntArray();

        viewIds.put(R.id.appBarLayout, 5);
        viewIds.put(R.id.toolbar, 6);
        viewIds.put(R.id.guidelineEmptyVaccinations, 7);
        viewIds.put(R.id.guidelineEmptyPesticide, 8);
    }
}
