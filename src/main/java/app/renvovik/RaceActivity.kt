/*
 * Dog-detail step screen that inflates the chip-number form and binds it to a FormViewModel. The
 * view model comes from an injected Provider, stored in onAttach, through the
 * ViewModelFactoryProvider and ViewModelStoreProvider wrappers. Because of that, onAttach must
 * have set factory before createViewModel runs.
 */
package app.renvovik

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.dogs.ui.DogDetailFragment
import app.ui.binding.InputFormBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import ui.base.BaseViewModel

/**
 * Dog creation step for entering the dog's chip number.
 */
class RaceActivity : DogDetailFragment() {

    /**
     * Assigned in onAttach only when the context is an Activity; read by RenvoVikViewModelFactory.
     */
    lateinit var factory: Provider<FormViewModel>

    override fun createViewModel(): BaseViewModel {
        val fragmentProvider = FragmentProvider(this)
        val factoryProvider = ViewModelFactoryProvider(this)
        // The store is this fragment's own, and value creates the view model at once.
        return createViewModelLazy(
            viewModelClass = FormViewModel::class,
            storeProducer = ViewModelStoreProvider(fragmentProvider),
            factoryProducer = factoryProvider
        ).value
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // Requires the application to implement BravoToDogComponentProvider, or attaching fails
            // with ClassCastException.
            factory = (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs").formViewModelProvider
        }
        super.onAttach(context)
    }

    private lateinit var binding: InputFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_dog_chip_number,
            container,
            false
        )

        setToolbar(binding.actionBar.toolbar)
        // The home button shows only while dog is null.
        setHomeEnabled(dog == null)
        setTitle("")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData in the layout follow the view's lifecycle.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel as FormViewModel)
    }
}
