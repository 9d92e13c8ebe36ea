/*
 * Hosts a three-page onboarding pager inside a BravoToOnboardingActivity and passes an optional
 * ColorGradient from its arguments to the layout binding. Each page is an OnboardingChildFragment
 * that gets its position through an "index" argument. The binding is public so child pages can
 * reach its viewPager, which works only after onCreateView has run.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.beltarex.bravoto.onboarding.presentation.BravoToOnboardingActivity
import onboardingbinding.FragmentMechaOnboardingBinding
import ui.base.BaseFragment

class BravoToOnboardingFragment : BaseFragment() {

    /**
     * Null when arguments are absent or "colors_progression" holds something other than a
     * ColorGradient. The binding then gets null colors.
     */
    private val colorsProgression: ColorGradient? by lazy {
        arguments?.getSerializable("colors_progression") as? ColorGradient
    }

    override fun onAttach(context: Context) {
        val activity = activity as BravoToOnboardingActivity
        // Casting throws unless the host is a BravoToOnboardingActivity.
        activity.component
        super.onAttach(context)
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMechaOnboardingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = FragmentMechaOnboardingBinding.inflate(inflater, container, false)

        with (binding) {
            lifecycleOwner = this@BravoToOnboardingFragment
            colors = colorsProgression
            // childFragmentManager makes this fragment, not the activity, the owner of the page
            // fragments.
            viewPager.adapter = OnboardingPagerAdapter(childFragmentManager)

            return root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
     */
    class OnboardingPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return OnboardingChildFragment().apply {
                arguments = bundleOf("index" to position)
            }
        }

        /**
         * A fixed count, so pages get indexes 0, 1 and 2, and page 2 is the last one.
         */
        override fun getCount(): Int = 3
    }

}
