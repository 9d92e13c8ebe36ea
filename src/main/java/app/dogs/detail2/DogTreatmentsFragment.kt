/*
 * Lists one health card's treatments of one type, both taken from the arguments that
 * createArguments builds. onAttach runs first and fetches the view model provider from the
 * application's dog component, which createViewModel then uses. onCreate passes the id and type
 * into the view model, then collects TreatmentEvents.treatmentsChanged for the fragment's whole
 * life and refreshes on each value. onCreateView binds the list layout to that same view model.
 */
package app.dogs.detail2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.api.model.TreatmentType
import app.avatar.Dispatchers
import app.ui.binding.BaseListBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

/**
 * The treatments of one kind (vaccines or antiparasites) of a health card; its add button opens
 * the matching add form. Reloads whenever a treatment was added or deleted.
 */
class DogTreatmentsFragment : ViewModelFragment() {

    /**
     * Assigned in onAttach only when the context is an Activity; under any other context,
     * createViewModel fails on the uninitialized property.
     */
    lateinit var factory: Provider<DogTreatmentsViewModel>

    /**
     * Resolved on first read; a missing or non-String argument throws IllegalArgumentException
     * with the key as its message.
     */
    private val healthCardIdArg: String by lazy {
        requireNotNull(arguments?.get("healthCardID") as? String) { "healthCardID" }
    }
    private val typeArg: TreatmentType by lazy {
        requireNotNull(arguments?.get("type") as? TreatmentType) { "type" }
    }

    companion object {
        fun createArguments(healthCardId: String, type: TreatmentType) =
            bundleOf("healthCardID" to healthCardId, "type" to type)
    }

    /**
     * The factory ignores modelClass and returns whatever the provider yields; the store caches
     * the result, so the provider runs only when the store holds none.
     */
    override fun createViewModel(): BaseViewModel = ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.get() as T
    })[DogTreatmentsViewModel::class.java]

    override fun onAttach(context: Context) {
        if (context is Activity) {
            factory = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent("health_cards").dogTreatmentsViewModelProvider
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = getViewModel<DogTreatmentsViewModel>()
        viewModel.healthCareId = healthCardIdArg
        viewModel.treatments.value = typeArg
        // Replay of one: the first collection loads the list, every later change reloads it.
        TreatmentEvents.treatmentsChanged.tryEmit(true)
        // lifecycleScope outlives each view, and a shared flow never completes, so this collection
        // ends only when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.exceptionHandler) {
            TreatmentEvents.treatmentsChanged.collect {
                viewModel.viewModelScope.launch(Dispatchers.exceptionHandler) { viewModel.refresh() }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: BaseListBinding = DataBindingUtil.inflate(inflater, R.layout.dog_treatments_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setOwner(viewLifecycleOwner)
        binding.setViewModel(getViewModel<DogTreatmentsViewModel>())
        setToolbar(binding.toolbar)
        setBackButtonVisible(true)
        // Every type other than vaccine gets the pesticides title.
        setTitle(if (typeArg == TreatmentType.vaccine) R.string.vaccinations else R.string.pesticides)
        return binding.root
    }
}
