package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.di.AppComponent
import com.beltarex.bravoto.onboarding.presentation.BravoToOnboardingActivity
import app.util.navigateToClass
import com.beltarex.bravoto.presentation.MainActivity
import javax.inject.Provider
import onboardingbinding.FragmentMechaOnboardingChildBinding
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class OnboardingChildFragment : ViewModelFragment() {

    /**
     * Page position from OnboardingPagerAdapter. A missing or non-Int argument throws on first
     * read.
     */
    val index: Int by lazy {
        arguments?.get("index") as? Int? ?: throw IllegalArgumentException("index")
    }

    /**
     * Uses this fragment's own store, so each page gets its own view model.
     */
    override fun createViewModel(): BaseViewModel {
        return createViewModelLazy(OnboardingViewModel::class,
            OnboardingViewModelStoreProducer(OnboardingFragmentProvider(this)),
            factoryProducer = OnboardingViewModelFactoryProducer(this)).value
    }

    lateinit var factory: Provider<OnboardingViewModel>

    /**
     * factory must be set before super.onAttach and before any view model is created. The host
     * must be BravoToOnboardingActivity.
     */
    override fun onAttach(context: Context) {
        val component = (activity as BravoToOnboardingActivity).component as AppComponent.AuthFeatureComponent
        factory = component.viewModelFactory
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        with (FragmentMechaOnboardingChildBinding.inflate(inflater, container, false)) {
            lifecycleOwner = this@OnboardingChildFragment
            viewModel = this@OnboardingChildFragment.getViewModel() as OnboardingViewModel
            fragment = this@OnboardingChildFragment

            // Valid only as a child of BravoToOnboardingFragment after its binding is inflated.
            // Every page links its tabs to the parent pager.
            val parent = parentFragment as BravoToOnboardingFragment
            tabLayout.setupWithViewPager(parent.binding.viewPager)

            (this@OnboardingChildFragment.getViewModel() as OnboardingViewModel).pageIndex.value = index
            // The onboarding ends from its last page.
            continueButton.visibility = if (index == 2) View.VISIBLE else View.GONE

            return root
        }
    }

    /**
     * Stores the onboarding as completed and opens the main screen in place of the onboarding.
     */
    fun onContinueClick() {
        (getViewModel() as OnboardingViewModel).completeOnboarding()
        navigationChannel.navigateToClass(MainActivity::class)
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
