/*
 * Hosts a form for adding a vaccine treatment. The bundle from createArguments supplies the route,
 * content id and toolbar flag. onAttach injects dependencies from the component for that route,
 * and onCreate passes the content id to the view model. onCreateView binds the form, fills the
 * autocomplete with vaccination types and sends item clicks to the view model. ViewModelFactory
 * reads the injected provider, so injection must finish before the view model is first created.
 */
package app.vaccination.add

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import ui.base.BaseViewModel
import ui.base.ViewModelFragment
import com.beltarex.bravoto.R
import app.analytics.AnalyticsTracker
import app.dogs.treatment.VaccinationType
import app.ui.binding.AutocompleteFormBinding
import androidx.core.os.bundleOf
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import javax.inject.Inject

class AddVaccinationFragment : ViewModelFragment() {

    /**
     * Read lazily on first access. A missing or non-String value throws IllegalArgumentException,
     * so the fragment needs the bundle built by createArguments.
     */
    private val contentId by lazy {
        arguments?.get("content_id") as? String ?: throw IllegalArgumentException("content_id")
    }

    private val route by lazy {
        arguments?.get("route") as? String
            ?: throw IllegalArgumentException("route")
    }

    /**
     * Also required: a bundle without a Boolean under this key fails on first use in onCreateView
     * instead of defaulting to a visible toolbar.
     */
    private val hideToolbar by lazy {
        arguments?.get("hide_toolbar") as? Boolean
            ?: throw IllegalArgumentException("hide_toolbar")
    }

    companion object {
        /**
         * These keys must match the ones read by the lazy properties above.
         */
        fun createArguments(routeName: String, contentId: String, hideToolbar: Boolean) = bundleOf(
            "route" to routeName,
            "content_id" to contentId,
            "hide_toolbar" to hideToolbar
        )
    }

    @Inject
    lateinit var factory: Provider<AddVaccinationViewModel>

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * ViewModelFactory ignores the requested class and returns whatever the injected provider
     * yields.
     */
    override fun createViewModel(): BaseViewModel =
        viewModels<AddVaccinationViewModel> { ViewModelFactory(this) }.value

    /**
     * Injection runs before super.onAttach and before onCreate uses analytics. The application
     * must implement BravoToDogComponentProvider, or the cast fails.
     */
    override fun onAttach(context: Context) {
        // Injection only happens for an Activity context. Otherwise factory and analytics stay
        // uninitialized, and reading them later throws.
        if (context is Activity) {
            (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent(route)
                .inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content id is copied into the view model because SubmitVaccinationCoroutine reads it
        // from there rather than from the arguments.
        analytics.setCurrentScreen(requireActivity(), AddVaccinationFragment::class)
        (viewModel as AddVaccinationViewModel).contentId = contentId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = AutocompleteFormBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, LiveData-bound views update only while this fragment's view
        // exists.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel as AddVaccinationViewModel)
        // Positions follow VaccinationType.values() order, and the click listener stores the picked
        // position as doseCount.
        binding.autoComplete.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.select_dialog_item,
                VaccinationType.values().map { it.name(requireContext()) })
        )
        // The cast holds because AddVaccinationViewModel implements
        // AdapterView.OnItemClickListener itself.
        binding.autoComplete.setOnItemClickListener(viewModel as AdapterView.OnItemClickListener)
        // When false, the bound toolbar becomes the app bar with a back arrow and title. When
        // true, it is removed from layout with GONE.
        if (!hideToolbar) {
            setToolbar(binding.toolbar)
            setHomeEnabled(true)
            setTitle(getString(R.string.new_vaccination))
        } else {
            binding.toolbar.setVisibility(View.GONE)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
