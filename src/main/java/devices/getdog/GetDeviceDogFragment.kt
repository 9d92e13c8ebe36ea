/*
 * Looks up the dog linked to a device code and sends the user on to its report. createArguments
 * stores the code that the lazy code property reads back. onAttach takes a view-model provider
 * from the application's dog component for this package's factory classes. onViewCreated starts
 * the lookup, which either clears the back stack and emits an id or fails into the view model's
 * errorHandler.
 */
package devices.getdog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.dogs.report.ReportFoundChannels
import app.navigation2.ClearBackStack
import app.ui.binding.AvatarBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import app.util.send
import dogs.missing.ReportEvents
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class GetDeviceDogFragment : ViewModelFragment() {

    lateinit var binding: AvatarBinding
    /**
     * ViewModelFactory reads this when the view model is built, so onAttach must set it first.
     */
    lateinit var factory: Provider<GetDeviceDogViewModel>

    private var lookupJob: Job? = null

    companion object {

        /**
         * Stores the code under the "code" key that the code property reads.
         */
        fun createArguments(code: String) =
            bundleOf("code" to code)
    }

    // The device code passed in the fragment arguments; required.
    private val code: String by lazy {
        // A missing or non-String value throws IllegalArgumentException with message "code"; the
        // bundle is read only once.
        requireNotNull(arguments?.get("code") as? String) { "code" }
    }

    override fun createViewModel(): BaseViewModel {
        val ownerProducer = FragmentProvider(this)
        val factoryProducer = ViewModelFactoryProvider(this)
        return createViewModelLazy(
            GetDeviceDogViewModel::class,
            ViewModelStoreProvider(ownerProducer),
            factoryProducer = factoryProducer
        ).value
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            val appComponent = context.applicationContext as BravoToDogComponentProvider
            factory = appComponent.provideDogComponent("dogs").getDeviceDogViewModelProvider
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_get_device_dog, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Cancellation never reaches errorHandler, since coroutine exception handlers ignore
        // cancellation.
        lookupJob?.cancel()
        lookupJob = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding) {
            setViewModel(getViewModel<GetDeviceDogViewModel>())
            with(getViewModel<GetDeviceDogViewModel>()) {
                // The code is read before launch, so a missing argument throws here instead of
                // inside the coroutine, where errorHandler would take it.
                val deviceCode = code
                // Runs in the view model's scope, so it outlives the view, and each onViewCreated
                // starts another lookup, once onDestroyView has cancelled the last one.
                lookupJob = viewModelScope.launch(errorHandler) {
                    // An exception here goes to errorHandler, and neither emit runs.
                    val dog = getDeviceDogUseCase(deviceCode)
                    // Both branches clear the back stack first; a set reportId goes to
                    // ReportEvents, otherwise the dog's id goes to reportIdBuffer.
                    if (dog.reportId != null) {
                        navigationChannel.send(ClearBackStack)
                        ReportEvents.events.emit(dog.reportId)
                    } else {
                        navigationChannel.send(ClearBackStack)
                        ReportFoundChannels.reportIdBuffer.emit(dog.id)
                    }
                }
            }
        }
    }
}
