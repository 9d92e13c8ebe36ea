/*
 * Fragment that shows the character list. onAttach takes the view-model provider from the
 * application's dog component. createViewModel then builds the CreateDogViewModel lazily through
 * DogViewModelFactory, which reads that provider, so the provider must be set first. onCreateView
 * inflates the binding and sets up the toolbar. onViewCreated binds the view model and routes
 * selectedCharacter events to ObserverDispatcher.
 */
package app.dogs.ui2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import app.dispatch.ObserverDispatcher
import app.dogs.ui.DogDetailFragment
import app.ui.binding.ListDetailBinding
import javax.inject.Provider
import ui.base.BaseViewModel

class FeedingActivity : DogDetailFragment() {
    lateinit var factory: Provider<CreateDogViewModel>

    override fun createViewModel(): BaseViewModel {
        val viewModel: CreateDogViewModel by viewModels { DogViewModelFactory(this) }
        return viewModel
    }

    /**
     * If the context is not an Activity, factory stays unset, and the first view-model request
     * throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        (context as? Activity)?.let { activity ->
            val component = (activity.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs")
            factory = component.factory
        }
        // The factory is assigned before super.onAttach, so any base-class work during attach
        // already sees it.
        super.onAttach(context)
    }

    private lateinit var binding: ListDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListDetailBinding.inflate(inflater, container, false)
        val toolbar = binding.actionBar.toolbar
        setToolbar(toolbar)
        setHomeEnabled(dog == null)
        setTitle("")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to the view's lifecycle, not the fragment's, stops updates once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setOwner(viewLifecycleOwner)
        val viewModel = getViewModel() as CreateDogViewModel
        binding.setListModel(viewModel)

        // Clearing the value before observing means the new observer gets null, not an event left
        // over from an earlier view.
        viewModel.selectedCharacter.value = null
        viewModel.selectedCharacter.observe(viewLifecycleOwner, ObserverDispatcher(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
