/*
 * Hosts the carousel. It reads the image list from its arguments, feeds it to a pager adapter,
 * links the tab indicator to the pager and hides the tabs when there are fewer than two images.
 */
package app.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.beltarex.bravoto.R
import ui.base.BaseFragment

class ImagesCarouselFragment : BaseFragment() {

    /**
     * Throws IllegalArgumentException on first use in onCreateView when the argument is missing or
     * not a List.
     */
    private val images by lazy {
        arguments?.get(IMAGES) as? List<ImageItem> ?: throw IllegalArgumentException(IMAGES)
    }

    companion object {
        private const val IMAGES = "images"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<CarouselBinding>(inflater, R.layout.fragment_carousel, container, false).also { binding ->
            binding.viewPager.adapter = CarouselPagerAdapter(images, childFragmentManager)
            binding.tabLayout.setupWithViewPager(binding.viewPager)

            // With 0 or 1 images there is nothing to switch between, so the indicator is hidden.
            if (images.size < 2) binding.tabLayout.visibility = View.GONE
        }.root
    }
}
