/*
 * Each new DogDetailState rebuilds the detail's pager. It makes one ReportImageFragment per
 * picture, with the picture stored under "param1". It then sets a fresh ReportPagerAdapter built
 * on the fragment's child fragment manager and view lifecycle, and attaches a new
 * TabLayoutMediator.
 */
package bravoto.reports.detail

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.binding2.DogDetailBinding2
import com.google.android.material.tabs.TabLayoutMediator
import reports.state.DogDetailState

/**
 * Pages a loaded report's pictures (one ReportImageFragment each) into the detail's pager.
 */
class ReportObserver(private val fragment: ReportDetailsFragment, private val binding: DogDetailBinding2) :
    Observer<DogDetailState> {

    private var mediator: TabLayoutMediator? = null

    override fun onChanged(value: DogDetailState) {
        val pages = value.report.pictures.map {
            ReportImageFragment().apply { arguments = bundleOf("param1" to it) }
        }
        binding.viewPager.adapter = ReportDetailsFragment.ReportPagerAdapter(pages,
            fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle)
        // The previous mediator is detached before the new one is attached, so the tabs follow
        // only the current adapter; the empty configurator leaves the tabs untitled.
        mediator?.detach()
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.also { it.attach() }
    }
}
