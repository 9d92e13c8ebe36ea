/*
 * Fragment that inflates the fragment_create_dog_sterilized layout, sets up its toolbar and binds
 * the layout to a FormViewModel. onAttach takes a FormViewModel provider from the application's
 * dog component. createViewModel then gets the view model through createViewModelLazy, using this
 * fragment's own ViewModelStore and a factory that reads that provider. onCreateView must assign
 * binding before onViewCreated runs, because onViewCreated gives it the view lifecycle owner and
 * the view model.
 */
package app.dogs.create2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.dogs.ui.DogDetailFragment
import app.ui.binding.BaseDogInfoBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider

class DisciplinesActivity : DogDetailFragment() {

    /**
     * ViewModelFactory reads this each time it creates a view model, so onAttach must set it
     * before createViewModel runs.
     */
    lateinit var factory: Provider<FormViewModel>

    lateinit var binding: BaseDogInfoBinding
    private var viewCache6: MutableMap<Int, View>  = mutableMapOf()

    override fun onAttach(context: Context) {
        if (context is Activity) {
            val app = context.applicationContext
            // Requires the Application to implement BravoToDogComponentProvider. For a non-Activity
            // context factory stays unset, and createViewModel would then fail.
            factory = (app as BravoToDogComponentProvider)
                .provideDogComponent("dogs").sterilizedFormViewModelProvider
        }
        super.onAttach(context)
    }

    override fun createViewModel(): FormViewModel {
        // The view model is scoped to this fragment's store: if the store already holds a
        // FormViewModel, that one is returned and the factory is not called.
        return createViewModelLazy(
            FormViewModel::class,
            ViewModelStoreProvider(FragmentProvider(this)),
            factoryProducer = ViewModelFactoryProvider(this)
        ).value
    }

    fun clearViewCache() {
        viewCache6.clear()
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_dog_sterilized, container, false)
        setToolbar(binding.actionBar.toolbar)
        // The up button shows only when no dog is set on this fragment.
        setHomeEnabled(this.dog == null)
        setTitle("")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache6.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setOwner(viewLifecycleOwner)
        binding.setViewModel(this.viewModel as FormViewModel)
    }
}
