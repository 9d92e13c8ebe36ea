/*
 * Numeric input screen built on DogDetailFragment. onAttach takes an AddDogAdvancedViewModel
 * provider from the dog component, and createViewModel resolves the view model through the weight
 * store and factory providers. onCreateView inflates DialogInputBinding and sets up the toolbar.
 * onViewCreated then binds the view model and attaches a WeightTextWatcher to the input.
 */
package dogs.weight

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.dogs.ui.DogDetailFragment
import app.ui.binding.DialogInputBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import ui.base.BaseViewModel

class CharacterActivity : DogDetailFragment() {

    lateinit var factory: javax.inject.Provider<AddDogAdvancedViewModel>
    /**
     * Assigned in onCreateView, and onViewCreated depends on that having happened first.
     */
    private lateinit var binding: DialogInputBinding

    override fun createViewModel(): BaseViewModel {
        val ownerProducer = WeightFragmentProvider(this)
        val factoryProducer = WeightFactoryProvider(this)
        return createViewModelLazy(
            AddDogAdvancedViewModel::class,
            WeightViewModelStoreProvider(ownerProducer),
            factoryProducer = factoryProducer
        )
            .value
    }

    /**
     * factory is assigned before super.onAttach, and it stays unset unless the context is an
     * Activity.
     */
    override fun onAttach(context: Context) {
        if (context is Activity) {
            val application = context.applicationContext as BravoToDogComponentProvider
            val appComponent = application.provideDogComponent("dogs")
            factory = appComponent.addDogAdvancedProvider
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInputBinding.inflate(inflater, container, false)
        val layout = binding.actionBar.toolbar
        setupToolbar(toolbar = layout)
        // Home navigation is enabled only when the inherited dog is null.
        setHomeEnabled(dog == null)
        setTitle("")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel as AddDogAdvancedViewModel
        val editText = binding.inputLayout.editText
        // Keeps at most two decimals and clears any value above 999.99. For example, 12.345 is cut
        // at the third decimal to 12.34.
        editText?.addTextChangedListener(WeightTextWatcher(editText, fragment = this, decimalLimit = 2))
    }
}
