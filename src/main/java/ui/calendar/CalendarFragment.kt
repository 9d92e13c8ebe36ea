/*
 * Calendar screen for one health card. onAttach pulls the view model provider and the analytics
 * tracker from the application's dog component. The view model is built through
 * FragmentViewModelFactory, which just asks that provider, so the provider must be set first.
 * onCreateView binds the layout, gives the card id to the view model, starts loading the current
 * month's event days and finds the bottom sheet. onViewCreated passes each daysWithEvents update,
 * with a day decorator, to an observer. The toolbar's today item and collapseSheetIfExpanded act
 * on that view model and sheet.
 */
package ui.calendar

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.dispatch.ObserverDispatcher
import app.analytics.AnalyticsTracker
import app.ui.binding.HealthCardBindingBase
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Provider
import org.threeten.bp.LocalDate
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class CalendarFragment : ViewModelFragment() {

    /**
     * Set only in onAttach. FragmentViewModelFactory reads it whenever it has to build a view
     * model.
     */
    lateinit var factory: Provider<CalendarViewModel>
    lateinit var bravotoAnalytics: AnalyticsTracker

    /**
     * Evaluated on first use, in onCreateView. It throws IllegalArgumentException when the
     * argument is missing or is not a String.
     */
    val healthCardId: String by lazy {
        arguments?.get("healthCardID") as? String ?: throw IllegalArgumentException("healthCardID")
    }

    lateinit var binding: HealthCardBindingBase
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Scoped to this fragment's own ViewModelStore, so a stored CalendarViewModel is reused and
     * the factory runs only when none exists.
     */
    override fun createViewModel(): BaseViewModel {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        return createViewModelLazy(
            CalendarViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { FragmentViewModelFactory(this) }
        ).value
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // The dependencies are set only when attached to an Activity; onCreate reads
            // bravotoAnalytics and throws if it is still unset.
            val component = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent("health_card")
            factory = component.calendarViewModelProvider
            bravotoAnalytics = component.appComponent.analyticsProvider.get()
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bravotoAnalytics.setCurrentScreen(requireActivity(), CalendarFragment::class)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HealthCardBindingBase.inflate(inflater, container, false)
        // Lets the binding observe the LiveData of the bound view model.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel as CalendarViewModel

        val toolbar = binding.actionBar.toolbar
        setupToolbar(toolbar)
        setTitle(R.string.calendar_title)
        setHasOptionsMenu(true)
        setBackButtonVisible(true)

        val vm = viewModel as CalendarViewModel
        // Must be set before the load below, because its coroutine reads this lateinit property.
        vm.healthCardId = healthCardId

        // Loads the days with events of the current month and merges them into the known ones
        vm.loadDaysWithEvents(LocalDate.now())

        // Observed with the view's lifecycle, so the observer is dropped when the view is
        // destroyed and added again on the next onCreateView.
        vm.selectedDate.observe(viewLifecycleOwner, ObserverDispatcher(this))

        // The sheet's parent must be a CoordinatorLayout and its behavior a BottomSheetBehavior,
        // or this method throws. collapseSheetIfExpanded relies on the field set below.
        val bottomSheet = (binding.bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehavior = (bottomSheet.behavior as? BottomSheetBehavior<FrameLayout>)
            ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each newly created calendar view gets a new decorator.
        val decorator = CalendarDayDecorator(resources)
        binding.calendarView.addDecorator(decorator)

        (viewModel as CalendarViewModel).daysWithEvents.observe(viewLifecycleOwner, EventDaysObserver(decorator, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_calendar, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Jumps to today by setting selectedDate, which the observer set up in onCreateView
        // receives. The item is then reported as handled.
        return if (item.itemId == R.id.today) {
            (viewModel as CalendarViewModel).selectedDate.value = LocalDate.now()
            true
        } else super.onOptionsItemSelected(item)
    }

    /** Collapses the bottom sheet if it is expanded; returns whether it did. */
    override fun collapseSheetIfExpanded(): Boolean {
        // Only STATE_EXPANDED counts. A sheet that is collapsed, hidden, dragging or settling is
        // left as it is and false is returned.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return false
    }

}
