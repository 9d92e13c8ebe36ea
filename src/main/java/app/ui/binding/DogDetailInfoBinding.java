/*
 * Binds one dog's profile to eleven labelled info rows and an unlink button inside a scroll view,
 * and turns clicks on them into navigation or delete requests on the view model. The dog and
 * view-model setters record a dirty bit and ask for a rebind. executeBindings later copies and
 * clears those bits under the object lock, derives the display texts (falling back to a
 * not-specified string for missing values) and pushes them into the rows. The role LiveData from
 * the view model is observed as local field 0, so a role change re-runs the bindings and switches
 * the button text between the remove and unlink strings. Click handlers read the current dog and
 * view model at click time and act only for the owner role, except the unlink button, which sends
 * a different request for non-owners.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dogs.detail.DogDetailViewModel;
import dogs.detail.DeleteDog;
import dogs.detail.DeleteOwnership;
import app.dogs.add.BirthDateDialog;
import dogform.DateField;
import app.dog.create.DogStepFragment;
import app.dogs.ui.DogDetailFragment;
import app.util.UiExtensionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import callback.ClickListener;
import app.api.model.Dog;
import app.api.model.Gender;
import app.api.model.Role;

import com.beltarex.bravoto.R;
import com.beltarex.bravoto.dogs.presentation.detail.DogDetailInfoItem;

import java.util.Date;
import java.util.List;

/**
 * Implements ClickListener.ClickCallback so each listener made in the constructor calls back into
 * _internalCallbackOnClick with its fixed source id.
 */
public class DogDetailInfoBinding extends DetailBinding implements ClickListener.ClickCallback {

    // Dirty flag bits: 0x1 role, 0x2 item, 0x8 listItem, 0x10 everything
    public long mDirtyFlags = -1L;

    // views
    public final DogDetailInfoItem birthDateItem;
    public final DogDetailInfoItem intolerancesItem;
    public final DogDetailInfoItem disciplinesItem;
    public final AppCompatButton unlinkButton;
    public final DogDetailInfoItem raceItem;
    public final DogDetailInfoItem sexItem;
    public final DogDetailInfoItem coatItem;
    public final DogDetailInfoItem chipCodeItem;
    public final DogDetailInfoItem sterilizationItem;
    public final DogDetailInfoItem weightItem;
    public final DogDetailInfoItem characterItem;
    public final DogDetailInfoItem feedingItem;

    // click listeners
    public final View.OnClickListener characterClickListener;
    public final View.OnClickListener coatClickListener;
    public final View.OnClickListener disciplinesClickListener;
    public final View.OnClickListener chipCodeClickListener;
    public final View.OnClickListener unlinkClickListener;
    public final View.OnClickListener sterilizationClickListener;
    public final View.OnClickListener birthDateClickListener;
    public final View.OnClickListener feedingClickListener;
    public final View.OnClickListener weightClickListener;
    public final View.OnClickListener sexClickListener;
    public final View.OnClickListener raceClickListener;
    public final View.OnClickListener intolerancesClickListener;

    public DogDetailInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base binding there is one observable local field, the role LiveData
        // registered as field 0 in executeBindings.
        super(bindingComponent, root, 1);

        // Collects the 13 views of the inflated layout by index: 0 is the scroll view root, 1 to
        // 11 are the info rows and 12 is the button; their binding tags are cleared once mapped.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, null, null);

