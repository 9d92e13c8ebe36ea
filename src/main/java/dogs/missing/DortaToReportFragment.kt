/*
 * Shows a dog's missing report. onAttach takes a view model provider from the dog component.
 * createViewModel resolves a MissingReportViewModel through store and factory providers that read
 * that provider back from this fragment. onCreateView then binds the view model and fills its
 * report in a coroutine. The dog_id and isGuest arguments must both be present.
 */
package dogs.missing

import app.avatar.Dispatchers
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.api.model.Role
import app.ui.binding.BaseAcceptBinding
import app.ui.dog.UiDog
import androidx.lifecycle.viewModelScope
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class DortaToReportFragment : ViewModelFragment() {
    /**
     * Assigned in onAttach only when the context is an Activity. MissingReportViewModelFactory
     * reads it, so if it was never set the read throws.
     */
    lateinit var factory: javax.inject.Provider<MissingReportViewModel>
    /**
     * Read on first use. A missing or non-String argument throws IllegalArgumentException with the
     * key as its message.
     */
    private val dogId: String by lazy {
        arguments?.get("dog_id") as? String ?: throw IllegalArgumentException("dog_id")
    }
    private val isGuest: Boolean by lazy {
        arguments?.get("isGuest") as? Boolean ?: throw IllegalArgumentException("isGuest")
    }

    override fun createViewModel(): BaseViewModel {
        val ownerProducer = MissingReportFragmentProvider(this)
        val factoryProducer = MissingReportFactoryProvider(this)
        // The view model lives in this fragment's own store, so the factory runs only when that
        // store holds no instance yet.
        return createViewModelLazy(
            MissingReportViewModel::class,
            MissingReportStoreProvider(ownerProducer),
            factoryProducer = factoryProducer
        ).value
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            val application = context.applicationContext as BravoToDogComponentProvider
            val appComponent = application.provideDogComponent("dogs")
            factory = appComponent
                .missingReportProvider
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BaseAcceptBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel as MissingReportViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val viewModel = viewModel as MissingReportViewModel

        // Both arguments are read here, before launch, so a missing one throws from onCreateView
        // rather than inside the coroutine.
        dogId.let { dogId ->
            val isGuest = isGuest
            viewModel.viewModelScope.launch(Dispatchers.exceptionHandler) {
                // Load dog details here
                viewModel.isGuest.value = isGuest
                viewModel.report.value = UiDog(
                    dog = viewModel.getDog(dogId),
                    role = Role.OWNER,
                    birthdayFormatPattern = viewModel.context.getString(R.string.dog_birth_day_date_format)
                )
            }
        }

        return binding.root
    }
}
