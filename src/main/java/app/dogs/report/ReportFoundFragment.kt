/*
 * Shows the found-report form. In onAttach the dog component injects a FormViewModel provider, and
 * createViewModelLazy builds the view model from it in this fragment's own store. Once the view
 * exists, the binding gets the view model, and the view model gets the report id from the fragment
 * arguments, which its submit step reads later. An exit menu item returns to the start through the
 * view model's navigation channel.
 */
package app.dogs.report

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.ui.binding.ImageFormBinding
import app.util.navigateToStart
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Inject
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class ReportFoundFragment : ViewModelFragment() {

    /**
     * Evaluated on first access only; a missing or non-String reportId argument throws
     * IllegalArgumentException.
     */
    private val reportIdLazy = lazy {
        (arguments?.get("reportId") as? String) ?: throw IllegalArgumentException("reportId")
    }

    private lateinit var binding: ImageFormBinding

    @Inject
    lateinit var factory: Provider<FormViewModel>

    override fun createViewModel(): BaseViewModel {
        return createViewModelLazy(
            FormViewModel::class,
            ReportFoundViewModelStoreSupplier(
                ReportFoundFragmentSupplier(
                    this
                )
            ),
            factoryProducer = ReportFoundViewModelFactorySupplier(
                this
            )
        ).value
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            val dogComponent =
                (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs")
            dogComponent.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_report_found, container, false
        )
        // Without this call, the options menu callbacks below are not invoked.
        setHasOptionsMenu(true)
        setToolbar(binding.actionBar.toolbar)
        setTitle("")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes only the exit item; every other item returns false without reaching the
        // superclass handler.
        return if (item.itemId == R.id.exit) {
            (viewModel as FormViewModel).navigationChannel.navigateToStart()
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // reportId is lateinit, so it is assigned here, once the view model exists and before the
        // form's button can trigger submit.
        binding.viewModel = viewModel as FormViewModel
        (viewModel as FormViewModel).reportId = reportIdLazy.value
    }
}
