/*
 * Shows one treatment and lets the user delete it. `newInstance` builds the argument bundle with
 * route and treatment. In `onAttach`, the route selects the dog component, which supplies the
 * `ItemViewModel` provider and the analytics tracker. `onCreate` records the screen and puts the
 * treatment into the view model, and `onCreateView` binds the toolbar layout to it. The delete
 * item removes the treatment remotely when it has an id, signals `treatmentsChanged` and navigates
 * back.
 */
package app.treatment.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.api.model.Treatment
import app.avatar.Dispatchers
import app.dogs.detail2.TreatmentEvents
import app.dogs.treatment.UiTreatment
import app.navigation2.BackPressed
import app.analytics.AnalyticsTracker
import app.ui.binding.ToolbarLayoutBinding
import app.util.trySend
import app.util.viewModelScope
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import com.beltarex.bravoto.R
import javax.inject.Provider
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class HealthCardFragment : ViewModelFragment() {
    /**
     * Read lazily from the arguments; a missing value or one of another type throws
     * `IllegalArgumentException`.
     */
    private val treatmentProvider: Treatment by lazy { arguments?.get("treatment") as? Treatment ?: throw IllegalArgumentException("treatment") }
    /**
     * Read in `onAttach`; a null scope passed to `newInstance` fails the `as? String` cast and
     * throws here.
     */
    private val routeProvider: String by lazy { arguments?.get("route") as? String ?: throw IllegalArgumentException("route") }
    /**
     * Both fields are set only when `onAttach` receives an `Activity` context.
     */
    lateinit var factory: Provider<ItemViewModel>
    lateinit var bravoToAnalytics: AnalyticsTracker

    override fun createViewModel(): BaseViewModel {
        // The factory runs on first access, which is in `onCreate` after `onAttach` has set the
        // provider.
        val detailViewModelProvider: ItemViewModel by viewModels {
            TreatmentViewModelFactory(this)
        }
        return detailViewModelProvider
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // Throws `ClassCastException` if the application is not a
            // `BravoToDogComponentProvider`.
            val component = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent(routeProvider)
            factory = component.itemViewModelProvider
            bravoToAnalytics = component.appComponent.analyticsProvider.get()
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Depends on bravoToAnalytics from onAttach.
        bravoToAnalytics.setCurrentScreen(requireActivity(), HealthCardFragment::class)
        // Runs on every `onCreate`, so a retained view model gets its treatment replaced with the
        // argument again.
        getViewModel<ItemViewModel>().treatmentState.value = UiTreatment(treatment = treatmentProvider)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_event, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val viewModel = getViewModel<ItemViewModel>()
        val binding = ToolbarLayoutBinding
            .inflate(inflater, container, false)

        // Lets the binding observe `treatmentState` for the view's lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        val toolbar = binding.toolbar
        setupToolbar(toolbar)
        setHomeEnabled(true)
        setHasOptionsMenu(true)
        setTitle(getString(R.string.antiparassitarie_detail))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete -> {
                val viewModel = getViewModel<ItemViewModel>()
                // Runs in the view model's scope, so it is not tied to the fragment view.
                viewModel.viewModelScope.launch(Dispatchers.exceptionHandler) {
                    // Only treatments that already have an id are deleted remotely
                    viewModel.treatmentState.value?.treatment?.id?.let { id ->
                        viewModel.deleteTreatment.repository.deleteTreatment(id)
                    }
                    // Emitted even when the treatment had no id and nothing was deleted remotely.
                    TreatmentEvents.treatmentsChanged.emit(true)
                    // Sent after the change event, so going back happens once listeners have been
                    // signalled.
                    viewModel.navigationChannel.trySend(BackPressed)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    companion object {

        /**
         * Returns only the argument Bundle, not a fragment; the "route" value must be non-null for
         * `routeProvider` to succeed.
         */
        fun newInstance(
            scope: String?,
            treatment: Treatment
        ): Bundle {
            return bundleOf(
                "route" to scope,
                "treatment" to treatment,
            )
        }
    }
}
