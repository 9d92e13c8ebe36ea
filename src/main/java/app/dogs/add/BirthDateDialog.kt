/*
 * Shows the name and birth date step, using a DogFormViewModel from the dog component bound to the
 * dog form layout. The field to edit travels in the arguments under FIELD. createArguments builds
 * those arguments from the base step arguments plus that field. onViewCreated copies the field
 * into currentStep before binding.
 */
package app.dogs.add

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.model.Dog
import app.dog.create.DogStepFragment
import app.ui.binding.DogFormBaseBinding
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import dogform.DateField
import dogform.DogFormViewModel
import javax.inject.Provider
import ui.base.BaseViewModel

/**
 * First step of the create-dog flow (fragment_create_dog_name): name and birth date. Opened with
 * createArguments it edits one of them on an existing dog.
 */
class BirthDateDialog : DogStepFragment() {

    lateinit var factory: Provider<DogFormViewModel>

    private lateinit var binding: DogFormBaseBinding

    override fun createViewModel(): BaseViewModel {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            // ViewModelProvider keeps one view model per store, so factory.get() runs only when
            // none exists yet for this fragment.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.get() as T
        })[DogFormViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // Only an Activity context sets the factory, and it is set before super.onAttach runs.
            factory = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent("dogs").dogFormViewModelProvider
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DogFormBaseBinding.inflate(inflater, container, false)
        setToolbar(binding.actionBar.toolbar)
        setHomeEnabled(true)
        setTitle("")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel() as DogFormViewModel
        // A missing argument, or one that isn't a DateField, gives null. It is set before
        // setViewModel, so the first bind already sees the step.
        viewModel.currentStep.value = arguments?.get(FIELD) as? DateField
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
    }

    companion object {
        private const val FIELD = "field"

        @JvmStatic
        fun createArguments(dog: Dog, field: DateField): Bundle =
            DogStepFragment.createArguments(dog).apply { putAll(bundleOf(FIELD to field)) }
    }
}
