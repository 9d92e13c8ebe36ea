/*
 * Fragment for the dog diet step: it takes a DietPlan provider from the application's dog
 * component, builds the DietPlan through ViewModelProviderFactory in its own view model store, and
 * binds it to a list screen layout. factory is lateinit, so onAttach must run before the factory
 * is asked for a model.
 */
package app.diet

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.dogs.ui.DogDetailFragment
import app.ui.binding.ListScreenBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import ui.base.BaseViewModel

class SterilizationActivity : DogDetailFragment() {
    lateinit var factory: Provider<DietPlan>
    private lateinit var binding: ListScreenBinding

    override fun createViewModel(): BaseViewModel {
        val ownerProducer = { this }
        return createViewModelLazy(
            DietPlan::class,
            storeProducer = { ownerProducer().viewModelStore },
            factoryProducer = { ViewModelProviderFactory(this) }
        ).value
    }

    override fun onAttach(context: Context) {
        // Only an Activity context assigns factory; otherwise it stays unset and a later create
        // call throws UninitializedPropertyAccessException.
        if (context is Activity) {
            // The application must implement BravoToDogComponentProvider, or the cast throws.
            val appComponent = (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs")
            factory = appComponent.dietPlanFactory
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, and onViewCreated reads it, so this method has to run first.
        binding = ListScreenBinding.inflate(inflater, container, false)

        val toolbar = binding.actionBar.toolbar
        setupToolbar(toolbar)
        setBackButtonVisible(dog == null)
        setTitle("")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewLifecycleOwner(viewLifecycleOwner)
        // The cast assumes viewModel holds the DietPlan made by createViewModel.
        binding.setDietPlan(viewModel as DietPlan)
    }
}
