package app.tagpicker

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dog.create.DogStepFragment
import app.ui.binding.FragmentCreateDogBreedBinding
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import ui.base.BaseViewModel

/**
 * Breed step of the create-dog flow (fragment_create_dog_breed, step 2 of the basic info); the
 * name step leads here and it goes on to the sex step. The name is the one its callers use.
 */
class ChipCodeActivity : DogStepFragment() {

    lateinit var factory: Provider<TagPickerViewModel>

    private lateinit var binding: FragmentCreateDogBreedBinding

    override fun createViewModel(): BaseViewModel {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.get() as T
        })[TagPickerViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            factory = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent("dogs").tagPickerViewModelProvider
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreateDogBreedBinding.inflate(inflater, container, false)
        setToolbar(binding.actionBar.toolbar)
        // Back navigation is enabled only while no dog is set.
        setHomeEnabled(dog == null)
        setTitle("")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(getViewModel() as TagPickerViewModel)
    }
}
