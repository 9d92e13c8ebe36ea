/*
 * Shows one treatment's vaccination detail and lets the user delete it from the toolbar menu.
 * Arguments built by newInstance carry the treatment and a route. onAttach uses the route to pick
 * the dog component, which supplies the view-model provider and the analytics tracker. onCreate
 * reports the screen and seeds treatmentState with the argument treatment, which the layout binds
 * to. Deleting runs in the view model's scope, then signals that treatments changed and sends a
 * back-navigation event.
 */
package app.vaccination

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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.avatar.Dispatchers
import ui.base.BaseViewModel
import ui.base.ViewModelFragment
import app.dogs.treatment.UiTreatment
import app.dogs.detail2.TreatmentEvents
import app.navigation2.BackPressed
import app.analytics.AnalyticsTracker
import app.api.model.Treatment
import com.beltarex.bravoto.R
import app.ui.binding.FormEditBindingBase
import app.util.trySend
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import kotlinx.coroutines.launch

class VaccinationFragment : ViewModelFragment() {
    private val viewCache = mutableMapOf<Int?, View?>()

    lateinit var factory: Provider<DeleteTreatmentViewModel>

    lateinit var bravoToAnalytics: AnalyticsTracker

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(
            viewModelStore,
            VaccinationViewModelFactory(this)
        )[DeleteTreatmentViewModel::class.java]
    }

    /**
     * Read lazily; a missing or wrongly typed argument throws IllegalArgumentException whose
     * message is the key.
     */
    private val treatmentArg: Treatment by lazy {
        requireNotNull(arguments?.get("treatment") as? Treatment) { "treatment" }
    }
    private val routeArg: String by lazy {
        requireNotNull(arguments?.get("route") as? String) { "route" }
    }

    companion object {
        /**
         * Returns only the argument Bundle, not a fragment; route may be null here, but routeArg
         * then throws on its first read.
         */
        @JvmStatic
        fun newInstance(route: String?, treatment: Treatment) =
            bundleOf("route" to route, "treatment" to treatment)
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            val provider = context.applicationContext as BravoToDogComponentProvider
            // First read of routeArg, so a bad or missing route fails during attach.
            val component = provider.provideDogComponent(
                routeArg
            )
            factory = component.treatmentViewModelFactory
            // The tracker is taken from the app component's provider once per attach and is then
            // used by onCreate.
            bravoToAnalytics = component.appComponent.analyticsProvider.get()
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on onAttach having set bravoToAnalytics; otherwise the lateinit access throws.
        bravoToAnalytics.setCurrentScreen(requireActivity(), VaccinationFragment::class)
        (viewModel as DeleteTreatmentViewModel).treatmentState.value = UiTreatment(treatmentArg)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_event, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val viewModel = viewModel as DeleteTreatmentViewModel
        val binding: FormEditBindingBase = DataBindingUtil.inflate(
            inflater, R.layout.vaccination_detail_fragment, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewModel = viewModel
        setToolbar(binding.toolbar)
        setBackButtonVisible(true)
        // Needed for onCreateOptionsMenu to run, which is what puts the delete item in the
        // toolbar.
        setHasOptionsMenu(true)
        setTitle(getString(R.string.dog_vaccination_detail))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun clearViews() {
        viewCache.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete) {
            val viewModel = viewModel as DeleteTreatmentViewModel
            // Launched in viewModelScope, so it is cancelled if the view model is cleared;
            // Dispatchers.exceptionHandler is added to its context.
            viewModel.viewModelScope.launch(Dispatchers.exceptionHandler) {
                // With no treatment or no id the delete call is skipped, but the change event and
                // back navigation still follow.
                viewModel.treatmentState.value?.treatment?.id?.let {
                    viewModel.deleteTreatment.repository.deleteTreatment(it)
                }
                // Emitted only after the delete call returns, so collectors see the change after
                // the repository has been asked to remove it.
                TreatmentEvents.treatmentsChanged.emit(true)
                viewModel.navigationChannel.trySend(BackPressed)
            }
            return true
        }

        // Any item other than delete goes to the default handling.
        return super.onOptionsItemSelected(item)
    }
}
