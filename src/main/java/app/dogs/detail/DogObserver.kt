package app.dogs.detail

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.dogs.detail2.DogBookletFragment
import app.ui.binding.TabsScreenBinding
import app.ui.dog.UiDog
import com.beltarex.bravoto.R
import com.google.android.material.tabs.TabLayoutMediator
import dogs.detail.DogInfoFragment

/**
 * Fills the detail pager once the dog has loaded: the info tab, the health booklet tab and the
 * devices tab, each given the dog under "DOG". A view made again (on the way back to the detail)
 * gets back the pages and the tab it showed when its adapter is set. The pages bind the dog from
 * their arguments, so a dog they don't hold (after an edit) builds them again, on the tab shown.
 */
class DogObserver(
    private val fragment: ContentRouteFragment,
    private val binding: TabsScreenBinding
) : Observer<UiDog?> {

    private var tabs: TabLayoutMediator? = null

    override fun onChanged(value: UiDog?) {
        if (value == null) {
            return
        }
        if (binding.viewPager.adapter == null) {
            showPages(value)
        }
        val pages = fragment.childFragmentManager.fragments.mapNotNull { it.arguments?.get("DOG") }
        if (pages.any { it != value.dog }) {
            val shown = binding.viewPager.currentItem
            showPages(value)
            binding.viewPager.setCurrentItem(shown, false)
        }
    }

    private fun showPages(value: UiDog) {
        val viewModel = ContentRouteFragment.getViewModel(fragment)
        val info = DogInfoFragment().apply {
            arguments = bundleOf(
                "DOG" to value.dog,
                // A dog opened by id (guest) has no ownership.
                "OWNERSHIP_ID" to if (viewModel.dogId == null) viewModel.ownershipId else null,
                "ROLE" to value.role
            )
        }
        val booklet = DogBookletFragment().apply { arguments = bundleOf("DOG" to value.dog) }
        val devices = DogDetailDevicesFragment().apply { arguments = bundleOf("DOG" to value.dog) }
        tabs?.detach()
        binding.viewPager.adapter = ContentRouteFragment.DetailPagerAdapter(
            listOf(info, booklet, devices),
            fragment.childFragmentManager,
            fragment.viewLifecycleOwner.lifecycle
        )
        val titles = intArrayOf(R.string.dog_detail_tab_info, R.string.dog_detail_tab_booklet, R.string.dog_detail_tab_devices)
        tabs = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(titles[position])
        }.apply { attach() }
    }
}
