/*
 * Injects a view model provider from the dog component in onAttach, then builds the view model
 * with createViewModelLazy, using this fragment's own store and a factory that asks that provider
 * for an instance. The inflated data-binding layout receives the view model and the view lifecycle
 * owner once the view exists.
 */
package app.dogs.create

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.dogs.ui.DogDetailFragment
import app.ui.binding.BaseFormBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Inject
import javax.inject.Provider
import ui.base.BaseViewModel

/**
 * Shows the completed step of the dog creation flow.
 */
class CreateDogInfoFragment : DogDetailFragment() {

    private lateinit var binding: BaseFormBinding

    @Inject
    lateinit var factory: Provider<CreateDogViewModel>

    /**
     * Resolves the lazy at once; because the store is this fragment's own, a second call returns
     * the instance already kept there.
     */
    override fun createViewModel(): BaseViewModel {
        return createViewModelLazy(
            CreateDogViewModel::class,
            CreateDogViewModelStoreSupplier(CreateDogFragmentSupplier(this)),
            factoryProducer = CreateDogViewModelFactorySupplier(this)
        ).value
    }

    override fun onAttach(context: Context) {
        // Only an Activity context triggers injection, and the application must implement
        // BravoToDogComponentProvider or the cast fails; without injection, factory is still
        // uninitialized when the view model is created.
        if (context is Activity) {
            val dogComponent =
                (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs")
            dogComponent.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_create_dog_full_info_completed, container, false
        )
        setToolbar(binding.actionBar.toolbar)
        setBackButtonVisible(false)
        setTitle("")


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel as CreateDogViewModel
    }
}
