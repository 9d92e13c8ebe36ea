/*
 * Fills three booklet items from a Dog: the first gets a fixed calendar title and icon, the second
 * the newest antiparasite treatment date, the third the newest vaccine date. setDog marks a dirty
 * bit and requests a rebind. executeBindings then clears the bits, scans both treatment lists for
 * the latest start time, formats it and writes the subtitles. Titles and icons are set only on a
 * full rebind. No LiveData is observed, so a change inside the same Dog object shows only after
 * setDog or invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.beltarex.bravoto.R;
import com.beltarex.bravoto.dogs.presentation.detail.DogDetailBookletItem;
import app.utils.DateFormatKt;
import app.api.model.Dog;
import app.api.model.Treatment;
import androidx.appcompat.content.res.AppCompatResources;
import app.presentation.util.PresentationUtilsKt;

import java.util.Iterator;

public class DogDetailBookletBinding2 extends DogDetailBookletBinding {

    /**
     * Bits: 0x1 the dog, 0x4 a full rebind. Bits 0x8, 0x10, 0x20 and 0x40 are added to a local
     * copy inside executeBindings to choose the subtitle strings.
     */
    public long mDirtyFlags = -1L;

    public DogDetailBookletBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DogDetailBookletBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the scroll root, and slots 1 to 3 hold the three booklet items, passed in
        // reverse slot order.
        super(bindingComponent, root, 0, (DogDetailBookletItem) bindings[3], (DogDetailBookletItem) bindings[2],
                (DogDetailBookletItem) bindings[1]);
        this.firstItem.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setDog(@Nullable Dog dog) {
        this.dog = dog;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies id 9, the same id that setVariable routes to this setter.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Dog dog = this.dog;
        // 0x5 means the dog changed or a full rebind is due, and either one recomputes both dates.
        final long dogFlags = dirtyFlags & 0x5L;
        String lastPesticideDate;
        String lastVaccinationDate;
        boolean noPesticideDate;
        boolean noVaccinationDate;

        if (dogFlags != 0L) {
            if (dog != null) {
                // latest pesticide treatment
                if (dog.getHealthCard().getAntiparasites().isEmpty()) {
                    lastPesticideDate = null;
                } else {
                    Iterator<Treatment> iterator = dog.getHealthCard().getAntiparasites().iterator();
                    Treatment latest;
                    if (!iterator.hasNext()) {
                        latest = null;
                    } else {
                        latest = iterator.next();
                        if (iterator.hasNext()) {
                            // A linear scan keeps the entry with the greatest start time. Because
                            // the comparison is strict, ties keep the earlier entry. Example:
                            // starts of 100, 300 and 300 leave the second entry chosen.
                            long latestTime = latest.getStart().getTime();
                            do {
                                Treatment candidate = iterator.next();
                                long candidateTime = candidate.getStart().getTime();
                                if (latestTime < candidateTime) {
                                    latest = candidate;
                                    latestTime = candidateTime;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    // The chosen start date is formatted as day/month/year and later goes into the
                    // "last carried out" string.
                    lastPesticideDate = DateFormatKt.formatDate(latest == null ? null : latest.getStart(), "dd/MM/yyyy");
                }
                // latest vaccination
                if (dog.getHealthCard().getVaccines().isEmpty()) {
                    lastVaccinationDate = null;
                } else {
                    // The vaccine list gets the same newest-start scan as the antiparasite list
                    // above.
                    Iterator<Treatment> iterator = dog.getHealthCard().getVaccines().iterator();
                    Treatment latest;
                    if (!iterator.hasNext()) {
                        latest = null;
                    } else {
                        latest = iterator.next();
                        if (iterator.hasNext()) {
                            long latestTime = latest.getStart().getTime();
                            do {
                                Treatment candidate = iterator.next();
                                long candidateTime = candidate.getStart().getTime();
                                if (latestTime < candidateTime) {
                                    latestTime = candidateTime;
                                    latest = candidate;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    lastVaccinationDate = DateFormatKt.formatDate(latest == null ? null : latest.getStart(), "dd/MM/yyyy");
                }
            } else {
                // With no dog both dates are null, so both items get the not_specified string.
                lastVaccinationDate = null;
                lastPesticideDate = null;
            }
            noPesticideDate = lastPesticideDate == null;
            noVaccinationDate = lastVaccinationDate == null;
            // 0x40 marks a missing pesticide date and 0x20 a present one. Only 0x20 causes the
            // "last carried out" string to be built.
            if (dogFlags != 0L) {
                if (noPesticideDate) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // In the same way, 0x10 marks a missing vaccination date and 0x8 a present one.
            if ((dirtyFlags & 0x5L) != 0L) {
                if (noVaccinationDate) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            lastVaccinationDate = null;
            noPesticideDate = false;
            noVaccinationDate = false;
            lastPesticideDate = null;
        }
        // The date goes into R.string.last_carried_out only when it exists, so this format call
        // never receives a null date.
        final String vaccinationCarriedOut = (0x8L & dirtyFlags) != 0L
                ? this.thirdItem.getResources().getString(R.string.last_carried_out, lastVaccinationDate) : null;
        final String pesticideCarriedOut = (dirtyFlags & 0x20L) != 0L
                ? this.secondItem.getResources().getString(R.string.last_carried_out, lastPesticideDate) : null;
        final long subTitleFlags = 0x5L & dirtyFlags;
        String pesticideSubTitle;
        String vaccinationSubTitle;
        if (subTitleFlags != 0L) {
            // Each subtitle is the not_specified string when its date is missing, and the
            // formatted "last carried out" text otherwise.
            vaccinationSubTitle = noVaccinationDate ? this.thirdItem.getResources().getString(R.string.not_specified) : vaccinationCarriedOut;
            pesticideSubTitle = noPesticideDate ? this.secondItem.getResources().getString(R.string.not_specified) : pesticideCarriedOut;
        } else {
            vaccinationSubTitle = null;
            pesticideSubTitle = null;
        }
        // Titles and icons never depend on the dog, so they are set only on the full rebind from
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0L) {
            final DogDetailBookletItem firstItem = this.firstItem;
            PresentationUtilsKt.bindBookletTitle(firstItem, firstItem.getResources().getString(R.string.calendar));
            PresentationUtilsKt.bindBookletImage(firstItem, AppCompatResources.getDrawable(firstItem.getContext(), R.drawable.ic_dog_calendar));
            final DogDetailBookletItem secondItem = this.secondItem;
            PresentationUtilsKt.bindBookletTitle(secondItem, secondItem.getResources().getString(R.string.pesticides));
            PresentationUtilsKt.bindBookletImage(secondItem, AppCompatResources.getDrawable(secondItem.getContext(), R.drawable.ic_pesticides));
            final DogDetailBookletItem thirdItem = this.thirdItem;
            PresentationUtilsKt.bindBookletTitle(thirdItem, thirdItem.getResources().getString(R.string.vaccinations));
            PresentationUtilsKt.bindBookletImage(thirdItem, AppCompatResources.getDrawable(thirdItem.getContext(), R.drawable.ic_vaccinations));
        }
        if (subTitleFlags != 0L) {
            // The first item gets no subtitle from this binding.
            this.secondItem.setSubTitle(pesticideSubTitle);
            this.thirdItem.setSubTitle(vaccinationSubTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so every change notification is ignored.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setDog((Dog) variable);
        } else if (10 == variableId) {
            // Storing the lifecycle owner sets no dirty bit and requests no rebind.
            this.lifecycleOwner = (LifecycleOwner) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
