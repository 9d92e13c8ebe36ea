/*
 * Shows a shared dog so the user can accept or cancel it. The fragment reads the `dogId` and
 * `acceptToken` arguments and gets a `ShapeableViewModel` through `AcceptDogViewModelFactory`.
 * That factory uses the provider stored in `onAttach`. `onAttach` must therefore run before the
 * view model is first read. `onViewCreated` binds the layout, passes the token and starts loading
 * the dog, while the exit menu item hands off to `cancelAccept`.
 */
package app.dogs.share

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.avatar.Dispatchers
import app.ui.binding.ShapeableBaseBinding
import app.util.viewModelScope
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class AcceptDogFragment : ViewModelFragment() {

    /**
     * Read on first use, in `onViewCreated`; a missing or non-String value throws
     * `IllegalArgumentException`.
     */
    private val dogIdArgument: String by lazy {
        arguments?.get("dogId") as? String
            ?: throw IllegalArgumentException("dogId")
    }

    private val acceptTokenArgument: String by lazy {
        arguments?.get("acceptToken") as? String
            ?: throw IllegalArgumentException("acceptToken")
    }
    private lateinit var binding: ShapeableBaseBinding
    /**
     * Assigned only when `onAttach` gets an `Activity` context; reading it unassigned throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var factory: Provider<ShapeableViewModel>

    override fun createViewModel(): BaseViewModel {
        // The `viewModels` delegate calls the factory only on first access and then keeps the same
        // instance for this fragment.
        val viewModel: ShapeableViewModel by viewModels {
            AcceptDogViewModelFactory(this)
        }
        return viewModel
    }


    override fun onAttach(context: Context) {
        if (context is Activity) {
            // Throws `ClassCastException` if the application does not implement
            // `BravoToDogComponentProvider`; the component is requested for the "dogs" scope.
            factory =
                (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs")
                    .shapeableViewModelProvider
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ShapeableBaseBinding
            .inflate(
                inflater,
                container,
                false
            )

        val toolbar = binding.actionBar.toolbar
        setupToolbar(toolbar)
        setHomeEnabled(false)
        setTitle("")
        // Without this, `onCreateOptionsMenu` is not called and the exit item never appears.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.exit -> {
                val viewModel = getViewModel<ShapeableViewModel>()
                viewModel.cancelAccept()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData-backed bindings update while the view is alive.
        binding.setLifecycleOwner(viewLifecycleOwner)

        val viewModel = getViewModel<ShapeableViewModel>()
        binding.setViewModel(viewModel)
        val dogId = dogIdArgument
        // Must be set before `acceptDog` runs, because `acceptDogData` reads this lateinit token.
        viewModel.acceptToken = acceptTokenArgument

        // Runs in the view model's scope with the shared handler; it runs again each time the view
        // is recreated.
        viewModel.viewModelScope.launch(Dispatchers.exceptionHandler,) {
            viewModel.loadDog(dogId)
        }

    }

}
