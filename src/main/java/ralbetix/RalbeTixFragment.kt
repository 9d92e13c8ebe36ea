/*
 * Paginated screen listing the treatments of one health card on one date. onAttach pulls
 * dependencies from a dog component, and onCreate turns the fragment arguments into params before
 * calling the base onCreate, then reports the screen to analytics. The view model is kept in this
 * fragment's own store and created through ViewModelFactory, which returns the injected
 * HealthItemViewModel. onCreateView binds that view model to the recycler layout.
 */
package ralbetix

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.pagination.BasePaginatedFragment
import app.analytics.AnalyticsTracker
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import androidx.databinding.DataBindingUtil
import app.ui.binding.RecyclerListBinding
import com.beltarex.bravoto.R
import javax.inject.Provider
import org.threeten.bp.LocalDate
import ui.base.BaseViewModel

class RalbeTixFragment : BasePaginatedFragment() {

    /**
     * Lazy, so arguments are read on first access in onCreate. A missing or wrongly typed value
     * throws IllegalArgumentException with the key as its message.
     */
    private val dateArg: LocalDate by lazy {
        val value = arguments?.get("date") as? LocalDate
        requireNotNull(value) { "date" }
    }
    private val healthCardIdArg: String by lazy {
        val value = arguments?.get("healthCardID") as? String
        requireNotNull(value) { "healthCardID" }
    }

    override fun createViewModel(): BaseViewModel {
        // This fragment owns the store, so the view model is scoped to the fragment, not to its
        // activity.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // Reading value creates or fetches the view model at once instead of deferring it.
        return createViewModelLazy(
            HealthItemViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { ViewModelFactory(this) }
        ).value
    }

    lateinit var factory: Provider<HealthItemViewModel>
    lateinit var bravotoAnalytics: AnalyticsTracker

    /**
     * Both fields must be set before onCreate, which uses bravotoAnalytics, and before
     * createViewModel reads factory. A non-Activity context leaves them unset, so later access
     * throws.
     */
    override fun onAttach(context: Context) {
        if (context is Activity) {
            val component =
                (context.applicationContext as BravoToDogComponentProvider)
                    .provideDogComponent("health_card")
            factory = component.healthItemViewModelProvider
            bravotoAnalytics = component.appComponent.analyticsProvider.get()
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the values are in place for the base class. The keys match
        // what HealthItemViewModel.setArguments reads.
        params = mapOf("date" to dateArg, "healthCardID" to healthCardIdArg)
        super.onCreate(savedInstanceState)
        // requireActivity throws if the fragment is not attached to an activity.
        bravotoAnalytics.setCurrentScreen(requireActivity(), RalbeTixFragment::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: RecyclerListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_neewappa_daily_treatments, container, false)
        // Using the view lifecycle stops LiveData bindings when the view is destroyed, even though
        // the fragment itself remains.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setOwner(viewLifecycleOwner)
        // The cast relies on createViewModel having produced a HealthItemViewModel.
        binding.setViewModel(viewModel as HealthItemViewModel)
        return binding.root
    }
}
