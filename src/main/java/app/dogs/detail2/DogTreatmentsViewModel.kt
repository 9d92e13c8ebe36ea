/*
 * Holds a selected TreatmentType and the list of HealthCardItem rows for one health card as
 * LiveData. refresh asks the use case's repository for that card's treatments of the selected type
 * and wraps each result in a HealthCardItem. healthCareId and treatments.value must both be set
 * before refresh, or it throws.
 */
package app.dogs.detail2

import androidx.lifecycle.MutableLiveData
import app.api.model.TreatmentType
import app.di.factory2.GetTreatmentsUseCase
import app.dogs.treatment.HealthCardItem
import ui.base.BaseViewModel

class DogTreatmentsViewModel(
    private val getDogTreatments: GetTreatmentsUseCase
) : BaseViewModel() {

    /**
     * Created on first access with an empty list, so observers see an empty list before any
     * refresh.
     */
    private val lazyTreatments: Lazy<MutableLiveData<List<HealthCardItem>>> =
        lazy(EmptyListSupplier)

    var treatments: MutableLiveData<TreatmentType> = MutableLiveData<TreatmentType>()
    val treatmentsItems: MutableLiveData<List<HealthCardItem>>
        get() = lazyTreatments.value

    lateinit var healthCareId: String

    private var isRefreshing = false

    suspend fun refresh() {
        // Skips a call that overlaps one still running; the finally block clears the flag even
        // when the fetch throws.
        if (isRefreshing) return
        isRefreshing = true
        try {
            // Assigning value must happen on the main thread, so refresh has to run in a coroutine
            // on it.
            treatmentsItems.value = getDogTreatments.repository
                .getDogTreatments(healthCareId, listOf(treatments.value!!))
                .map { HealthCardItem(it) }
        } finally {
            isRefreshing = false
        }
    }

    object EmptyListSupplier : Function0<MutableLiveData<List<HealthCardItem>>> {
        override fun invoke(): MutableLiveData<List<HealthCardItem>> =
            MutableLiveData(emptyList())
    }
}
