/*
 * Shows the disciplines step. Its BookletViewModel comes from the dog component's booklet provider
 * and is bound to a recycler list layout. The view model's save events are handled by an
 * ObserverDispatcher on this fragment. onAttach must set the factory before createViewModel asks
 * for the view model.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dispatch.ObserverDispatcher
import app.dogs.ui.DogDetailFragment
import app.ui.binding.RecyclerListBinding2
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import ui.base.BaseViewModel

/**
 * Disciplines step of the dog's advanced info (fragment_create_dog_discipline); the intolerances
 * step leads here. The name is the one its callers use.
 */
class UnlinkProfileDialog : DogDetailFragment() {

    lateinit var factory: Provider<BookletViewModel>

    private lateinit var binding: RecyclerListBinding2

    override fun createViewModel(): BaseViewModel {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            // ViewModelProvider keeps one view model per store, so factory.get() runs only when
            // this fragment's store has no BookletViewModel yet.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.get() as T
        })[BookletViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // Only an Activity context sets the factory. It is set ahead of super.onAttach, so it
            // is initialised by the time the base class's attach runs.
            factory = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent("dogs").bookletViewModelProvider
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding2.inflate(inflater, container, false)
        setToolbar(binding.actionBar.toolbar)
        // Up navigation is enabled only when no dog is present.
        setHomeEnabled(dog == null)
        setTitle("")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setOwner(viewLifecycleOwner)
        val viewModel = getViewModel() as BookletViewModel
        binding.setViewModel(viewModel)
        // LiveData hands its current value to a new observer. Clearing a save event left from an
        // earlier view stops it from being handled again here.
        viewModel.saveEvent.value = null
        viewModel.saveEvent.observe(viewLifecycleOwner, ObserverDispatcher(this))
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
