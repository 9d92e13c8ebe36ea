/*
 * Shows the missing-dog report info screen from a data-bound layout backed by a
 * MissingReportViewModel, and starts one load for each argument present. onAttach must run first,
 * because it stores the view model provider from the application's dog component, and the factory
 * chain in createViewModel reads that provider when the model is first built. onCreateView binds
 * the view model and toolbar, then launches initCoroutine for an ownership id and
 * initGuestCoroutine for a dog id, both in the view model's scope.
 */
package dortato.report

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.avatar.Dispatchers
import androidx.lifecycle.viewModelScope
import app.ui.binding.ReportBaseBinding
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import com.beltarex.bravoto.R
import javax.inject.Provider
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class DortaToReportInfoFragment : ViewModelFragment() {

    override fun createViewModel(): BaseViewModel {
        // The store comes from this fragment and the factory pulls a new instance from
        // viewModelFactory, so a model is built only when the store has none.
        return createViewModelLazy(
            MissingReportViewModel::class,
            storeProducer = ViewModelStoreProvider(FragmentProvider(this)),
            factoryProducer = ViewModelFactoryProvider(this)
        ).value
    }

    /**
     * Read lazily from the arguments; a missing key or a value that is not a String gives null,
     * and the matching load is skipped.
     */
    private val ownershipIdArg by lazy {
        arguments?.get("ownership_id") as? String
    }
    private val dogIdArg by lazy {
        arguments?.get("dog_id") as? String
    }

    /**
     * Set only in onAttach when the context is an Activity; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: Provider<MissingReportViewModel>

    override fun onAttach(context: Context) {
        if (context is Activity) {
            val mainActivity =
                (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs")
            viewModelFactory = mainActivity.missingReportViewModelProvider
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: ReportBaseBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_missing_dog_report_info,
            container,
            false
        )
        // This cast matches the class that createViewModel requests.
        binding.setViewModel(viewModel as MissingReportViewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.setOwner(viewLifecycleOwner)
        val toolbar = binding.actionBar.toolbar
        setToolbar(toolbar)

        setTitle(R.string.title_missing)

        // Owner flow: loads the ownership on Dispatchers.exceptionHandler in the view model's scope.
        ownershipIdArg?.let { ownershipId ->
            val reportViewModel = viewModel as MissingReportViewModel
            reportViewModel.viewModelScope.launch(Dispatchers.exceptionHandler) {
                initCoroutine(reportViewModel, ownershipId)
            }
        }

        // If both arguments are given, both loads run and whichever finishes last sets
        // dogLiveData.
        dogIdArg?.let { dogId ->
            val reportViewModel = viewModel as MissingReportViewModel
            reportViewModel.viewModelScope.launch(Dispatchers.exceptionHandler) {
                initGuestCoroutine(reportViewModel, dogId)
            }
        }

        setHasOptionsMenu(true)
        setHomeEnabled(true)

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
