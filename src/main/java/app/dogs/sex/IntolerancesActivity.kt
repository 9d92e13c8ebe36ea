/*
 * Fragment for the dog-sex step of dog creation, bound to a FilterViewModelBase. onAttach takes
 * the view-model provider from the application's dog component under the key "dogs".
 * createViewModel wraps that provider in a DogViewModelFactory, so the view model can only be
 * created after attach has set factory. onCreateView inflates the sex layout and sets up the
 * toolbar. onViewCreated gives the binding its lifecycle owner and the view model.
 */
package app.dogs.sex

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import ui.base.BaseViewModel
import app.dog.create.DogStepFragment
import com.beltarex.bravoto.R
import app.ui.binding.FilterTagsBaseBinding
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider

class IntolerancesActivity: DogStepFragment() {
    /**
     * Emptied in clearViews, which onDestroyView calls once the view is gone.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    lateinit var factory: Provider<FilterViewModelBase>

    private lateinit var binding: FilterTagsBaseBinding

    override fun onAttach(context: Context) {
        if (context is Activity) {
            val appContext = context.applicationContext

            val provider = appContext as BravoToDogComponentProvider

            // Only assigned when attached to an Activity context; otherwise factory stays
            // uninitialized and reading it throws.
            factory = provider.provideDogComponent("dogs").viewModelFactoryProvider
        }
        super.onAttach(context)
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(viewModelStore, DogViewModelFactory(this))[FilterViewModelBase::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_dog_sex, container, false)

        setToolbar(binding.actionBar.toolbar)
        setHomeEnabled(dog == null)
        setTitle("")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties LiveData observation in the layout to the view's lifetime, so updates stop after
        // onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel as FilterViewModelBase?)
    }

    override fun clearViews() {
        viewCache.clear()
    }

}
