/*
 * Shows a two-tab pager for adding a treatment. Tab 0 holds a vaccination form and tab 1 an
 * antiparassitarie form, and both get the same route and content id from this fragment's
 * arguments. All setup happens in onCreateView, in this order: inflate the layout, set the pager
 * adapter, link the tabs through TabLayoutMediator, then set up the toolbar and title.
 */
package app.addtreatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dog.antiparassitarie.AddAntiparassitarieFragment
import ui.base.BaseFragment
import com.beltarex.bravoto.R
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabbedBaseBinding
import app.dispatch.ObserverDispatcher
import app.vaccination.add.AddVaccinationFragment

class AddTreatmentFragment : BaseFragment() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Read lazily, when a page is first created. If the argument is missing or is not a String,
     * requireNotNull throws IllegalArgumentException with the message "content_id".
     */
    private val contentIdArg: String by lazy {
        requireNotNull(arguments?.get("content_id") as? String) { "content_id" }
    }

    private val routeArg: String by lazy {
        requireNotNull(arguments?.get("route") as? String) { "route" }
    }

    /**
     * The pages belong to childFragmentManager and are tied to this fragment's lifecycle, so the
     * pager recreates and restores them with it.
     */
    private inner class TreatmentPagerAdapter :
        FragmentStateAdapter(childFragmentManager, lifecycle) {
        override fun getItemCount() = 2
        /**
         * Any position other than 0 or 1 throws.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> AddVaccinationFragment().apply { arguments = AddVaccinationFragment.createArguments(routeArg, contentIdArg, true) }
            1 -> AddAntiparassitarieFragment().apply { arguments = AddAntiparassitarieFragment.createArguments(routeArg, contentIdArg, true) }
            else -> throw IllegalStateException()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: TabbedBaseBinding = TabbedBaseBinding.inflate(inflater, container, false)
        binding.viewPager.adapter = TreatmentPagerAdapter()
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            ObserverDispatcher(this)
        ).attach()
        setToolbar(binding.toolbar)
        // Title display is switched on before setTitle so that the title actually appears in the
        // toolbar.
        baseActivity?.supportActionBar?.setDisplayShowTitleEnabled(true)
        setTitle(getString(R.string.new_treatment))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
