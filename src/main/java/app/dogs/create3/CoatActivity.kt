/*
 * Builds a create-dog form step that takes a FormItem view model from an injected provider, keeps
 * it in this fragment's ViewModelStore and binds it to an inflated form layout. Injection in
 * onAttach must come first, because the view model factory reads the injected provider.
 */
package app.dogs.create3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.dog.create.DogStepFragment
import ui.base.BaseViewModel
import app.ui.binding.BaseFormBinding2
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Inject

class CoatActivity : DogStepFragment() {

    @Inject
    lateinit var factory: javax.inject.Provider<FormItem>

    /**
     * Reading value creates the FormItem now, and later lookups for the same class get that
     * instance back from this fragment's store.
     */
    override fun createViewModel(): BaseViewModel =
        createViewModelLazy(
            FormItem::class,
            ViewModelStoreProvider(FragmentProvider(this)),
            factoryProducer = ViewModelFactoryProvider(this)
        ).value

    /**
     * Injection runs only for an Activity context. Its application must implement
     * BravoToDogComponentProvider or the cast throws, and injection happens before super.onAttach.
     */
    override fun onAttach(context: Context) {
        (context as? Activity)?.apply {
            (applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs").inject(this@CoatActivity)
        }
        super.onAttach(context)
    }

    lateinit var binding: BaseFormBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseFormBinding2.inflate(inflater, container, false)
        setToolbar(binding.actionBar.toolbar)
        // The up arrow shows only while dog is null.
        setHomeEnabled(dog == null)
        setTitle("")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound LiveData then follows the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel as FormItem)
    }
}
