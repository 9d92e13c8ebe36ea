/*
 * Shows a form for recording an antiparasite treatment against the content_id passed in, and its
 * setup runs in a fixed order. onAttach injects the view model provider and analytics tracker from
 * a dog component chosen by the route argument. onCreate reports the screen and hands contentId to
 * the view model, and onCreateView binds the form layout. The view model is built by
 * AntiparassitarieViewModelFactory from the injected provider, so it must not be requested before
 * onAttach has run.
 */
package app.dog.antiparassitarie

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsTracker
import app.ui.binding.AppBarFormBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Inject
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class AddAntiparassitarieFragment : ViewModelFragment() {

    @Inject
    lateinit var factory: Provider<AddAntiparassitarieViewModel>

    @Inject
    lateinit var bravoToAnalytics: AnalyticsTracker


    /**
     * The local factory shadows the injected field of the same name. Calling value creates the
     * view model at once, and that reads the injected provider.
     */
    override fun createViewModel(): BaseViewModel {
        val factory = AntiparassitarieViewModelFactory(this)
        return viewModels<AddAntiparassitarieViewModel> { factory }.value
    }

    /**
     * Each argument is read on first access only; a missing key or a value of the wrong type
     * throws IllegalArgumentException naming that key.
     */
    private val contentId: String by lazy { arguments?.get("content_id") as? String ?: throw IllegalArgumentException("content_id") }
    private val route: String by lazy { arguments?.get("route") as? String ?: throw IllegalArgumentException("route") }
    private val hideToolbar: Boolean by lazy { arguments?.get("hide_toolbar") as? Boolean ?: throw IllegalArgumentException("hide_toolbar") }

    /**
     * Injection happens before super.onAttach so the fields are set before any later lifecycle
     * step reads them. It is skipped when the context is not an Activity.
     */
    override fun onAttach(context: Context) {
        (context as? Activity)?.also {
            (it.applicationContext as BravoToDogComponentProvider)
                    .provideDogComponent(route)
                    .inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bravoToAnalytics is available here because onAttach injects it before onCreate.
        bravoToAnalytics.setCurrentScreen(requireActivity(), AddAntiparassitarieFragment::class)

        // This runs on every onCreate, including after recreation, so the view model always holds
        // the current argument.
        getViewModel<AddAntiparassitarieViewModel>().contentId = contentId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AppBarFormBinding.inflate(inflater, container, false).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(getViewModel<AddAntiparassitarieViewModel>())
            // When hide_toolbar is true, the toolbar is removed from the layout and no title or
            // home button is set.
            if (!hideToolbar) {
                setToolbar(binding.toolbar)
                setHomeEnabled(true)
                setTitle(getString(R.string.new_antiparassitarie))
            } else binding.toolbar.visibility = View.GONE
        }.root
    }

    companion object {
        /**
         * The keys must match the ones the lazy properties read, or the fragment throws when it
         * first uses them.
         */
        fun createArguments(routeName: String, contentId: String, hideToolbar: Boolean): Bundle = bundleOf(
                "route" to routeName,
                "content_id" to contentId,
                "hide_toolbar" to hideToolbar
        )

    }
    /**
     * Emptied in onDestroyView so no view kept here outlives the view hierarchy it came from.
     */
    private val cachedViews: MutableMap<Int, View> = mutableMapOf()
    override fun onDestroyView() {
        super.onDestroyView()

        cachedViews.clear()
    }
}
