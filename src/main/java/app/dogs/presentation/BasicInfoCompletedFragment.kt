/*
 * Shows the screen that follows basic dog info entry, backed by a view model from an injected
 * provider. onAttach takes that provider from the application's dog component. createViewModel
 * keeps a BasicInfoCompletedViewModel in this fragment's own store, and the factory calls the
 * provider only when the store has none. onCreateView inflates the binding with an untitled
 * toolbar and no back button, then onViewCreated binds the view model, so onAttach must run before
 * createViewModel.
 */
package app.dogs.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.dog.create.DogStepFragment
import app.ui.binding.DogSummaryBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import ui.base.BaseViewModel

class BasicInfoCompletedFragment : DogStepFragment() {
    /**
     * Set only when attached to an Activity; otherwise it stays unset and ViewModelFactory.create
     * throws.
     */
    lateinit var factory: Provider<BasicInfoCompletedViewModel>

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // The application object must implement BravoToDogComponentProvider, or this cast
            // throws.
            val component = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent("dogs")

            factory = component.viewModelProvider
        }
        super.onAttach(context)
    }

    override fun createViewModel(): BaseViewModel {
        val fragment = this

        val ownerProducer = FragmentProvider(fragment)
        val factoryProducer = ViewModelFactoryProvider(fragment)

        // Reading .value at once creates the view model now, or returns the one already in this
        // fragment's store.
        return createViewModelLazy(
            BasicInfoCompletedViewModel::class,
            ViewModelStoreProvider(ownerProducer),
            factoryProducer = factoryProducer,
        )
            .value
    }

    lateinit var binding: DogSummaryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_dog_base_info_completed, container, false)

        setupToolbar(binding.actionBar.toolbar)

        setBackButtonVisible(false)

        setTitle("")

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

        binding.setLifecycleOwner(viewLifecycleOwner)
        // The cast assumes requestViewModel() yields the BasicInfoCompletedViewModel that
        // createViewModel builds.
        binding.setDog(requestViewModel() as BasicInfoCompletedViewModel)
    }
}
