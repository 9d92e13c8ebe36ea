/*
 * Fragment that shows the intolerances layout through data binding and drives it with a
 * ChoiceViewModel. onAttach takes a Provider from the application's dog component. createViewModel
 * builds the view model through a factory that calls that provider, so onAttach must run first.
 * onCreateView inflates the binding and sets up the toolbar. onViewCreated then hands the binding
 * its lifecycle owner and view model.
 */
package app.dogs.intolerances

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.dogs.ui.DogDetailFragment
import app.ui.binding.InputListBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import ui.base.BaseViewModel

class WeightActivity : DogDetailFragment() {

    lateinit var factory: Provider<ChoiceViewModel>

    lateinit var binding: InputListBinding

    override fun createViewModel(): BaseViewModel {
        // The store comes from this fragment itself, so the view model is scoped to this fragment,
        // not the activity.
        val store = ViewModelStoreProvider(FragmentProvider(this))

        // Reading value creates or fetches the view model at once, not lazily.
        return createViewModelLazy(
            viewModelClass = ChoiceViewModel::class,
            storeProducer = { store.invoke() },
            factoryProducer = { ViewModelFactoryProvider(this).invoke() }
        ).value as BaseViewModel
    }

    override fun onAttach(context: Context) {
        // For a non-Activity context the factory stays unassigned, and creating the view model
        // then throws UninitializedPropertyAccessException.
        if (context is Activity) {
            // The application must implement BravoToDogComponentProvider, and "dogs" must resolve
            // to a PetsFeatureComponent, or these casts throw.
            val networkComponent = (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs")
            factory = networkComponent.choiceViewModelProvider
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_dog_intollerances,
            container,
            false
        )

        binding.actionBar.toolbar.let {
            setToolbar(it)
            // Back navigation shows only while no dog is set.
            setBackButtonVisible(dog == null)
            setTitle("")
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With the view's lifecycle owner set, LiveData changes reach the layout only while the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel as ChoiceViewModel
    }
}
