/*
 * Holds the state of the missing-dog report screen: the loaded dog, the guest and public-label
 * flags, the fields that may be shown and the fields the user has selected. The visible list is
 * derived from dogLiveData by updateVisibleFields, so callers set the dog first and call it
 * afterwards. Each visible item records whether its type is currently selected. submitReport reads
 * all of this state to open the notes screen.
 */
package dortato.report

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.di.factory2.GetDogUseCase
import app.di.factory2.GetOwnershipUseCase
import app.dogs.info.DogInfoType
import app.dogs.info.DogInfoType.*
import app.dogs.info.MissingReportInfoItem
import app.report.notes.DortaToReportNotesFragment
import app.ui.dog.UiDog
import app.util.navigateToEnd
import app.util.navigateToFragment
import ui.base.BaseViewModel

/**
 * appContext serves string lookups and field labels.
 */
class MissingReportViewModel(
    @SuppressLint("StaticFieldLeak") val appContext: Context,
    val getDogUseCase: GetDogUseCase,
    val getOwnership: GetOwnershipUseCase
) : BaseViewModel() {

    val dogLiveData = MutableLiveData<UiDog>()
    /**
     * Starts false; only the guest flow sets it to true.
     */
    val isGuestLiveData = MutableLiveData(false)

    /**
     * Created on first access through visibleFields, holding an empty list.
     */
    private val visibleFieldsLiveData = lazy {
        MutableLiveData<List<MissingReportInfoItem>>(mutableListOf())
    }

    val publicLabelLiveData = MutableLiveData(true)

    val visibleFields: MutableLiveData<List<MissingReportInfoItem>>
        get() = visibleFieldsLiveData.value

    private val selectedFieldsLiveData = lazy {
        // Every DogInfoType starts selected.
        MutableLiveData(DogInfoType.values().toList())
    }
    val selectedFields: MutableLiveData<List<DogInfoType>>
        get() = selectedFieldsLiveData.value

    /**
     * At construction dogLiveData is still empty, so only NAME and GENDER pass the filter and both
     * come out selected.
     */
    init {
        selectedFields.value = DogInfoType.values().toList()
        updateVisibleFields()
    }

    internal fun updateVisibleFields() {
        // Keeps types in DogInfoType.values() order. NAME and GENDER always pass. Every other type
        // needs a loaded dog with a non-null value, and diet, disciplines and temperament must
        // also be non-empty. For example, a dog with only breed and weight set yields NAME, BREED,
        // GENDER and WEIGHT.
        visibleFields.value = DogInfoType.values().filter { type ->
            when (type) {
                NAME -> true
                BREED -> {
                    dogLiveData.value?.let {
                        it.dog?.breed != null
                    } ?: false
                }
                BIRTHDAY -> {
                    dogLiveData.value?.let {
                        it.dog?.birthday != null
                    } ?: false
                }
                MANTLE -> {
                    dogLiveData.value?.let {
                        it.dog?.mantle != null
                    } ?: false
                }
                CHIP_CODE -> {
                    dogLiveData.value?.let {
                        it.dog?.chipCode != null
                    } ?: false
                }
                GENDER -> true
                DIET -> {
                    dogLiveData.value?.let {
                        !it.dog?.diet.isNullOrEmpty()
                    } ?: false
                }
                DISCIPLINES -> {
                    dogLiveData.value?.let {
                        !it.dog?.discipline.isNullOrEmpty()
                    } ?: false
                }
                NEUTERED -> {
                    dogLiveData.value?.let {
                        it.dog?.neutered != null
                    } ?: false
                }
                WEIGHT -> {
                    dogLiveData.value?.let {
                        it.dog?.weight != null
                    } ?: false
                }
                TEMPERAMENT -> {
                    dogLiveData.value?.let {
                        !it.dog?.temperament.isNullOrEmpty()
                    } ?: false
                }
                INTOLERANCES -> {
                    dogLiveData.value?.let {
                        it.dog?.intollerance != null
                    } ?: false
                }
            }
        }.map {
            // The checked flag comes from selectedFields; a null selection leaves every item
            // unchecked.
            MissingReportInfoItem(
                selectedFields.value?.contains(it) ?: false,
                it,
                it.name(appContext)
            )
        }
    }

    /**
     * A null or false isGuest skips navigateToEnd and only opens the notes screen.
     */
    fun submitReport(isGuest: Boolean?) {
        // Nothing is sent until the dog has loaded.
        dogLiveData.value ?: return
        if (isGuest == true)
            navigationChannel.navigateToEnd()
        // The non-null assertions hold because the check above guarantees a dog, and the two flags
        // are created with initial values.
        navigationChannel.navigateToFragment(
            fragment = DortaToReportNotesFragment::class,
            args = bundleOf(
                "dog_id" to (dogLiveData.value!!.dogName),
                // a copy of the current selection
                "fields" to (selectedFields.value?.map { it } ?: emptyList()),
                "publicLabel" to publicLabelLiveData.value!!,
                "isGuest" to isGuestLiveData.value!!
            )
        )
    }
}