        ((NestedScrollView) bindings[0]).setTag(null);
        this.birthDateItem = (DogDetailInfoItem) bindings[1];
        this.birthDateItem.setTag(null);
        this.intolerancesItem = (DogDetailInfoItem) bindings[10];
        this.intolerancesItem.setTag(null);
        this.disciplinesItem = (DogDetailInfoItem) bindings[11];
        this.disciplinesItem.setTag(null);
        this.unlinkButton = (AppCompatButton) bindings[12];
        this.unlinkButton.setTag(null);
        this.raceItem = (DogDetailInfoItem) bindings[2];
        this.raceItem.setTag(null);
        this.sexItem = (DogDetailInfoItem) bindings[3];
        this.sexItem.setTag(null);
        this.coatItem = (DogDetailInfoItem) bindings[4];
        this.coatItem.setTag(null);
        this.chipCodeItem = (DogDetailInfoItem) bindings[5];
        this.chipCodeItem.setTag(null);
        this.sterilizationItem = (DogDetailInfoItem) bindings[6];
        this.sterilizationItem.setTag(null);
        this.weightItem = (DogDetailInfoItem) bindings[7];
        this.weightItem.setTag(null);
        this.characterItem = (DogDetailInfoItem) bindings[8];
        this.characterItem.setTag(null);
        this.feedingItem = (DogDetailInfoItem) bindings[9];
        this.feedingItem.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Each source id equals the view's index in bindings, e.g. birthDate is 1, raceItem 2 and
        // the unlink button 12, which is how _internalCallbackOnClick tells the rows apart.
        this.characterClickListener = new ClickListener(this, 8);
        this.coatClickListener = new ClickListener(this, 4);
        this.disciplinesClickListener = new ClickListener(this, 11);
        this.chipCodeClickListener = new ClickListener(this, 5);
        this.unlinkClickListener = new ClickListener(this, 12);
        this.sterilizationClickListener = new ClickListener(this, 6);
        this.birthDateClickListener = new ClickListener(this, 1);
        this.feedingClickListener = new ClickListener(this, 9);
        this.weightClickListener = new ClickListener(this, 7);
        this.sexClickListener = new ClickListener(this, 3);
        this.raceClickListener = new ClickListener(this, 2);
        this.intolerancesClickListener = new ClickListener(this, 10);
        // Marks everything dirty so the first rebind sets titles and click listeners as well as
        // values.
        invalidateAll();
    }

    @Override
    public void setDog(@Nullable Dog item) {
        this.dog = item;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DogDetailViewModel listItem) {
        this.dogDetailViewModel = listItem;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean listItemNotNull, isOwner;
        switch(sourceId) {
            case 1: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(BirthDateDialog.class), BirthDateDialog.createArguments(dogItem, DateField.BIRTHDAY), false, 4);
                    }
                }
                break;
            }
            // Ids 2 to 4 build their arguments with DogStepFragment.Companion.createArguments, ids
            // 5 to 11 with DogDetailFragment.Companion.argsForDog, and id 1 with
            // BirthDateDialog.createArguments plus DateField.BIRTHDAY.
            case 2: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(app.tagpicker.ChipCodeActivity.class), DogStepFragment.Companion.createArguments(dogItem), false, 4);
                    }
                }
                break;
            }
            case 3: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(app.dogs.sex.IntolerancesActivity.class), DogStepFragment.Companion.createArguments(dogItem), false, 4);
                    }
                }
                break;
            }
            case 4: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(app.dogs.create3.CoatActivity.class), DogStepFragment.Companion.createArguments(dogItem), false, 4);
                    }
                }
                break;
            }
            case 5: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(app.renvovik.RaceActivity.class), DogDetailFragment.Companion.argsForDog(dogItem), false, 4);
                    }
                }
                break;
            }
            case 6: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(app.dogs.create2.DisciplinesActivity.class), DogDetailFragment.Companion.argsForDog(dogItem), false, 4);
                    }
                }
                break;
            }
            case 7: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(dogs.weight.CharacterActivity.class), DogDetailFragment.Companion.argsForDog(dogItem), false, 4);
                    }
                }
                break;
            }
            case 8: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(app.dogs.ui2.FeedingActivity.class), DogDetailFragment.Companion.argsForDog(dogItem), false, 4);
                    }
                }
                break;
            }
            case 9: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(app.diet.SterilizationActivity.class), DogDetailFragment.Companion.argsForDog(dogItem), false, 4);
                    }
                }
                break;
            }
            case 10: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(app.dogs.intolerances.WeightActivity.class), DogDetailFragment.Companion.argsForDog(dogItem), false, 4);
                    }
                }
                break;
            }
            case 11: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(app.dialog.UnlinkProfileDialog.class), DogDetailFragment.Companion.argsForDog(dogItem), false, 4);
                    }
                }
                break;
            }
            // Owners post DeleteDog to the actions LiveData and leave through the inner break; any
            // other role, including a null value, posts DeleteOwnership instead. setValue is the
            // main-thread LiveData setter, which fits because clicks are delivered on the UI
            // thread.
            case 12: {
                Dog dogItem = this.dog;
                DogDetailViewModel viewModel = this.dogDetailViewModel;
                listItemNotNull = viewModel != null;
                if (listItemNotNull) {
                    isOwner = viewModel.getRole().getValue() == Role.OWNER;
                    if (isOwner) {
                        viewModel.getActions().setValue(new DeleteDog(dogItem));
                        break;
                    }
                    viewModel.getActions().setValue(new DeleteOwnership(dogItem));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Dog dogItem = this.dog;
        DogDetailViewModel viewModel = this.dogDetailViewModel;
        // 0x12 is the item bit plus the everything bit; the dog's fields are read only when one of
        // them is set.
        long dogFlags = dirtyFlags & 0x12L;
        String formattedBirthDate = null;
        boolean dietEmpty;
        boolean disciplinesEmpty;
        boolean male;
        boolean chipCodeMissing;
        boolean coatMissing;
        boolean weightMissing;
        String coat;
        String breed;
        boolean intolerancesMissing;
        boolean temperamentEmpty;
        Gender gender;
        Double weight;
        Date birthday;
        String chipCode;
        String intolerances;
        String sterilizationText;
        if (dogFlags != 0L) {
            List<String> diet;
            List<String> temperament;
            List<String> disciplines;
            boolean entire;
            // With a null dog, intolerances, coat, chip code, weight, character, disciplines and
            // feeding show not_specified, sterilization shows not_neutered and sex shows unknown.
            // Race gets a null subtitle, and the birth date row keeps its previous subtitle.
            if (dogItem != null) {
                diet = dogItem.getDiet();
                intolerances = dogItem.getIntollerance();
                temperament = dogItem.getTemperament();
                breed = dogItem.getBreed();
                weight = dogItem.getWeight();
                coat = dogItem.getMantle();
                chipCode = dogItem.getChipCode();
                disciplines = dogItem.getDiscipline();
                gender = dogItem.getGender();
                birthday = dogItem.getBirthday();
                entire = dogItem.getNeutered();
            } else {
                chipCode = null;
                disciplines = null;
                gender = null;
                birthday = null;
                diet = null;
                intolerances = null;
                temperament = null;
                breed = null;
                weight = null;
                coat = null;
                entire = false;
            }
            if (dogFlags != 0L) {
                dirtyFlags |= entire ? 0x100000L : 0x80000L;
            }
            // Missing means null for single values and size 0 for lists, so a null list and an
            // empty list behave the same.
            int dietSize = diet != null ? diet.size() : 0;
            intolerancesMissing = intolerances == null;
            weightMissing = weight == null;
            coatMissing = coat == null;
            chipCodeMissing = chipCode == null;
            male = gender == Gender.male;
            // The neutered flag chooses between the neutered and not_neutered strings; there is no
            // not-specified case for sterilization.
            if (entire) {
                sterilizationText = sterilizationItem.getResources().getString(R.string.neutered);
            } else {
                sterilizationText = sterilizationItem.getResources().getString(R.string.not_neutered);
            }
            // The bit set in each test below selects which text is built later. For example, a
            // present weight sets 0x20000 so weight_kg is formatted, while a null weight sets
            // 0x40000 and the row later shows not_specified.
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= intolerancesMissing ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= weightMissing ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= coatMissing ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= chipCodeMissing ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                // A male dog sets 0x1000000 and gets its text in the value block; any other
                // gender, null included, sets 0x800000, which leads to the female-or-unknown
                // choice.
                dirtyFlags |= male ? 0x1000000L : 0x800000L;
            }
            int temperamentSize = temperament != null ? temperament.size() : 0;
            int disciplinesSize = disciplines != null ? disciplines.size() : 0;
            dietEmpty = dietSize == 0;
            temperamentEmpty = temperamentSize == 0;
            disciplinesEmpty = disciplinesSize == 0;
            if ((dirtyFlags & 0x12L) != 0L) {
                // Non-empty lists set 0x2000000 (diet), 0x200 (temperament) and 0x2000
                // (disciplines); only those bits trigger the comma joins further down.
                dirtyFlags |= dietEmpty ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= temperamentEmpty ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= disciplinesEmpty ? 0x4000L : 0x2000L;
            }
        } else {
            // When neither 0x2 nor 0x10 is dirty, the dog-derived values are left null or false
            // and are not pushed to the views, so the rows keep their current text.
            chipCode = null;
            gender = null;
            sterilizationText = null;
            birthday = null;
            intolerances = null;
            breed = null;
            weight = null;
            coat = null;
            male = false;
            disciplinesEmpty = false;
            temperamentEmpty = false;
            dietEmpty = false;
            intolerancesMissing = false;
            weightMissing = false;
            coatMissing = false;
            chipCodeMissing = false;
        }
        // 0x19 covers the role, view-model and everything bits, so the button text is recomputed
        // when the observed role changes, when a new view model is set, or on full invalidation.
        long roleFlags = dirtyFlags & 0x19L;
        String unlinkButtonText;
        if (roleFlags != 0L) {
            LiveData<Role> role;
            if (viewModel != null) {
                role = viewModel.getRole();
            } else {
                role = null;
            }
            // Observes the role LiveData as local field 0, so later changes to it come back
            // through onFieldChange and set bit 0x1.
            updateLiveDataRegistration(0, role);
            // A null view model, a null LiveData and a null value all count as not owner and give
            // the unlink_profile_button text.
            boolean isOwner = (role != null ? role.getValue() : null) == Role.OWNER;
            if (roleFlags != 0L) {
                dirtyFlags |= isOwner ? 0x10000L : 0x8000L;
            }
            if (isOwner) {
                unlinkButtonText = unlinkButton.getResources().getString(R.string.remove_profile_button);
            } else {
                unlinkButtonText = unlinkButton.getResources().getString(R.string.unlink_profile_button);
            }
        } else {
            unlinkButtonText = null;
        }
        String chipCodeText;
        String coatText;
        String intolerancesText;
        // A missing coat, chip code or intolerances text falls back to not_specified; otherwise
        // the raw string is shown.
        if ((dirtyFlags & 0x12L) != 0L) {
            coatText = coatMissing ? coatItem.getResources().getString(R.string.not_specified) : coat;
            chipCodeText = chipCodeMissing ? chipCodeItem.getResources().getString(R.string.not_specified) : chipCode;
            intolerancesText = intolerancesMissing ? intolerancesItem.getResources().getString(R.string.not_specified) : intolerances;
        } else {
            chipCodeText = null;
            coatText = null;
            intolerancesText = null;
        }
        String joinedDisciplines;
        if ((dirtyFlags & 0x2000L) != 0L && dogItem != null) {
            // Joins with ", ", no prefix or postfix and limit -1 (no truncation), so [agility,
            // obedience] becomes "agility, obedience".
            joinedDisciplines = CollectionsKt.joinToString(dogItem.getDiscipline(), ", ", "", "", -1, "...", null);
        } else {
            joinedDisciplines = null;
        }
        String joinedDiet;
        if ((dirtyFlags & 0x2000000L) != 0L && dogItem != null) {
            joinedDiet = CollectionsKt.joinToString(dogItem.getDiet(), ", ", "", "", -1, "...", null);
        } else {
            joinedDiet = null;
        }
        String weightText;
        // Reached only when weight is present (0x20000); for example 12.5 is turned into "12.5"
        // and inserted into the weight_kg format string.
        if ((dirtyFlags & 0x20000L) != 0L) {
            String weightValue;
            if (weight != null) {
                weightValue = weight.toString();
            } else {
                weightValue = null;
            }
            weightText = weightItem.getResources().getString(R.string.weight_kg, weightValue);
        } else {
            weightText = null;
        }
        long notMaleFlags = dirtyFlags & 0x800000L;
        String sexText;
        // Bit 0x800000 means not male: Gender.female gives R.string.female, and any other value,
        // including null, gives R.string.unknown.
        if (notMaleFlags != 0L) {
            boolean female = gender == Gender.female;
            if (notMaleFlags != 0L) {
                dirtyFlags |= female ? 0x1000L : 0x800L;
            }
            sexText = sexItem.getResources()
                    .getString(female ? R.string.female : R.string.unknown);
        } else {
            sexText = null;
        }
        // Temperament is joined like the other lists, but only when it is non-empty (0x200).
        String characterText = (dirtyFlags & 0x200L) != 0L && dogItem != null ? CollectionsKt.joinToString(dogItem.getTemperament(), ", ", "", "", -1, "...", null) : null;
        long valueFlags = dirtyFlags & 0x12L;
        String disciplinesText;
        String feedingText;
        // This block fills the cases the branch bits left open: empty temperament, disciplines or
        // diet become not_specified, and a missing weight replaces the null weightText. A male dog
        // sets 0x1000000 rather than 0x800000, so sexText stays null until R.string.male is
        // assigned here.
        if (valueFlags != 0L) {
            if (temperamentEmpty) {
                characterText = characterItem.getResources().getString(R.string.not_specified);
            }
            disciplinesText = disciplinesEmpty ? disciplinesItem.getResources().getString(R.string.not_specified) : joinedDisciplines;
            if (weightMissing) {
                weightText = weightItem.getResources().getString(R.string.not_specified);
            }
            if (male) {
                sexText = sexItem.getResources().getString(R.string.male);
            }
            feedingText = dietEmpty ? feedingItem.getResources().getString(R.string.not_specified) : joinedDiet;
        } else {
            characterText = null;
            weightText = null;
            feedingText = null;
            sexText = null;
            disciplinesText = null;
        }
        // Titles and click listeners do not depend on data, so they are set only on full
        // invalidation (bit 0x10), as happens from the constructor.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.birthDateItem.setTitle(this.birthDateItem.getResources().getString(R.string.birth_date));
            this.birthDateItem.setOnClickListener(birthDateClickListener);
            this.intolerancesItem.setTitle(this.intolerancesItem.getResources().getString(R.string.intolerances));
            this.intolerancesItem.setOnClickListener(intolerancesClickListener);
            this.disciplinesItem.setTitle(this.disciplinesItem.getResources().getString(R.string.disciplines));
            this.disciplinesItem.setOnClickListener(disciplinesClickListener);
            this.unlinkButton.setOnClickListener(unlinkClickListener);
            this.raceItem.setTitle(this.raceItem.getResources().getString(R.string.race));
            this.raceItem.setOnClickListener(raceClickListener);
            this.sexItem.setTitle(this.sexItem.getResources().getString(R.string.sex));
            this.sexItem.setOnClickListener(sexClickListener);
            this.coatItem.setTitle(this.coatItem.getResources().getString(R.string.coat));
            this.coatItem.setOnClickListener(coatClickListener);
            this.chipCodeItem.setTitle(this.chipCodeItem.getResources().getString(R.string.chip_code));
            this.chipCodeItem.setOnClickListener(chipCodeClickListener);
            this.sterilizationItem.setTitle(this.sterilizationItem.getResources().getString(R.string.sterilazation));
            this.sterilizationItem.setOnClickListener(sterilizationClickListener);
            this.weightItem.setTitle(this.weightItem.getResources().getString(R.string.weight));
            this.weightItem.setOnClickListener(weightClickListener);
            this.characterItem.setTitle(this.characterItem.getResources().getString(R.string.character));
            this.characterItem.setOnClickListener(characterClickListener);
            this.feedingItem.setTitle(this.feedingItem.getResources().getString(R.string.feeding));
            this.feedingItem.setOnClickListener(feedingClickListener);
        }
        // Values are pushed whenever the dog or everything bit is dirty, nulls included, so
        // switching to a dog with no data shows the fallbacks and a null race.
        if (valueFlags != 0L) {
            // When birthday is null the subtitle is left unchanged; otherwise the date is
            // formatted with the dog_birth_day_date_format pattern resource.
            String dateFormat = this.birthDateItem.getResources().getString(R.string.dog_birth_day_date_format);
            if (birthday != null) {
                if (dateFormat != null) {
                    formattedBirthDate = app.utils.DateFormatKt.formatDate(birthday, dateFormat);
                }
                // falls back to the plain date text when it can't be formatted
                if (formattedBirthDate == null) {
                    formattedBirthDate = birthday.toString();
                }
                this.birthDateItem.setSubTitle(formattedBirthDate);
            }
            this.intolerancesItem.setSubTitle(intolerancesText);
            this.disciplinesItem.setSubTitle(disciplinesText);
            this.raceItem.setSubTitle(breed);
            this.sexItem.setSubTitle(sexText);
            this.coatItem.setSubTitle(coatText);
            this.chipCodeItem.setSubTitle(chipCodeText);
            this.sterilizationItem.setSubTitle(sterilizationText);
            this.weightItem.setSubTitle(weightText);
            this.characterItem.setSubTitle(characterText);
            this.feedingItem.setSubTitle(feedingText);
        }
        // The button text is rewritten only when a role-related bit was dirty, so dog-only updates
        // leave it alone.
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.unlinkButton, unlinkButtonText);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int flags) {
        switch (localFieldId) {
            case 0:
                return onChangeRole((LiveData) object, flags);
        }
        return false;
    }

    /**
     * A report with flags 0 sets role bit 0x1 and returns true, which makes the base binding
     * schedule a rebind; any other flags value marks nothing.
     */
    private boolean onChangeRole(LiveData role, int flags) {
        if (flags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object)
    {
        boolean variableSet = true;
        if (9 == variableId) {
            setDog((Dog) object);
        } else if (10 == variableId) {
            this.lifecycleOwner = (LifecycleOwner) object;
        } else if (16 == variableId) {
            setViewModel((DogDetailViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
