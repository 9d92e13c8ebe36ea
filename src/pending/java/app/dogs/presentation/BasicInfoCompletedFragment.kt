package app.dogs.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.di.AppComponent
import app.dog.create.DogStepFragment
import com.beltarex.bravoto.databinding.FragmentCreateDogBaseInfoCompletedBinding
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider

class BasicInfoCompletedFragment : DogStepFragment() {
    lateinit var factory: Provider<BasicInfoCompletedViewModel>

    override fun onAttach(context: Context) {
        // factory stays unset unless the context is an Activity; reading it unset throws
        // UninitializedPropertyAccessException.
        if (context is Activity) {
            // The application object must implement BravoToDogComponentProvider, and the "dogs"
            // entry must be a PetsFeatureComponent, or these casts throw.
            val component = (context.applicationContext as BravoToDogComponentProvider)
                .search("dogs") as AppComponent.PetsFeatureComponent

            factory = component.viewModelProvider
        }
        super.onAttach(context)
    }

    override fun getViewModel(): BasicInfoCompletedViewModel {
        val fragment = this

        val ownerProducer = FragmentProvider(fragment)
        val factoryProducer = ViewModelFactoryProvider(fragment)

        // Scoped to this fragment's store, so repeated calls return the same instance while the
        // store lives; the factory is used only on the first call.
        return createViewModelLazy(
            BasicInfoCompletedViewModel::class,
            ViewModelStoreProvider(ownerProducer),
            factoryProducer,
        )
            .value
    }

    lateinit var binding: FragmentCreateDogBaseInfoCompletedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentCreateDogBaseInfoCompletedBinding.inflate(inflater, container, false)

        setupToolbar(binding.actionBar.toolbar)

        setHomeButtonVisible(false)

        setToolbarTitle("")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData bindings follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.dog = requireViewModel() as BasicInfoCompletedViewModel
    }
}
